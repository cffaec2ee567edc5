/*
 * Checks the Pelsavel_2 plugin: a shipped page name returns JSON with its html and the version,
 * and an unknown name returns JSON with the version alone.
 */
package Pelsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calnotor.feihe.Example.Host;

import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Pelsavel_2Test {
	@Test
	public void shippedPageComesWithVersionAndUnknownNameWithVersionAlone() throws Exception {
		Host host = Host.start();
		CordovaPlugin plugin = host.load("Pelsavel_2");
		host.exec(plugin, "index", "[]");
		host.exec(plugin, "missing", "[]");
		// Results arrive in call order, index first and then the unknown name, and each message is
		// a JSON object string.
		JSONObject page = new JSONObject(host.results.get(0).getMessage());
		assertEquals("<h1>Security</h1><p>Welcome.</p>", page.getString("html"));
		assertEquals("1.0", page.getString("version"));
		JSONObject missing = new JSONObject(host.results.get(1).getMessage());
		assertFalse(missing.has("html"));
		assertEquals("1.0", missing.getString("version"));
	}
}
