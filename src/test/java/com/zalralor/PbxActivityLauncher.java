/*
 * Launches the app's launcher activity under Robolectric with PbxServer listening, then prints the
 * list rows, the latest toast and whether the activity finished. launch is shared with
 * PbxActivityTest. It fakes a connected wifi with the given DHCP gateway and resolves the launch
 * intent's activity class. It builds that class through setup, then pumps the main looper until a
 * list adapter appears or the activity finishes.
 */
package com.zalralor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListAdapter;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import pbx.PbxServer;

/** The start: runs the app on a Robolectric phone on the wifi of the PBX stand-in, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class PbxActivityLauncher {

	@Test
	public void start() throws Exception {
		// The system properties pbx.extensions and pbx.gateway override the extensions file and
		// gateway. The server is given the app's own port key, so its checksums match.
		PbxServer pbx = new PbxServer(System.getProperty("pbx.extensions", "stubs/extensions.json"), PbxRunnable.portKey);
		try {
			PbxActivity activity = launch(System.getProperty("pbx.gateway", "127.0.0.1"));
			ListAdapter rows = activity.getListAdapter();
			// rows is null when the activity finished without building a list.
			for (int i = 0; rows != null && i < rows.getCount(); i++) System.out.println(rows.getItem(i));
			if (ShadowToast.getTextOfLatestToast() != null) System.out.println(ShadowToast.getTextOfLatestToast());
			if (activity.isFinishing()) System.out.println("(activity finished)");
		} finally {
			// Stopping in finally frees port 80 even if launch throws, so the next PbxServer can
			// bind it.
			pbx.stop();
		}
	}

	/** Connects the phone's wifi with this DHCP gateway (none when empty), starts the launcher activity and waits for its answer. */
	static PbxActivity launch(String gateway) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// An empty gateway leaves wifi unconnected and sets no DHCP info, which is how the
		// network-error case is produced.
		if (!gateway.isEmpty()){
			shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
					ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
			DhcpInfo dhcp = new DhcpInfo();
			dhcp.gateway = ByteBuffer.wrap(InetAddress.getByName(gateway).getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
			shadowOf(context.getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is taken from the manifest's launcher entry, so the cast below throws if that
		// entry is not a PbxActivity.
		Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		PbxActivity activity = (PbxActivity) Robolectric.buildActivity(start, intent).setup().get();
		// Up to 200 rounds of 50 ms, about 10 seconds. The sleep lets the background thread work,
		// and idle runs whatever it posted to the main looper.
		for (int i = 0; i < 200 && activity.getListAdapter() == null && !activity.isFinishing(); i++){
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}
}
