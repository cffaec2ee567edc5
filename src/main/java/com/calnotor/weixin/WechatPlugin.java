/*
 * A Cordova plugin that hands a JavaScript share request to an activity and answers the stored
 * callback once that activity returns. execute records the callback id and share values, then
 * weixin starts the activity for a result. onActivityResult reports the static shareResult, which
 * the share activity sets while it runs.
 */
package com.calnotor.weixin;

import android.content.Intent;
import android.util.Log;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class WechatPlugin extends Plugin{
	/**
	 * 分享的文字内容
	 * **/
	public static String content = "文字分享";
	/**
	 * A later execute call overwrites this id, so only the newest caller receives the result.
	 */
	public String callback;

	private static final String SHARE_ACTION = "com.calnotor.weixin.wxapi.WXEntryActivity";
	public static final int REQUEST_CODE = 1192227;
	public static final int RESULT_CODE = 1192737;
	public static int shareResult = 0;
	/**
	 * 接收js传来的值
	 * **/
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		this.callback = callbackId;
		// The "text" action leaves content as the last "weixin" call set it, or as the default.
		if(action.equals("weixin")){	
			try {
				content  = data.getString(0);
				Log.e("分享的文字内容",content);
				weixin("1");//图片参数
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(action.equals("text")){//文字分享action
			try {
				String text =data.getString(0);
				Log.e("第一次",text);
				/**
				 * 获取到了文字，在这里发到intent
				 * **/
				weixin(text);	//分享文字参数
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			return new PluginResult(PluginResult.Status.INVALID_ACTION);
		}
		PluginResult result = new PluginResult(PluginResult.Status.NO_RESULT);
		// Keeping the callback open lets onActivityResult answer the same id later, even when
		// reading data failed.
		result.setKeepCallback(true);
		return result;
    }
	
	 /**
	 * 启动分享的activity
	 * 
	 * @param text 分享参数
	 */	
	@SuppressWarnings("deprecation")
	private void weixin(String text) {
		/**
		 * 跳到指定的activity
		 * **/
		Intent shareIntent = new Intent(SHARE_ACTION);
		shareIntent.putExtra("aaa",text);//把分享参数放到intent中
		shareIntent.putExtra("content",content);//把文字内容放到intent中
		shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
		shareResult = 0;//no reply from WeChat yet
		cordova.startActivityForResult(this, shareIntent, REQUEST_CODE);
	}
	
	/**
	 * 返回到此方法
	 * **/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(requestCode==REQUEST_CODE){
			// Sends the static shareResult set by WXEntryActivity.onResp, or 0 when WeChat did not
			// reply; the result code is not checked.
			this.success(new PluginResult(PluginResult.Status.OK,shareResult),callback);	
		}
	}

}
