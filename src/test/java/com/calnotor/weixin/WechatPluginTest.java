/*
 * Drives WechatPlugin through the Example host. The plugin launches WXEntryActivity with the share
 * parameter and content, and a second app activity shows the text and hands it to WeChat's
 * package. The plugin's later result follows WeChat's reply. WXEntryActivity is also built alone
 * with reply Intents to check how each error code maps.
 */
package com.calnotor.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotor.feihe.Example.Host;
import com.calnotor.weixin.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.BaseResp.ErrCode;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.apache.cordova.api.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WechatPluginTest {
	@Test
	public void sharedTextGoesThroughWXEntryAndSendToWXToWeChat() throws Exception {
		// action, text, share parameter and content handed to WXEntryActivity
		String[][] calls = { { "weixin", "hello", "1", "hello" }, { "text", "hi", "hi", "hello" } };
		for (String[] call : calls) {
			Host host = Host.start();
			assertTrue(host.exec(host.load("WechatPlugin"), call[0], "[\"" + call[1] + "\"]"));
			// back() brings the user back from WeChat, after which the plugin's second result,
			// checked at the end, is sent.
			host.back();
			Intent entry = host.launched.get(0).getIntent();
			assertEquals(WXEntryActivity.class.getName(), entry.getComponent().getClassName());
			assertEquals(call[2], entry.getStringExtra("aaa"));
			assertEquals(call[3], entry.getStringExtra("content"));
			// The second activity the app launched has a single TextView as its content, showing
			// the shared text.
			ViewGroup shown = (ViewGroup) host.launched.get(1).findViewById(android.R.id.content);
			assertEquals(call[1], ((TextView) shown.getChildAt(0)).getText().toString());
			// The WeChat stub sends the text as an ACTION_SEND Intent to com.tencent.mm. Nothing
			// in the app resolves that Intent, so the host records it in outside.
			assertEquals("com.tencent.mm", host.outside.get(0).getPackage());
			assertEquals(call[1], host.outside.get(0).getStringExtra(Intent.EXTRA_TEXT));
			assertEquals(PluginResult.Status.OK, host.results.get(1).getStatus());
		}
	}

	@Test
	public void weChatReplyBecomesResultCodeThatPluginSendsOn() throws Exception {
		// Pairs of WeChat error code and expected result code; the unknown code 7 falls to 4, like
		// failed or unsupported sends.
		int[][] codes = { { ErrCode.ERR_OK, 1 }, { ErrCode.ERR_SENT_FAILED, 4 }, { ErrCode.ERR_UNSUPPORT, 4 }, { 7, 4 },
				{ ErrCode.ERR_USER_CANCEL, 2 }, { ErrCode.ERR_AUTH_DENIED, 3 } };
		for (int[] code : codes) {
			Intent reply = new Intent().putExtra(IWXAPI.EXTRA_ERR_CODE, code[0]);
			WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
			assertEquals(code[1], WechatPlugin.shareResult);
			assertEquals(WechatPlugin.RESULT_CODE, shadowOf(entry).getResultCode());
			assertEquals(code[1], shadowOf(entry).getResultIntent().getIntExtra("result", 0));
			assertNull(shadowOf(entry).getNextStartedActivity());
		}
		// The plugin answers once the user is back from WeChat, with WeChat's reply.
		Host host = Host.start();
		host.exec(host.load("WechatPlugin"), "weixin", "[\"hello\"]");
		assertEquals(1, host.results.size());
		// This reply is built apart from the host, so it can reach the plugin only through state
		// such as the static shareResult; back() then yields "2", the cancel code.
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra(IWXAPI.EXTRA_ERR_CODE, ErrCode.ERR_USER_CANCEL)).setup();
		host.back();
		assertEquals("2", host.results.get(1).getMessage());
	}

	@Test
	public void otherActionIsInvalid() throws Exception {
		Host host = Host.start();
		// An unknown action still returns true, answering with INVALID_ACTION and launching
		// nothing.
		assertTrue(host.exec(host.load("WechatPlugin"), "share", "[\"hello\"]"));
		assertEquals(PluginResult.Status.INVALID_ACTION, host.results.get(0).getStatus());
		assertTrue(host.launched.isEmpty());
	}
}
