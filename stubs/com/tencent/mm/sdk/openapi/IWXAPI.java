// Stand-in for WeChat's SDK (old package): the link to WeChat's app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	/** The int extra of a reply Intent that carries WeChat's error code. */
	String EXTRA_ERR_CODE = "wxapi_err_code";

	boolean registerApp(String appId);

	/** Turns a reply Intent into a BaseResp for handler.onResp; false for any other Intent. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	/** Hands the message to WeChat's app; false when it cannot be handed on. */
	boolean sendReq(BaseReq req);
}
