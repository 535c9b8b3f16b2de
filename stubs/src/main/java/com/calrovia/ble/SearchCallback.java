package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;

/** Stand-in for the Bluetooth SDK's scan callback (see BleManager). */
public abstract class SearchCallback {
	public abstract void onSearchResult(LsDeviceInfo device);
}
