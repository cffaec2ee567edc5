// Stand-in for Cordova 2.x's CallbackContext: after a result without keepCallback the
// callback is finished and takes no more results.
package org.apache.cordova.api;

import org.apache.cordova.CordovaWebView;

public class CallbackContext {
	private final String callbackId;
	private final CordovaWebView webView;
	private boolean finished;

	public CallbackContext(String callbackId, CordovaWebView webView) {
		this.callbackId = callbackId;
		this.webView = webView;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void sendPluginResult(PluginResult result) {
		if (finished) {
			LOG.e("CallbackContext", "Callback already finished: " + callbackId);
			return;
		}
		finished = !result.getKeepCallback();
		webView.sendPluginResult(result, callbackId);
	}

	public void success(String message) {
		sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
	}

	public void error(String message) {
		sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
	}
}
