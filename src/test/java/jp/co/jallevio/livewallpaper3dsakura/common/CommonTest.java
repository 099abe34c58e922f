/*
 * Robolectric tests for the network check in Common and for the range of ObjectUtil.getRandom.
 */
package jp.co.jallevio.livewallpaper3dsakura.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	/**
	 * These are the three network types the check counts. Ethernet is used below as a connected
	 * type the check must ignore.
	 */
	private static final int[] CHECKED_TYPES = { ConnectivityManager.TYPE_MOBILE,
			ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX };

	private static NetworkInfo network(int type, boolean connected) {
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
	}

	@Test
	public void networkCheckCountsOnlyConnectedMobileWifiOrWimax() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowConnectivityManager connectivity = shadowOf(
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Each type in turn is the only connected one, and each must on its own make the check
		// report online.
		for (int connected : CHECKED_TYPES) {
			for (int type : CHECKED_TYPES) {
				connectivity.setNetworkInfo(type, network(type, type == connected));
			}
			assertTrue("type " + connected, Common.getNetworkStatus(context));
		}
		for (int type : CHECKED_TYPES) {
			connectivity.setNetworkInfo(type, network(type, false));
		}
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_ETHERNET,
				network(ConnectivityManager.TYPE_ETHERNET, true));
		assertFalse(Common.getNetworkStatus(context));
		// a device that lacks these network types
		for (int type : CHECKED_TYPES) {
			// A null NetworkInfo for all three types must give false.
			connectivity.setNetworkInfo(type, null);
		}
		assertFalse(Common.getNetworkStatus(context));
	}

	@Test
	public void getRandomGivesEveryNumberFromMinToMaxBothIncluded() {
		Set<Integer> seen = new TreeSet<Integer>();
		// The maximum comes first, so getRandom(3, -2) draws nextInt(6) - 2, giving six values
		// from -2 to 3. After 2000 draws, the chance that one value is still missing is about 6 ×
		// (5/6)^2000, far too small to matter.
		for (int i = 0; i < 2000; i++) {
			seen.add(ObjectUtil.getRandom(3, -2));
		}
		assertEquals("[-2, -1, 0, 1, 2, 3]", seen.toString());
	}
}
