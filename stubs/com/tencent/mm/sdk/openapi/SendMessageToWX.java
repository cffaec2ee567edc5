// Stand-in for WeChat's SDK (old package): the request that sends a message to WeChat.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public WXTextObject message;
	}
}
