/*
 * One device table row without its accountId and battery columns, as devices() maps it.
 */
package com.calrovia.dp.bean;

public class Device {
	public String id;
	public String deviceName;
	public String deviceType;
	public int communicationType;
	public String sn;
	public String modelNum;
}
