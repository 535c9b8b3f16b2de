package com.calrovia.ui.acitvity;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the bound-device page once its device is removed (message 0).
 */
class FruitPictureHandler extends Handler {
	final DeviceBindingFruitActivity activity;

	FruitPictureHandler(DeviceBindingFruitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.finish();
		}
	}
}
