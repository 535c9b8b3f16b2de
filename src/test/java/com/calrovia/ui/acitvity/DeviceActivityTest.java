/*
 * Opens the device detail screen for devices and user bindings seeded through TestData, and checks
 * what the screen shows and what its buttons do. The first test uses a device with a battery and
 * two bound users. It deletes one user binding and then the device, and checks each step both on
 * screen and in the store after idling the main looper. The other tests cover a device stored with
 * battery -1 and an id that matches no device, which makes the screen finish.
 */
package com.calrovia.ui.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {
	private DeviceActivity open(String id) {
		Intent intent = new Intent().putExtra("deviceId", id);
		return Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
	}

	private String text(DeviceActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsBoundUsersAndDeletesOne() {
		// Device d5 is stored with type '01' and battery 3, and the screen derives the shown
		// percentage from these.
		TestData.device("d5", "203B", "01", 5, 3);
		TestData.sql("INSERT INTO member (id, accountId, name) VALUES ('2', '1', 'Ann')");
		// User slots 1 and 2 are bound to members '1' and '2'.
		TestData.sql("INSERT INTO device_binding VALUES ('d5', 1, '1'), ('d5', 2, '2')");
		TestData.record("r1", "weight", "d5", 1700000000000L, 70, 22);
		DeviceActivity activity = open("d5");

		assertEquals(activity.getString(R.string.device_203), activity.mTitleText.getText().toString());
		assertEquals("42%", text(activity, R.id.battery_text));
		assertEquals(activity.getString(R.string.device_type_01) + "--" + activity.getString(R.string.device_203),
				text(activity, R.id.device_more_info));
		// Only a prefix is compared, and this prefix matches whatever time zone the run uses.
		assertTrue(text(activity, R.id.device_user_sync_date).startsWith("Last sync : 2023-11-1"));
		LinearLayout users = activity.deviceUserList;
		assertEquals(2, users.getChildCount());
		View second = users.getChildAt(1);
		// Rows follow binding order, so the second row shows slot 2 as p2 with member Ann.
		assertEquals("p2", ((TextView) second.findViewById(R.id.user_binding_item_num)).getText().toString());
		assertEquals("Ann", ((TextView) second.findViewById(R.id.user_bingding_item_name)).getText().toString());

		second.findViewById(R.id.user_binding_item_del).performClick();
		// Idling lets whatever the click posted to the main thread run before the counts are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, users.getChildCount());
		assertEquals(1, TestData.store().getDeviceBindings("d5").size());

		activity.findViewById(R.id.device_del_bt).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertNull(TestData.store().getDevice("d5"));
	}

	@Test
	public void wifiDeviceWithoutBatteryOpensSetUp() {
		// With battery -1, both the battery block and the user list are hidden for this device.
		TestData.device("d2", "405A0", "02", 2, -1);
		DeviceActivity activity = open("d2");
		assertEquals(View.GONE, activity.findViewById(R.id.device_bingdding_battery).getVisibility());
		assertEquals(View.GONE, activity.deviceUserList.getVisibility());
		activity.findViewById(R.id.device_updata_bt).performClick();
		// The update button opens the Wi-Fi setup screen.
		assertEquals(ConfigWifiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unknownDeviceClosesThePage() {
		assertTrue(open("none").isFinishing());
	}
}
