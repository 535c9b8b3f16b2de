/*
 * Drives ConfigWifiActivity under Robolectric on a faked, connected Wi-Fi network. One test sends
 * and waits for a device reply to show success; the other checks that an empty password stops
 * sending.
 */
package com.calrovia.ui.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class ConfigWifiActivityTest {
	/**
	 * Runs before each test, so every activity starts on a connected Wi-Fi network whose SSID is
	 * the quoted string "home".
	 */
	@Before
	public void connectedWifi() {
		// a run may point it elsewhere (README: Wi-Fi set-up against the device stand-in)
		if (System.getProperty("calrovia.airkiss.broadcast") == null) {
			System.setProperty("calrovia.airkiss.broadcast", "127.0.0.1");
		}
		Context app = RuntimeEnvironment.getApplication();
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The SSID is stored with quotes; the activity shows it without them, as the first test
		// checks.
		shadowOf(info).setSSID("\"home\"");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void deviceAnsweringTheTokenShowsSuccess() throws Exception {
		ConfigWifiActivity activity = Robolectric.setupActivity(ConfigWifiActivity.class);
		assertEquals("home", activity.mTvSSID.getText().toString());
		activity.mEtPassword.setText("secret");
		// With a password set, the config button starts broadcasting and sets the entry panel to
		// invisible rather than gone.
		activity.findViewById(R.id.deviceConfig_btn_config).performClick();
		assertEquals(true, activity.isBroadcast);
		assertEquals(View.INVISIBLE, activity.mLlEnterPanel.getVisibility());

		// on loopback the test plays a device that answers every possible token (only the sender's
		// own one counts); elsewhere the device stand-in answers
		boolean loopback = "127.0.0.1".equals(System.getProperty("calrovia.airkiss.broadcast"));
		DatagramSocket device = new DatagramSocket();
		// On loopback, each poll sends all 126 one-byte tokens again, so a reply still arrives
		// once the sender is listening. The wait ends when the result panel is visible.
		TestData.waitFor(() -> {
			for (int token = 1; loopback && token <= 126; token++) {
				try {
					device.send(new DatagramPacket(new byte[] { (byte) token }, 1, InetAddress.getByName("127.0.0.1"), 10000));
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
			return activity.mLlResult.getVisibility() == View.VISIBLE;
		});
		device.close();
		// Success shows its text, hides the retry button and ends broadcasting.
		assertEquals(activity.getString(R.string.config_success), activity.mTvResult.getText().toString());
		assertEquals(View.GONE, activity.mBtnRetry.getVisibility());
		assertEquals(false, activity.isBroadcast);
		// drawn again once the start animation is over, the hidden entry panel is no longer drawn
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		for (long time : new long[] { 0, 1000 }) {
			// Moves the view tree's drawing time forward, so the second draw sees the animation a
			// second later and finished.
			ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis() + time);
			root.draw(new Canvas(bitmap));
		}
		assertNull(activity.mLlEnterPanel.getAnimation());
	}

	@Test
	public void emptyPasswordShowsItsTip() {
		ConfigWifiActivity activity = Robolectric.setupActivity(ConfigWifiActivity.class);
		// Clicking with the password left empty shows the empty-password tip and sends nothing.
		activity.findViewById(R.id.deviceConfig_btn_config).performClick();
		assertEquals(activity.getString(R.string.tip_pwd_empty), TestData.tip());
		assertEquals(false, activity.isBroadcast);
	}
}
