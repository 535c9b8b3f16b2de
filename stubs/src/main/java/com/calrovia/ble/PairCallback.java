package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;

import java.util.List;

/**
 * Stand-in for the Bluetooth SDK's pairing callback (see BleManager). onPairResult's code is 0 on
 * success; a multi-user device first sends its user names to onUserListReceived.
 */
public abstract class PairCallback {
	public abstract void onPairResult(LsDeviceInfo device, int result);

	public abstract void onUserListReceived(List users);
}
