/*
 * Runs on the pairing screen's thread and updates that screen's fields; message 0 leaves the
 * pairing state on, and every other what ends it.
 */
package com.calrovia.ui.acitvity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.dp.bean.Device;
import com.calrovia.dp.bean.DeviceBinding;
import com.calrovia.ui.AppCache;

/**
 * PairingCallback's messages: 0 the device sent its user list (pick one), 1 paired (store the
 * device, and the picked user as a binding of the current member, then show it), 2 failed.
 */
class PairingHandler extends Handler {
	final DeviceBluetoothPairBindingActivity activity;

	PairingHandler(DeviceBluetoothPairBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Opens the user list with request code 0 and returns early, so the animation and
		// isPairing stay on while pairing continues.
		if (msg.what == 0) {
			activity.startActivityForResult(new Intent(activity, DeviceBindingUserListActivity.class), 0);
			return;
		}
		activity.pairAnimation.stop();
		activity.pairView.setVisibility(View.GONE);
		activity.isPairing = false;
		if (msg.what == 1) {
			LsDeviceInfo info = (LsDeviceInfo) msg.obj;
			Device device = new Device();
			// Both the name and the model number are taken from the model number.
			device.id = info.getIdentifier();
			device.deviceName = info.getModelNumber();
			device.modelNum = info.getModelNumber();
			device.deviceType = info.getDeviceType();
			device.communicationType = info.getCommunicationType();
			device.sn = info.getSn();
			activity.basisLocalData.saveDevice(device);
			// A picked user number above 0 makes a binding; it is reset to 0 so that a later
			// pairing does not reuse it.
			if (activity.pickedUserNo > 0) {
				DeviceBinding binding = new DeviceBinding();
				binding.deviceId = device.id;
				binding.userNo = activity.pickedUserNo;
				binding.memberId = AppCache.getCurrentMemberId();
				activity.basisLocalData.saveDeviceBinding(binding);
				activity.pickedUserNo = 0;
			}
			activity.startActivity(new Intent(activity, DeviceBindingFruitActivity.class).putExtra("deviceId", device.id));
			activity.finish();
		} else {
			// Any what other than 0 and 1 counts as a failure.
			activity.showSimpleDialogTips(R.string.tip_pair_failed);
		}
	}
}
