/*
 * Exercises the weight goal screen, whose horizontal ruler maps scroll position to a value. The
 * centre of the view, which is the scroll offset plus half the width, divided by 100 gives the
 * shown number. The tests step with plus and minus, drag the ruler, release it past both ends, and
 * save a goal with its switch and expiry date into member 1.
 */
package com.calrovia.ui.acitvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.calrovia.dp.bean.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GoalActivityTest {
	private GoalActivity open() {
		GoalActivity activity = Robolectric.setupActivity(GoalActivity.class);
		// Idling lets anything the screen posts during setup, such as the initial scroll, run
		// first.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String shown(GoalActivity activity) {
		return activity.currentGoal.getText().toString();
	}

	@Test
	public void plusThenSaveStoresOneMore() {
		GoalActivity activity = open();
		int half = activity.horizontalScrollView.getWidth() / 2;
		// The initial goal is 65.0, so the centre sits at 6500.
		assertEquals(6500 - half, activity.horizontalScrollView.getScrollX());
		activity.findViewById(R.id.goal_plus).performClick();
		// One plus step moves the value from 65.0 to 66.0.
		assertEquals("66.0", shown(activity));
		activity.findViewById(R.id.goal_switch).performClick();
		assertEquals(activity.getString(R.string.goal_on), activity.goalButton.getText().toString());
		activity.goalDate.performClick();
		// The date is set in the popup and then confirmed with its OK button.
		activity.mPopupWindow.setDate("2030-05-06");
		shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.date_ok).performClick();
		assertEquals("2030-05-06", activity.goalDate.getText().toString());
		activity.mTitleRight.performClick();
		// Saving finishes the screen and writes the value, the switch and the date to member 1.
		assertTrue(activity.isFinishing());
		Member member = TestData.store().getMember("1");
		assertEquals(66.0, member.weightGoal, 0);
		assertTrue(member.enableWeightGoal);
		assertEquals("2030-05-06", activity.dateFormat.format(member.weightGoalOfExpireDate));
	}

	@Test
	public void minusAtTheLowerBoundDoesNothing() {
		GoalActivity activity = open();
		int half = activity.horizontalScrollView.getWidth() / 2;
		// A centre of 3050 corresponds to 30.5. Minus leaves the scroll unchanged here, and the
		// shown value stays 65.0 after both the scrollTo and the click.
		activity.horizontalScrollView.scrollTo(3050 - half, 0);
		activity.findViewById(R.id.goal_minus).performClick();
		assertEquals(3050 - half, activity.horizontalScrollView.getScrollX());
		assertEquals("65.0", shown(activity));
	}

	/**
	 * Scrolls the ruler and sends one touch of the given action. It then lets two seconds of
	 * main-looper time pass so delayed settling work runs, and calls computeScroll to apply any
	 * pending scroller step.
	 */
	private static void touch(HorizontalScrollView ruler, int x, int action) {
		ruler.scrollTo(x, 0);
		ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ruler.computeScroll();
	}

	@Test
	public void dragReadsTheValueAndSettlesWithinBothEnds() {
		GoalActivity activity = open();
		HorizontalScrollView ruler = activity.horizontalScrollView;
		int half = ruler.getWidth() / 2;
		touch(ruler, 3000 - half, MotionEvent.ACTION_MOVE);
		// A centre of 3000 reads 30.0. A centre of 30000 reads 300.0 and also swaps the figure
		// drawable.
		assertEquals("30.0", shown(activity));
		Drawable figure = activity.goalImage.getDrawable().getCurrent();
		touch(ruler, 30000 - half, MotionEvent.ACTION_MOVE);
		assertEquals("300.0", shown(activity));
		assertNotSame(figure, activity.goalImage.getDrawable().getCurrent());
		// Released below the lower end, at offset 100, the ruler settles back to centre 3000.
		// Released past the upper end, it settles to centre 30000.
		touch(ruler, 100, MotionEvent.ACTION_UP);
		assertEquals(3000 - half, ruler.getScrollX());
		touch(ruler, 30600, MotionEvent.ACTION_UP);
		assertEquals(30000 - half, ruler.getScrollX());
	}
}
