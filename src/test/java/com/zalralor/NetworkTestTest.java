/*
 * Drives NetworkTest through Robolectric's shadow connectivity and wifi managers. setState
 * replaces the NetworkInfo reported for one network type, and each test then reads NetworkTest
 * back from the same object. When mobile and wifi are both connected, mobile is reported.
 * isWifiAvailable and getWifiGateway follow the wifi state only, and isAvailable follows only the
 * active network.
 */
package com.zalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkTestTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowConnectivityManager connectivity = shadowOf(context.getSystemService(ConnectivityManager.class));

	private void setState(int type, NetworkInfo.State state){
		// No detailed state, subtype 0 and marked available, so only the State argument differs
		// between calls.
		connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}

	@Test
	public void networkTypeAndWifiFollowTheConnectedNetwork(){
		// Built before any state is set, so the later assertions show that NetworkTest reads the
		// managers at call time.
		NetworkTest nt = new NetworkTest(context);
		setState(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
		setState(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertEquals(NetworkTest.NETWORK_3G, nt.getNetworkType());
		setState(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		assertEquals(NetworkTest.NETWORK_WIFI, nt.getNetworkType());
		assertTrue(nt.isWifiAvailable());
		setState(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		assertEquals(NetworkTest.NETWORK_ERROR, nt.getNetworkType());
		assertFalse(nt.isWifiAvailable());
	}

	@Test
	public void wifiGatewayIsTheFormattedDhcpGatewayOnlyWhileWifiIsConnected(){
		NetworkTest nt = new NetworkTest(context);
		DhcpInfo dhcp = new DhcpInfo();
		// DhcpInfo keeps the address low byte first, so the bytes 7f, 00, 02, 03 read out as
		// 127.0.2.3.
		dhcp.gateway = 0x0302007f;
		shadowOf(context.getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
		// The DHCP gateway is already set, but wifi is not connected yet, so the answer is null.
		assertNull(nt.getWifiGateway());
		setState(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertEquals("127.0.2.3", nt.getWifiGateway());
	}

	@Test
	public void isAvailableFollowsTheActiveNetwork(){
		NetworkTest nt = new NetworkTest(context);
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(nt.isAvailable());
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		assertFalse(nt.isAvailable());
		// With no active network at all the answer is false, not an exception.
		connectivity.setActiveNetworkInfo(null);
		assertFalse(nt.isAvailable());
	}
}
