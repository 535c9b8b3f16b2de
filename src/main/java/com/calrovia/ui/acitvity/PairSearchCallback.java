package com.calrovia.ui.acitvity;

import com.calrovia.ble.SearchCallback;
import com.calrovia.ble.bean.LsDeviceInfo;

/**
 * Adds each search result to the pairing list, or updates its pair status.
 */
class PairSearchCallback extends SearchCallback {
	final DeviceBluetoothPairBindingActivity activity;

	PairSearchCallback(DeviceBluetoothPairBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSearchResult(LsDeviceInfo device) {
		if (activity.adapter.addOrUpdate(device)) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
