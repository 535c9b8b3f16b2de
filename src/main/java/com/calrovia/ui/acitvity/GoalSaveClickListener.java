package com.calrovia.ui.acitvity;

import android.view.View;

import com.calrovia.dp.BasisLocalData;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stores the shown goal (one decimal), its switch and its expiry date for the member, then closes.
 */
class GoalSaveClickListener implements View.OnClickListener {
	final GoalActivity activity;

	GoalSaveClickListener(GoalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.member.weightGoal = new BigDecimal(activity.goalValue).setScale(1, RoundingMode.HALF_UP).doubleValue();
		activity.member.enableWeightGoal = activity.isOpenGoal;
		BasisLocalData.getInstance().saveMemberGoal(activity.member);
		activity.finish();
	}
}
