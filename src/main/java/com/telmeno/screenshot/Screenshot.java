/*
 * Captures the app window to a PNG file for a Cordova "show" call. execute queues a UI-thread task
 * that draws the decor view into a bitmap of the height passed from JavaScript and crops rows from
 * its top and bottom. The task writes the bitmap under DCIM on external storage with a timestamp
 * name and reports the file path under "pash". The jsonObj field is shared across calls, so every
 * other action gets back OK with whatever path the last capture stored.
 */
package com.telmeno.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Screenshot extends Plugin {

	private static final String SHOW = "show";
	private  static final int MSG_INDEX = 0;
    private String msg;
    private int h;
    private int w;
    private Context context;
    private JSONObject  jsonObj = new JSONObject();
    public Screenshot() {

    }
    @Override
    public PluginResult execute(String action, final JSONArray args, final String callbackId) {

        // Drawing views requires the UI thread. execute returns before this task runs, and the task
        // sends the result.
        if(action.equals(SHOW)) {
        	ctx.runOnUiThread(new Runnable() {
              public void run() {
            	  try {
       			   msg = args.getString(MSG_INDEX);
       			// msg and height both come from argument 0, so that argument must be a numeric
       			// string. If reading it fails, h keeps its value from an earlier call; a height that
       			// is not a number, or not over 280 (both crop rules keep h-280 rows or more), is an error.
       			String height = args.getString(MSG_INDEX);//得到javascript传过来的字符串
       			   Log.e("高度", height); 
       			  h = Integer.parseInt(height);
       		   } catch (JSONException e) {
       			   e.printStackTrace();
       		   } catch (NumberFormatException e) {
       			   h = 0;
       		   }
       		   if (h <= 280) {
       			   error(new PluginResult(PluginResult.Status.ERROR, "Height must be a number over 280"), callbackId);
       			   return;
       		   }

                
                View cv = cordova.getActivity().getWindow().getDecorView();

                // The bitmap takes the view's width but the requested height rather than the
                // view's own height.
                Bitmap bm = Bitmap.createBitmap(cv.getWidth(), h, Bitmap.Config.ARGB_8888);
                Log.e("aaaaaaaaaaaaaaa", "111111111111");
                Canvas c = new Canvas(bm);
                Log.e("aaaaaaaaaaaaaaa", "222222222222");  
                System.out.println(Thread.currentThread().getName());  
                // A draw failure is only logged; the bitmap is still cropped and saved.
                try{
                	cv.draw(c);  
                }catch(Exception e){
                	Log.e("cv.draw(c) errors",e.getMessage());
                }
                Log.e("aaaaaaaaaaaaaaa", "333333333333");  
            	// Crop example: h of 1500 keeps 1120 rows from row 150 and drops 230 at the
            	// bottom; h of 800 keeps 520 rows from row 115 and drops 165.
            	if(h>1200){
            		bm=Bitmap.createBitmap(bm, 0, 150, cv.getWidth(), h-380);
            	}else{
            		bm=Bitmap.createBitmap(bm, 0, 115, cv.getWidth(), h-280);
            	}
            	
            	
                
                OutputStream fout = null;
                try {
                	
                	// Names have one-second resolution, so two captures in the same second write
                	// the same file and the later one replaces the earlier.
                	String filename=DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA))+".png";
                 
                    fout = new FileOutputStream(Environment.getExternalStorageDirectory()+"/DCIM/" + filename);
                    
                    // PNG is lossless, so the quality value 80 has no effect.
                    bm.compress(Bitmap.CompressFormat.PNG, 80, fout);
                    String pash=Environment.getExternalStorageDirectory()+"/DCIM/" + filename;
                    jsonObj.put("pash", pash);
                    Log.e("aaaaaaaaaaaaaaa", pash); 
                    if( fout != null )
                    	fout.close();
                    success(new PluginResult(PluginResult.Status.OK, jsonObj), callbackId);
                } catch(Exception ex) {
                	error(new PluginResult(PluginResult.Status.ERROR, ex.toString()), callbackId);
                	return;
                } finally {
                	// Runs on both the success and the error path, releasing the saved bitmap's
                	// pixels.
                	bm.recycle();
                }
              }
            });
        	// NO_RESULT with keepCallback leaves the JavaScript callback registered, so the task's
        	// later success or error call reaches it.
        	PluginResult result = new PluginResult(PluginResult.Status.NO_RESULT);
        	result.setKeepCallback(true);
        	return result;
        }

        return new PluginResult(PluginResult.Status.OK, jsonObj);
    }
  
}
