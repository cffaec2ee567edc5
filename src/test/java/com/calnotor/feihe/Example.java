package com.calnotor.feihe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

/**
 * The example host: does Cordova's and Android's part for one plugin call, printing every result
 * that reaches the JavaScript side. Run it as
 * mvn -q test -Dtest=Example -Dservice=DatePickerPlugin -Daction=date -Dargs='["20261216"]'
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		Host host = Host.start();
		CordovaPlugin plugin = host.load(System.getProperty("service"));
		host.exec(plugin, System.getProperty("action"), System.getProperty("args", "[]"));
		for (File png : new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles()) {
			Bitmap bitmap = BitmapFactory.decodeFile(png.getPath());
			System.out.println("saved " + png + ": " + bitmap.getWidth() + "x" + bitmap.getHeight());
		}
	}

	/** The host Activity: Cordova's side of the plugins, as config.xml registers them. */
	public static class Host extends Activity implements CordovaInterface {
		public final List<PluginResult> results = new ArrayList<PluginResult>();
		/** Activities of the app launched so far, and Intents started for other apps. */
		public final List<Activity> launched = new ArrayList<Activity>();
		public final List<Intent> outside = new ArrayList<Intent>();
		private final CordovaWebView webView = new CordovaWebView() {
			@Override
			public void sendPluginResult(PluginResult result, String callbackId) {
				System.out.println("to JavaScript, " + callbackId + ": " + result);
				results.add(result);
			}
		};
		private CordovaPlugin activityResultCallback;

		/** Starts the host; the DCIM folder that a device has is made here. */
		public static Host start() {
			new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
			return Robolectric.buildActivity(Host.class).setup().get();
		}

		public Activity getActivity() {
			return this;
		}

		public Context getContext() {
			return this;
		}

		public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
			activityResultCallback = command;
			startActivityForResult(intent, requestCode);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
			activityResultCallback.onActivityResult(requestCode, resultCode, intent);
		}

		/** Creates and initializes the plugin that config.xml registers under the service name. */
		public CordovaPlugin load(String service) throws Exception {
			XmlResourceParser xml = getResources().getXml(R.xml.config);
			for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
				if (event == XmlPullParser.START_TAG && service.equals(xml.getAttributeValue(null, "name"))) {
					CordovaPlugin plugin = (CordovaPlugin) Class.forName(xml.getAttributeValue(null, "value")).newInstance();
					plugin.initialize(this, webView);
					return plugin;
				}
			}
			throw new ClassNotFoundException("No plugin in config.xml for service " + service);
		}

		/**
		 * Calls execute as Cordova does, then plays Android's part and the user's: launches each
		 * activity started, returns a finished one's result, and accepts a shown dialog.
		 */
		public boolean exec(CordovaPlugin plugin, String action, String args) throws Exception {
			boolean handled = plugin.execute(action, new JSONArray(args), new CallbackContext(action, webView));
			System.out.println("execute returned " + handled);
			shadowOf(Looper.getMainLooper()).idle();
			launchStarted();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog instanceof AlertDialog && dialog.isShowing()) {
				System.out.println("accepting " + dialog.getClass().getSimpleName());
				((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
			return handled;
		}

		private void launchStarted() throws Exception {
			IntentForResult started;
			while ((started = shadowOf(this).getNextStartedActivityForResult()) != null) {
				Intent intent = started.intent;
				ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
				if (info == null) {
					System.out.println("started outside the app: " + intent + " " + intent.getExtras());
					outside.add(intent);
					continue;
				}
				System.out.println("launching " + info.activityInfo.name + " for " + started.requestCode);
				Activity activity = Robolectric.buildActivity(
						Class.forName(info.activityInfo.name).asSubclass(Activity.class), new Intent(intent)).setup().get();
				launched.add(activity);
				if (started.requestCode >= 0 && activity.isFinishing())
					shadowOf(this).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
			}
		}
	}
}
