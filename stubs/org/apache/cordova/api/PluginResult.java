// Stand-in for Cordova 2.x's PluginResult: a status, a message (encoded when the result is
// made, as in Cordova) and whether the callback stays open.
package org.apache.cordova.api;

public class PluginResult {
	public enum Status { NO_RESULT, OK, INVALID_ACTION, JSON_EXCEPTION, ERROR }

	private final Status status;
	private final String message;
	private boolean keepCallback;

	public PluginResult(Status status) {
		this(status, null);
	}

	public PluginResult(Status status, Object message) {
		this.status = status;
		this.message = message == null ? null : message.toString();
	}

	public Status getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public boolean getKeepCallback() {
		return keepCallback;
	}

	public void setKeepCallback(boolean keepCallback) {
		this.keepCallback = keepCallback;
	}

	@Override
	public String toString() {
		return status + (message == null ? "" : " " + message);
	}
}
