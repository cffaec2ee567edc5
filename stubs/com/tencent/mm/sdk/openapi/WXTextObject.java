// Stand-in for WeChat's SDK (old package): the text of a message.
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
	public String text;

	public WXTextObject(String text) {
		this.text = text;
	}
}
