package com.calrovia.ui.acitvity;

import android.view.View;

import com.calrovia.dp.bean.DeviceBinding;

/**
 * Removes one bound user from the store, then its row from the page.
 */
class UserDeleteClickListener implements View.OnClickListener {
	final DeviceActivity activity;
	final View row;
	final DeviceBinding binding;

	UserDeleteClickListener(DeviceActivity activity, View row, DeviceBinding binding) {
		this.activity = activity;
		this.row = row;
		this.binding = binding;
	}

	@Override
	public void onClick(View v) {
		activity.basisLocalData.deleteDeviceBinding(binding);
		activity.pictureHandler.obtainMessage(1, row).sendToTarget();
	}
}
