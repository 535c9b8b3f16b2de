/*
 * Loads the current account and its member, copies the member's goal, switch and expiry date into
 * fields and views, then hands those fields to separate listener classes that change them. The
 * save listener reads goalValue and isOpenGoal back into the member. The ruler's first scroll is
 * posted so that it runs after layout.
 */
package com.calrovia.ui.acitvity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovia.dp.BasisLocalData;
import com.calrovia.dp.bean.Account;
import com.calrovia.dp.bean.Member;
import com.calrovia.ui.view.DatePopupWindow;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The current member's weight goal on a ruler of 30.0 to 300.0 (100 px a unit, read under the
 * ruler's centre), its on/off switch and its expiry date; the title's right button saves them.
 */
public class GoalActivity extends BaseActivity {
	/**
	 * Static, so each new instance's onCreate replaces it.
	 */
	static Handler handler;
	/** Years ahead the expiry date may be set. */
	final int MAXAGE = 10;
	HorizontalScrollView horizontalScrollView;
	/**
	 * The goal as edited on this screen, in the account's unit; it is rounded to one decimal only
	 * when saved.
	 */
	double goalValue;
	TextView currentGoal;
	ImageView goalImage;
	/** Whether the account's weight unit is pounds. */
	boolean isLb;
	boolean isOpenGoal;
	Button goalButton;
	DatePopupWindow mPopupWindow;
	LayoutInflater mLayoutInflater;
	Member member;
	TextView goalDate;
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goal);
		Account account = BasisLocalData.getInstance().getCurrentAccount();
		// With no current account the screen closes before any view or listener is set up.
		if (account == null) {
			finish();
			return;
		}
		initBase();
		mTitleText.setText(R.string.goal);
		mTitleRight.setText(R.string.save);
		mTitleRight.setVisibility(View.VISIBLE);
		mTitleRight.setOnClickListener(new GoalSaveClickListener(this));
		handler = new Handler();
		mLayoutInflater = getLayoutInflater();
		member = BasisLocalData.getInstance().getMember(account.memberId);
		// Any unit other than exactly "kg", null included, counts as pounds.
		isLb = !"kg".equals(account.weightUnit);
		goalValue = member.weightGoal;
		isOpenGoal = member.enableWeightGoal;
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.goal_ruler);
		currentGoal = (TextView) findViewById(R.id.goal_current);
		goalImage = (ImageView) findViewById(R.id.goal_image);
		goalButton = (Button) findViewById(R.id.goal_switch);
		goalDate = (TextView) findViewById(R.id.goal_date);
		currentGoal.setText("" + (float) goalValue);
		// Maps the goal to the same image level in either unit: 60.0 kg gives 6000 / 25 = 240, and
		// 132.3 lb gives 13230 / 55.115, about 240.04, cut to 240.
		goalImage.setImageLevel(isLb ? (int) (goalValue * 100 / 55.115D) : (int) (goalValue * 100) / 25);
		if (member.weightGoalOfExpireDate != null) {
			goalDate.setText(dateFormat.format(member.weightGoalOfExpireDate));
		}
		changeGoalButton();
		horizontalScrollView.setOnTouchListener(new GoalTouchListener(this));
		findViewById(R.id.goal_minus).setOnClickListener(new GoalDecreaseClickListener(this));
		findViewById(R.id.goal_plus).setOnClickListener(new GoalIncreaseClickListener(this));
		goalButton.setOnClickListener(new GoalToggleClickListener(this));
		goalDate.setOnClickListener(new GoalDateClickListener(this));
		// runs once the ruler is laid out
		horizontalScrollView.post(new GoalScrollRunnable(this));
	}

	/**
	 * Both the label and the selected state follow isOpenGoal, so call this after each change to
	 * it.
	 */
	void changeGoalButton() {
		goalButton.setText(isOpenGoal ? R.string.goal_on : R.string.goal_off);
		goalButton.setSelected(isOpenGoal);
	}
}
