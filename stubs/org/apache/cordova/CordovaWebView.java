// Stand-in for Cordova 2.x's CordovaWebView (the host program): the way results reach the
// JavaScript side. The host that loads the plugins decides what that side is.
package org.apache.cordova;

import org.apache.cordova.api.PluginResult;

public class CordovaWebView {
	public void sendPluginResult(PluginResult result, String callbackId) {
	}
}
