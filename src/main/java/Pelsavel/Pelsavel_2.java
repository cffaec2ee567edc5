/*
 * Serves text content packed into an encrypted asset. initialize decrypts the asset with Encrypter
 * and fills map with name-to-content pairs. Each execute call looks up its action name in that map
 * and returns the content together with the app's version name, synchronously and always with OK
 * status.
 */
package Pelsavel;

import android.content.pm.PackageManager;

import com.calnotor.algorithm.Encrypter;
import com.calnotor.update.VersionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pelsavel_2 extends Plugin{

	public String callback;
	Map<String,String> map = new HashMap<String,String>();
	private static final String ENCODE = "UTF-8";
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		String str = "";
		try {
			str = Encrypter.decryptFile(cordova.getActivity().getApplicationContext().getResources().getAssets().open("images/ksk.gif"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 解密后的内容按行成对存放：文件名、内容
		String[] ary = str.split("\n");
		for(int i = 0; i + 1 < ary.length; i++) {
			map.put(ary[i], ary[++i]);
		}
	}
	
	@Override
	public PluginResult execute(String action, JSONArray args,String callbackId) {
		
		this.callback = callbackId;
		
		String html = this.getHtml(action);
		String version = "";
		try {
			version = VersionUtil.getVersionName(cordova.getContext());
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		JSONObject jo = new JSONObject();
		try {
			jo.put("html", html);
			jo.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		return new PluginResult(PluginResult.Status.OK,jo);
		
	}
	
	
	private String getHtml(String filename) {
		// A name with no entry gives null.
		return map.get(filename);
	}
	
	public String getPeople(){
		return "hello";
	}
	
}
