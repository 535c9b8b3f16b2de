package com.calrovia.ui.acitvity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Applies the device page's changes once the store is updated: 0 closes the page (device deleted),
 * 1 removes a bound user's row (the row in obj).
 */
class PictureHandler extends Handler {
	final DeviceActivity activity;

	PictureHandler(DeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.finish();
		} else if (msg.what == 1) {
			activity.deviceUserList.removeView((View) msg.obj);
		}
	}
}
