package com.calrovia.dp.bean;

/**
 * A user slot (userNo) of a multi-user device bound to a member.
 */
public class DeviceBinding {
	public String deviceId;
	public int userNo;
	public String memberId;
}
