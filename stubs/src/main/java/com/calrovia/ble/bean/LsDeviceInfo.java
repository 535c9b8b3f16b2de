package com.calrovia.ble.bean;

/**
 * Stand-in for the Bluetooth SDK's scan result (see BleManager). pairStatus 1 means the device is
 * in pairing mode.
 */
public class LsDeviceInfo {
	public String identifier;
	public String modelNumber;
	public String deviceType;
	public int pairStatus;
	public int communicationType;
	public String sn;

	public String getIdentifier() { return identifier; }
	public String getModelNumber() { return modelNumber; }
	public String getDeviceType() { return deviceType; }
	public int getPairStatus() { return pairStatus; }
	public void setPairStatus(int pairStatus) { this.pairStatus = pairStatus; }
	public int getCommunicationType() { return communicationType; }
	public String getSn() { return sn; }
}
