package com.calrovia.ui.acitvity;

import android.content.Intent;
import android.view.View;

/**
 * The device page's buttons: delete removes the device from the store and closes the page; update
 * opens the Wi-Fi set-up.
 */
class DeviceClickListener implements View.OnClickListener {
	final DeviceActivity activity;

	DeviceClickListener(DeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.device_del_bt) {
			activity.basisLocalData.deleteDevice(activity.deviceInfo.id);
			activity.pictureHandler.sendEmptyMessage(0);
		} else if (v.getId() == R.id.device_updata_bt) {
			activity.startActivity(new Intent(activity, ConfigWifiActivity.class));
		}
	}
}
