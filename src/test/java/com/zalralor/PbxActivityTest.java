/*
 * Runs the whole app through PbxActivityLauncher.launch and checks the screen it ends on. That
 * screen is either the account list or a toast with the network or device message plus a finishing
 * activity. Each failure case changes one thing: no wifi, no server, a wrong port key, or
 * extensions lacking most account fields.
 */
package com.zalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pbx.PbxServer;

@RunWith(RobolectricTestRunner.class)
public class PbxActivityTest {
	private static final String DEVICE_MSG = "设备无响应，请检查是否正确连接通讯设备！";

	private PbxActivity launchWithPbx(String extensions, String portKey, String gateway) throws Exception {
		PbxServer pbx = new PbxServer(extensions, portKey);
		try {
			// The server is stopped only after launch returns, and launch has already waited for
			// the list or the finish.
			return PbxActivityLauncher.launch(gateway);
		} finally {
			pbx.stop();
		}
	}

	private void assertShownAndFinished(String msg, PbxActivity activity){
		assertEquals(msg, ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listsEveryExtensionHighestAccountcodeFirst() throws Exception {
		// The rows come back highest accountcode first, so 8003 leads. The domain shown is the
		// gateway address.
		ListAdapter rows = launchWithPbx("stubs/extensions.json", PbxRunnable.portKey, "127.0.0.1").getListAdapter();
		assertEquals(3, rows.getCount());
		assertEquals("8003@127.0.0.1 Carol", rows.getItem(0));
		assertEquals("8002@127.0.0.1 Bob", rows.getItem(1));
		assertEquals("8001@127.0.0.1 Alice", rows.getItem(2));
	}

	@Test
	public void wifiNotConnectedShowsNetworkMessage() throws Exception {
		assertShownAndFinished("网络连接错误，请检查网络连接！", PbxActivityLauncher.launch(""));
	}

	@Test
	public void noPbxOrOtherStatusShowsDeviceMessage() throws Exception {
		// No PbxServer is running here, so nothing answers on the gateway.
		assertShownAndFinished(DEVICE_MSG, PbxActivityLauncher.launch("127.0.0.1"));
		// A wrong port key makes the server answer 401, which gives the same device message as no
		// server.
		assertShownAndFinished(DEVICE_MSG, launchWithPbx("stubs/extensions.json", "another key", "127.0.0.1"));
	}

	@Test
	public void answerTheParserRefusesShowsDeviceMessage() throws Exception {
		File file = File.createTempFile("extensions", ".json");
		file.deleteOnExit();
		// The server still wraps this in status 200, but each account has only three fields, and
		// the parser rejects that.
		Files.writeString(file.toPath(), "[{\"accountcode\":8001,\"devicenumber\":8001,\"callerid\":\"Alice\"}]");
		assertShownAndFinished(DEVICE_MSG, launchWithPbx(file.getPath(), PbxRunnable.portKey, "127.0.0.1"));
	}
}
