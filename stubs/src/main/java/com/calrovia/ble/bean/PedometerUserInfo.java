/*
 * Setters fill a pedometer profile; toString shows just its user number, id, week steps, hour
 * system and length unit.
 */
package com.calrovia.ble.bean;

/** Stand-in for the Bluetooth SDK's pedometer user profile (see BleManager). */
public class PedometerUserInfo {
	byte userNumber;
	String userId;
	float weight;
	float height;
	int age;
	boolean enabled;
	int targetType;
	SexType sex;
	int weekTargetSteps;
	HourSystem hourSystem;
	LengthUnit lengthUnit;
	int syncMode;

	public void setUserNumber(byte userNumber) { this.userNumber = userNumber; }
	public void setUserId(String userId) { this.userId = userId; }
	public void setWeight(float weight) { this.weight = weight; }
	public void setHeight(float height) { this.height = height; }
	public void setAge(int age) { this.age = age; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public void setTargetType(int targetType) { this.targetType = targetType; }
	public void setSex(SexType sex) { this.sex = sex; }
	public void setWeekTargetSteps(int weekTargetSteps) { this.weekTargetSteps = weekTargetSteps; }
	public void setHourSystem(HourSystem hourSystem) { this.hourSystem = hourSystem; }
	public void setLengthUnit(LengthUnit lengthUnit) { this.lengthUnit = lengthUnit; }
	public void setSyncMode(int syncMode) { this.syncMode = syncMode; }

	@Override
	public String toString() {
		return "user " + userNumber + " " + userId + ", week steps " + weekTargetSteps + ", " + hourSystem + ", " + lengthUnit;
	}
}
