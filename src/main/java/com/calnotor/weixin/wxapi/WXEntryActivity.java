package com.calnotor.weixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calnotor.weixin.SendToWXActivity;
import com.calnotor.weixin.WechatPlugin;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.cordova.api.LOG;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		// Sends callbacks to onReq or onResp when WeChat launched this activity; only a launch by
		// WechatPlugin forwards to SendToWXActivity.
		if (!api.handleIntent(getIntent(), this))
			toSendImage();
	}
		
	private void toSendImage() {
		// 从intent中取出分享参数
		Intent intent = getIntent();
		String shareParameter = intent.getStringExtra("aaa");
		String content = intent.getStringExtra("content");
			/**
			 * 获取用户传过来的值
			 * **/
			Log.e("取出参数",shareParameter);
			LOG.e("文字分享",content);//取出文字参数，然后发送到图文转发界面再显示出来
			
			/**
			 * 跳到指定的页面去，同时把值放到intent中
			 * **/
			Intent sendIntent = new Intent(WXEntryActivity.this,
					SendToWXActivity.class);
			/**
			 * 文字内容传到下一个界面
			 * **/
			sendIntent.putExtra("text", shareParameter);
			sendIntent.putExtra("content", content);
			// The plugin's result is forwarded to SendToWXActivity, which finishes once the user is
			// back from WeChat; onActivityResult then reports the value in WechatPlugin.shareResult.
			sendIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			startActivity(sendIntent);
			finish();
		
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {//2 取消
		//分享完成后返回的状态码，转成结果值存入WechatPlugin中的shareResult
		int result;
		// Maps WeChat codes: OK becomes 1, cancel 2, auth denied 3, and everything else 4. The
		// value also goes into WechatPlugin.shareResult, which the plugin reports.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = 1;
			WechatPlugin.shareResult = 1;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:// 取消
			result = 2;
			WechatPlugin.shareResult = 2;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:// 认证被否决
			result = 3;
			WechatPlugin.shareResult = 3;
			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED:// 数据发送失败
			result = 4;
			WechatPlugin.shareResult = 4;
			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:// 不支持
			result = 4;
			WechatPlugin.shareResult = 4;
			break;
		default:
			result = 4;
			WechatPlugin.shareResult = 4;
			break;
		}
		Intent intent = getIntent();
		intent.putExtra("result", result);
		setResult(WechatPlugin.RESULT_CODE, intent);
		finish();
	}

}
