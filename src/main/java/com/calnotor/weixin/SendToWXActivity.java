package com.calnotor.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXTextObject;

/**
 * Shows the text handed on by WXEntryActivity and sends it to WeChat as a text message; WechatPlugin's
 * result is forwarded to it.
 */
public class SendToWXActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "text" is the share parameter: "1" ("weixin" action) shares the text in "content",
		// any other value ("text" action) is itself the text.
		String text = getIntent().getStringExtra("text");
		if ("1".equals(text))
			text = getIntent().getStringExtra("content");
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = new WXTextObject(text);
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.sendReq(req);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The user is back from WeChat, whose reply has reached WXEntryActivity: the share is over.
		finish();
	}
}
