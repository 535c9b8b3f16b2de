/*
 * One member_goal row as getMemberGoal builds it; state and startTime are not kept.
 */
package com.calrovia.dp.bean;

public class MemberGoal {
	public String memberId;
	public int goalType;
	public int goal;
}
