/*
 * Checks the Screenshot plugin's show action: a numeric height makes it save a PNG in the DCIM
 * folder that Host.start creates, and a bad height gives an ERROR result.
 */
package com.telmeno.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.calnotor.feihe.Example.Host;

import java.io.File;

import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
	@Test
	public void eachCropRuleSavesPngOfItsHeightUnderDcim() throws Exception {
		Host host = Host.start();
		CordovaPlugin plugin = host.load("Screenshot");
		File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
		// Pairs of requested height and expected saved height; each saved height is 280 less, so
		// 1000 gives 720 and 1500 gives 1120.
		int[][] heights = { { 1000, 720 }, { 1500, 1120 } };
		for (int[] height : heights) {
			host.exec(plugin, "show", "[\"" + height[0] + "\"]");
			// The last result's message is JSON whose "pash" key holds the saved file's path.
			File png = new File(new JSONObject(host.results.get(host.results.size() - 1).getMessage()).getString("pash"));
			assertEquals(dcim, png.getParentFile());
			assertTrue(png.getName().endsWith(".png"));
			Bitmap saved = BitmapFactory.decodeFile(png.getPath());
			assertEquals(320, saved.getWidth());
			assertEquals(height[1], saved.getHeight());
		}
	}

	@Test
	public void heightNotANumberOrTooSmallToCropIsAnError() throws Exception {
		Host host = Host.start();
		CordovaPlugin plugin = host.load("Screenshot");
		// By the cases above, a height of 280 would leave a height of 0.
		for (String height : new String[] { "abc", "280" }) {
			host.exec(plugin, "show", "[\"" + height + "\"]");
			assertEquals(PluginResult.Status.ERROR, host.results.get(host.results.size() - 1).getStatus());
		}
	}
}
