// Stand-in for Cordova 2.x's legacy Plugin: execute returns a PluginResult, which is sent on.
package org.apache.cordova.api;

import android.app.Activity;

import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;

public abstract class Plugin extends CordovaPlugin {
	public Activity ctx;

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		ctx = cordova.getActivity();
	}

	public abstract PluginResult execute(String action, JSONArray args, String callbackId);

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		// This stub runs the legacy execute at once on the calling thread, whereas Cordova's
		// Plugin hands it to a thread pool unless isSynch says otherwise.
		callbackContext.sendPluginResult(execute(action, args, callbackContext.getCallbackId()));
		return true;
	}

	public void success(PluginResult pluginResult, String callbackId) {
		webView.sendPluginResult(pluginResult, callbackId);
	}

	public void error(PluginResult pluginResult, String callbackId) {
		webView.sendPluginResult(pluginResult, callbackId);
	}
}
