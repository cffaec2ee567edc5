// Stand-in for Cordova 2.x's CordovaInterface, implemented by the host Activity.
package org.apache.cordova.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface CordovaInterface {
	Activity getActivity();

	Context getContext();

	/** Starts an activity whose result goes to command.onActivityResult. */
	void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);
}
