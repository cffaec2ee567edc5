/*
 * Shows a native date picker for a Cordova "date" call. execute takes the date string from
 * argument 0 and passes it to datePicker. datePicker parses it into year, month and day, then
 * posts a Runnable to the UI thread that opens a DatePickerDialog preset to that date. When the
 * user sets a date, the listener returns the chosen year, month and day to JavaScript through the
 * saved CallbackContext.
 */
package Pelsavel;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatePickerPlugin extends CordovaPlugin {
	
private static final String ACTION_DATE="date";
	
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		boolean result = false;
		
		// Only the "date" action is handled; any other action leaves result false, which tells
		// Cordova the action is unknown.
		if (action.equals(ACTION_DATE)) {
			Log.e("ksk","ksk");
			String datestr = args.getString(0);
			
			
			datePicker(datestr,callbackContext);
			result = true;
		}
	    return result;
	}
	
	
	
	

	/**
	 * The first eight characters of datestr must be digits in yyyyMMdd form. Shorter or
	 * non-numeric input throws, is logged, and the callback gets an error.
	 */
	public synchronized void datePicker(final String datestr,final CallbackContext callbackContext) {
		Log.e("ksk","feng");
		try {
			final int mYear = Integer.parseInt(datestr.substring(0, 4));// 从字符串中取年份
			// DatePickerDialog counts months from zero, so an MM of 03 becomes 2.
			final int mMonth = Integer.parseInt(datestr.substring(4, 6))-1;// 从字符串中取月份（从0开始）
			final int mDay = Integer.parseInt(datestr.substring(6, 8));// 从字符串中取日期
			Log.e("ksk",""+mYear+mMonth+mDay);
			
			   // Copied into a final local so the anonymous Runnable can use it.
			   final CordovaInterface cordova = this.cordova; 

	        Runnable runnable = new Runnable() {
	            public void run() {
	            	
	            	DatePickerDialog dialog=new DatePickerDialog(cordova.getActivity(), new DatePickerDialog.OnDateSetListener() {
						@Override
	    				public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
	    					JSONObject userChoice = new JSONObject();
	    					
	    					try {
	    						userChoice.put("year", year);
	    						// monthOfYear is zero-based, so JavaScript receives months as 0 to
	    						// 11.
	    						userChoice.put("month", monthOfYear);
	    						userChoice.put("day", dayOfMonth);
	    					} catch (JSONException jsonEx) {
	    						Log.e("showDatePicker", "Got JSON Exception " + jsonEx.getMessage());
	    						callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
	    						callbackContext.error("Expectedone non-empty string argument.");
	    					}
	    					
	    				    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, userChoice));
	    	            	callbackContext.success(datestr);
	    			            			           

	    					}
	    				}, mYear, mMonth, mDay);
	    				dialog.show();
	            }
	};
	// The dialog must be created on the UI thread; datePicker returns as soon as the task is
	// queued, and the callback is answered later from onDateSet.
	this.cordova.getActivity().runOnUiThread(runnable);
		} catch (Exception e) {
			Log.e("ksk",e.toString());
			callbackContext.error(e.toString());
		}
					
	}
	
}
