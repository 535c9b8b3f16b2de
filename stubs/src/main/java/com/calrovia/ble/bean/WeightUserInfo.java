/*
 * Setters fill a scale profile, and toString shows every field.
 */
package com.calrovia.ble.bean;

/** Stand-in for the Bluetooth SDK's scale user profile (see BleManager). */
public class WeightUserInfo {
	int age;
	SexType sex;
	float height;
	WeightUnit weightUnit;
	float goalWeight;

	public void setAge(int age) { this.age = age; }
	public void setSex(SexType sex) { this.sex = sex; }
	public void setHeight(float height) { this.height = height; }
	public void setWeightUnit(WeightUnit weightUnit) { this.weightUnit = weightUnit; }
	public void setGoalWeight(float goalWeight) { this.goalWeight = goalWeight; }

	@Override
	public String toString() {
		return "age " + age + ", " + sex + ", height " + height + ", " + weightUnit + ", goal " + goalWeight;
	}
}
