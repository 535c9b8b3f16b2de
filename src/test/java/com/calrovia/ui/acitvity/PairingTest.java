/*
 * Runs the pairing screen against the devices that BleManager reads from its plain-text file,
 * which has three entries. Position 0 is in pairing mode, position 1 has user slots, and position
 * 2 is not in pairing mode. Each pairing test taps one entry through tap, then checks what the
 * store holds and which screen was started. In the multi-user case, the user picker's result is
 * handed back to the pairing screen by hand. Other tests cover the bound-device page, the
 * adapter's merging rule, and QR decoding of a built camera frame.
 */
package com.calrovia.ui.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.dp.bean.DeviceBinding;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Pairing runs against the Bluetooth stand-in's devices in stubs/ble-devices.txt. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {
	/**
	 * Holds the pairing screen opened by the latest tap, so tests can check that it finished or
	 * read its state.
	 */
	private DeviceBluetoothPairBindingActivity pairing;

	private Intent tap(int position) {
		pairing = Robolectric.setupActivity(DeviceBluetoothPairBindingActivity.class);
		ListView list = (ListView) pairing.findViewById(R.id.pair_list);
		// BleManager.searchDevice reports each device in its file once, on the calling thread, so
		// the list is already full right after setup.
		assertEquals(3, list.getCount());
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
		// This is null when the tap started no screen.
		return shadowOf(pairing).getNextStartedActivity();
	}

	@Test
	public void deviceInPairingModePairsAndIsStored() {
		Intent next = tap(0);
		// The paired device is stored under its identifier, with the model and communication type
		// taken from the file.
		assertEquals("405A0", TestData.store().getDevice("C4:7C:8D:00:00:01").deviceName);
		assertEquals(2, TestData.store().getDevice("C4:7C:8D:00:00:01").communicationType);
		assertEquals("C4:7C:8D:00:00:01", next.getStringExtra("deviceId"));
		assertTrue(pairing.isFinishing());
	}

	@Test
	public void deviceNotInPairingModeShowsItsTip() {
		// No screen starts: BleManager reports result 2, and the screen shows its tip and leaves
		// pairing.
		assertNull(tap(2));
		assertEquals(pairing.getString(R.string.tip_not_pairing_mode), TestData.tip());
		assertFalse(pairing.isPairing);
	}

	@Test
	public void multiUserScalePairsWithThePickedUser() {
		Intent userList = tap(1);
		// The intent the pairing screen started is reused to open the user picker.
		DeviceBindingUserListActivity pick = Robolectric.buildActivity(DeviceBindingUserListActivity.class, userList).setup().get();
		ListView list = (ListView) pick.findViewById(R.id.deviceactivity_userlist);
		TextView row = (TextView) list.getAdapter().getView(1, null, list);
		// Row 1 is slot 2, shown with two spaces before the name.
		assertEquals("p2  Ben", row.getText().toString());
		row.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());

		// Delivers the picker's result as if control were returning to the pairing screen. The
		// stored binding is for slot 2 and the current member '1'.
		shadowOf(pairing).receiveResult(userList, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		List<DeviceBinding> bindings = TestData.store().getDeviceBindings("C4:7C:8D:00:00:02");
		assertEquals(1, bindings.size());
		assertEquals(2, bindings.get(0).userNo);
		assertEquals("1", bindings.get(0).memberId);
	}

	@Test
	public void boundDevicePageRemovesTheDevice() {
		TestData.device("d1", "810A0", "08", 4, 7);
		DeviceBindingFruitActivity fruit = Robolectric.buildActivity(DeviceBindingFruitActivity.class,
				new Intent().putExtra("deviceId", "d1")).setup().get();
		assertEquals(fruit.getString(R.string.device_810), fruit.mDeviceName.getText().toString());
		assertEquals("me", fruit.mUserName.getText().toString());
		// Remove deletes the device from the store and closes the page.
		fruit.findViewById(R.id.fat_device_remove).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fruit.isFinishing());
		assertNull(TestData.store().getDevice("d1"));
	}

	@Test
	public void addOrUpdateAddsNewDevicesAndCopiesOnlyThePairStatus() {
		pairing = Robolectric.setupActivity(DeviceBluetoothPairBindingActivity.class);
		List<LsDeviceInfo> devices = new ArrayList<LsDeviceInfo>();
		PairDeviceAdapter adapter = new PairDeviceAdapter(pairing, pairing, devices);
		LsDeviceInfo a = new LsDeviceInfo();
		a.identifier = "A";
		a.modelNumber = "405A0";
		// An unknown identifier is added and reported as a change.
		assertTrue(adapter.addOrUpdate(a));
		LsDeviceInfo again = new LsDeviceInfo();
		again.identifier = "A";
		again.modelNumber = "other";
		// The same identifier with the same pair status changes nothing, even though the model
		// differs.
		assertFalse(adapter.addOrUpdate(again));
		again.pairStatus = 1;
		// Only a changed pair status counts, and only that field is copied. The model therefore
		// stays 405A0 and the list still has one entry.
		assertTrue(adapter.addOrUpdate(again));
		assertEquals(1, devices.size());
		assertEquals(1, devices.get(0).getPairStatus());
		assertEquals("405A0", devices.get(0).getModelNumber());
	}

	@Test
	public void captureScreenDecodesAQrFrame() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		MipcaActivityCapture capture = Robolectric.setupActivity(MipcaActivityCapture.class);
		// The frame size follows the camera's preview size.
		int w = capture.camera.getParameters().getPreviewSize().width;
		int h = capture.camera.getParameters().getPreviewSize().height;
		BitMatrix code = new QRCodeWriter().encode("calrovia:A405", BarcodeFormat.QR_CODE, w, h);
		// The buffer is sized as a YUV 4:2:0 frame: w*h luminance bytes plus half that again for
		// chroma, so 640x480 gives 460800 bytes. Only luminance is written, with dark modules as 0
		// and light ones as 255, while chroma stays zero.
		byte[] frame = new byte[w * h * 3 / 2];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				frame[y * w + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		// The frame goes to the preview callback as the camera would deliver it, and the decoded
		// text lands in resultView.
		shadowOf(capture.camera).invokePreviewCallback(frame);
		assertEquals("calrovia:A405", capture.resultView.getText().toString());
	}
}
