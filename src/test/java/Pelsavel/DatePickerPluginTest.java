/*
 * Runs DatePickerPlugin through the Example host, which accepts any shown AlertDialog by its
 * positive button, and checks the results that reach the JavaScript side.
 */
package Pelsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnotor.feihe.Example.Host;

import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.api.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DatePickerPluginTest {
	@Test
	public void acceptedDateComesBackOnceWithZeroBasedMonth() throws Exception {
		Host host = Host.start();
		assertTrue(host.exec(host.load("DatePickerPlugin"), "date", "[\"20261216\"]"));
		assertEquals(1, host.results.size());
		assertEquals(PluginResult.Status.OK, host.results.get(0).getStatus());
		// The eight-digit argument reads as year, month and day; month 12 comes back as 11,
		// counting from zero.
		assertEquals("{\"year\":2026,\"month\":11,\"day\":16}", host.results.get(0).getMessage());
	}

	@Test
	public void otherActionOrShortDateShowsNoDialog() throws Exception {
		Host host = Host.start();
		CordovaPlugin plugin = host.load("DatePickerPlugin");
		// An unknown action returns false and adds no result, so the single result checked below
		// comes from the short date.
		assertFalse(host.exec(plugin, "time", "[\"20261216\"]"));
		assertTrue(host.exec(plugin, "date", "[\"2026\"]"));
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(1, host.results.size());
		assertEquals(PluginResult.Status.ERROR, host.results.get(0).getStatus());
	}
}
