package com.calrovia.ui.acitvity;

import android.view.View;

import com.calrovia.dp.BasisLocalData;

/**
 * The remove button takes the device out of the store, then the page closes.
 */
class FruitClickListener implements View.OnClickListener {
	final DeviceBindingFruitActivity activity;

	FruitClickListener(DeviceBindingFruitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BasisLocalData.getInstance().deleteDevice(activity.device.id);
		activity.pictureHandler.sendEmptyMessage(0);
	}
}
