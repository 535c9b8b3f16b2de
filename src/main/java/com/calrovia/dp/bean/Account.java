package com.calrovia.dp.bean;

/**
 * The signed-in account. memberId is the account's own member, the current user.
 */
public class Account {
	public String id;
	public String username;
	public String distanceUnit;
	public String weightUnit;
	public String memberId;
}
