// Stand-in for WeChat's SDK (old package): receives what handleIntent finds in an Intent.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
