package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.WeightUserInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the maker's Bluetooth SDK: no radio. The devices in range are the lines of a
 * plain-text file, the setting calrovia.ble.devices (default stubs/ble-devices.txt):
 * identifier model type pairingMode(1/0) communicationType sn users(comma-separated, or -).
 * Results: 0 paired, 1 not in range, 2 not in pairing mode, 3 no such user slot.
 */
public class BleManager {
	private static BleManager instance;
	private boolean searching;
	private LsDeviceInfo pending;
	private PairCallback pendingCallback;
	private int pendingUsers;

	public static synchronized BleManager getInstance() {
		if (instance == null) {
			instance = new BleManager();
		}
		return instance;
	}

	/** Reads the devices in range; each entry is the device and its user names. */
	private List<Object[]> inRange() {
		List<Object[]> list = new ArrayList<Object[]>();
		try {
			BufferedReader in = new BufferedReader(new FileReader(System.getProperty("calrovia.ble.devices", "stubs/ble-devices.txt")));
			for (String line; (line = in.readLine()) != null;) {
				String[] f = line.trim().split("\\s+");
				if (f.length < 7 || f[0].startsWith("#")) {
					continue;
				}
				LsDeviceInfo d = new LsDeviceInfo();
				d.identifier = f[0];
				d.modelNumber = f[1];
				d.deviceType = f[2];
				d.pairStatus = Integer.parseInt(f[3]);
				d.communicationType = Integer.parseInt(f[4]);
				d.sn = f[5];
				list.add(new Object[] { d, "-".equals(f[6]) ? new ArrayList<String>() : Arrays.asList(f[6].split(",")) });
			}
			in.close();
		} catch (IOException e) {
			System.out.println("ble stand-in: no devices file: " + e.getMessage());
		}
		return list;
	}

	/** Reports every device in range once, on the calling thread. */
	public void searchDevice(SearchCallback callback) {
		searching = true;
		for (Object[] entry : inRange()) {
			if (searching) {
				callback.onSearchResult((LsDeviceInfo) entry[0]);
			}
		}
	}

	public void stopSearch() {
		searching = false;
	}

	public void setPedometerUserInfo(PedometerUserInfo info) {
		System.out.println("ble stand-in: pedometer profile " + info);
	}

	public void setWeightUserInfo(WeightUserInfo info) {
		System.out.println("ble stand-in: scale profile " + info);
	}

	public void pairDevice(LsDeviceInfo device, PairCallback callback) {
		for (Object[] entry : inRange()) {
			LsDeviceInfo d = (LsDeviceInfo) entry[0];
			if (d.getIdentifier().equals(device.getIdentifier())) {
				List users = (List) entry[1];
				if (d.getPairStatus() != 1) {
					callback.onPairResult(device, 2);
				} else if (users.isEmpty()) {
					callback.onPairResult(device, 0);
				} else {
					pending = device;
					pendingCallback = callback;
					pendingUsers = users.size();
					callback.onUserListReceived(users);
				}
				return;
			}
		}
		callback.onPairResult(device, 1);
	}

	/** Finishes pairing a multi-user device with the picked user slot (1-based). */
	public void bindDeviceUser(int userNo) {
		if (pendingCallback != null) {
			PairCallback callback = pendingCallback;
			pendingCallback = null;
			callback.onPairResult(pending, userNo >= 1 && userNo <= pendingUsers ? 0 : 3);
		}
	}
}
