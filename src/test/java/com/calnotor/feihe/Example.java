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
import java.util.concurrent.FutureTask;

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
import org.robolectric.android.controller.ActivityController;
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
		host.back();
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
		/** The app's screen that the user left for another app, and the request that it answers. */
		private ActivityController<? extends Activity> away;
		private IntentForResult awayRequest;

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
		 * Calls execute off the UI thread as Cordova does, then plays Android's part and the user's:
		 * launches each activity started, returns a finished one's result, and accepts a shown dialog.
		 */
		public boolean exec(final CordovaPlugin plugin, final String action, final String args) throws Exception {
			FutureTask<Boolean> call = new FutureTask<Boolean>(
					() -> plugin.execute(action, new JSONArray(args), new CallbackContext(action, webView)));
			new Thread(call).start();
			boolean handled = call.get();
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

		/** The user comes back to the app's screen that they left; a finished one's result returns. */
		public void back() {
			if (away == null)
				return;
			System.out.println("back from the other app");
			Activity activity = away.restart().get();
			if (activity.isFinishing() && awayRequest != null)
				shadowOf(this).receiveResult(awayRequest.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
			away = null;
		}

		private void launchStarted() throws Exception {
			IntentForResult started, request = null;
			ActivityController<? extends Activity> shown = null;
			while ((started = shadowOf(this).getNextStartedActivityForResult()) != null) {
				Intent intent = started.intent;
				ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
				if (info == null) {
					System.out.println("started outside the app: " + intent + " " + intent.getExtras());
					outside.add(intent);
					away = shown == null ? null : shown.pause().stop();
					awayRequest = request;
					continue;
				}
				// A forwarded result answers the request of the activity that started this one.
				if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) == 0)
					request = started.requestCode >= 0 ? started : null;
				System.out.println("launching " + info.activityInfo.name + " for " + started.requestCode);
				shown = Robolectric.buildActivity(
						Class.forName(info.activityInfo.name).asSubclass(Activity.class), new Intent(intent)).setup();
				Activity activity = shown.get();
				launched.add(activity);
				IntentForResult next = shadowOf(this).peekNextStartedActivityForResult();
				boolean forwarded = next != null && (next.intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
				if (request != null && activity.isFinishing() && !forwarded)
					shadowOf(this).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
			}
		}
	}
}
