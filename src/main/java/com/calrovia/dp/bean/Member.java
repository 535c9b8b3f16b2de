/*
 * Member profile as getMember fills it. The age helper works from the birthday passed in, not from
 * the field.
 */
package com.calrovia.dp.bean;

import java.util.Calendar;
import java.util.Date;

public class Member {
	public String id;
	public String name;
	public double weight;
	public double height;
	public Date birthday;
	public int sex;
	public boolean enableWeightGoal;
	public double weightGoal;
	public Date weightGoalOfExpireDate;

	/**
	 * Full years from birthday to today; 0 without a birthday.
	 */
	public int getAgeFromBirthday(Date birthday) {
		if (birthday == null) {
			return 0;
		}
		Calendar now = Calendar.getInstance();
		Calendar born = Calendar.getInstance();
		born.setTime(birthday);
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		// One year comes off before the birthday's day of the year. Born on day 200, checked on
		// day 150, ten years apart gives 9.
		if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return age;
	}
}
