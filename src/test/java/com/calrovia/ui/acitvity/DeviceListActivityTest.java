/*
 * Runs the device list screen with the shadow Bluetooth adapter switched on or off. It checks the
 * stored devices, the bar shown while Bluetooth is off together with its retry button, and the
 * title menu that leads to pairing.
 */
package com.calrovia.ui.acitvity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {
	private void bluetooth(boolean on) {
		Context app = RuntimeEnvironment.getApplication();
		// The screen reads this shadow flag as the Bluetooth state, so it must be set before setup
		// for the first check to see it.
		shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(on);
	}

	@Test
	public void startsWithTheStoredDevicesAndOpensOne() {
		bluetooth(true);
		TestData.device("d1", "405A0", "02", 2, 5);
		DeviceListActivity activity = Robolectric.setupActivity(DeviceListActivity.class);
		// The English title is compared, so the test depends on the run's default locale.
		assertEquals("My devices", activity.mTitleText.getText().toString());
		assertEquals(96, activity.getDrawable(R.drawable.device_bg_a405).getIntrinsicWidth());
		assertEquals(View.GONE, activity.bleBar.getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.device_list);
		assertEquals(1, list.getCount());
		// Clicking position 0 opens the detail page for that device and passes its id.
		list.performItemClick(null, 0, 0);
		assertEquals("d1", shadowOf(activity).getNextStartedActivity().getStringExtra("deviceId"));
	}

	@Test
	public void bluetoothOffShowsTheBarAndTheMenuOpensPairing() {
		bluetooth(false);
		DeviceListActivity activity = Robolectric.setupActivity(DeviceListActivity.class);
		assertEquals(View.VISIBLE, activity.bleBar.getVisibility());
		// When Bluetooth is off, a tip dialog is also raised.
		assertEquals(activity.getString(R.string.tip_ble_off), TestData.tip());
		bluetooth(true);
		// Retry checks Bluetooth again, which is now on, and hides the bar.
		activity.findViewById(R.id.ble_retry).performClick();
		assertEquals(View.GONE, activity.bleBar.getVisibility());

		activity.mTitleRight.performClick();
		// The title button shows the popup menu held in custom. Choosing pairing starts that
		// screen and dismisses the popup.
		activity.custom.findViewById(R.id.menu_pair_ble).performClick();
		assertEquals(DeviceBluetoothPairBindingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(false, activity.custom.isShowing());
	}
}
