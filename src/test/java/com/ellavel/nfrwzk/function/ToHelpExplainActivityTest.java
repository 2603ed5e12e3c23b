/*
 * Checks the help and common-problems screens. swipe() sends a down, four evenly spaced moves and
 * an up to the gallery, then runs the main looper 100 frames of 16 ms so the fling settles.
 * markedDot returns which of the 8 indicator dots in the selected page shows img_3, or -1 if none
 * does. The help test flings forward twice and back once and checks the page and dot, then closes
 * the screen.
 */
package com.ellavel.nfrwzk.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.view.MyHomeGallery;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Help pages and common problems from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class ToHelpExplainActivityTest {

	/** A finger swipe across the gallery, then its scrolling frames. */
	static void swipe(View gallery, float from, float to) {
		long t = SystemClock.uptimeMillis();
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
		for (int i = 1; i <= 4; i++)
			gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 4, 200, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, 200, 0));
		// 100 frames of 16 ms is 1600 ms of clock time, each frame running one queued main-thread
		// task.
		for (int i = 0; i < 100; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	static int markedDot(MyHomeGallery gallery) {
		LinearLayout dots = (LinearLayout) gallery.getSelectedView().findViewById(R.id.indicators);
		// Every page carries 8 dots, one per help page.
		assertEquals(8, dots.getChildCount());
		for (int i = 0; i < dots.getChildCount(); i++)
			if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.img_3)
				return i;
		return -1;
	}

	@Test
	public void helpPagesMoveOnePagePerFlingAndClose() {
		ToHelpExplainActivity activity = Robolectric.buildActivity(ToHelpExplainActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), ToHelpExplainActivity.class)).setup().get();
		MyHomeGallery gallery = (MyHomeGallery) activity.findViewById(R.id.HomeGallery);
		assertEquals(0, markedDot(gallery));
		// Two right-to-left swipes move forward one page each, from 0 to 2.
		swipe(gallery, 280, 40);
		swipe(gallery, 280, 40);
		assertEquals(2, gallery.getSelectedItemPosition());
		assertEquals(2, markedDot(gallery));
		// One left-to-right swipe moves back a single page, to 1.
		swipe(gallery, 40, 280);
		assertEquals(1, gallery.getSelectedItemPosition());
		activity.findViewById(R.id.quit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void commonProblemsPageCloses() {
		CommonProblemActivity activity = Robolectric.buildActivity(CommonProblemActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), CommonProblemActivity.class)).setup().get();
		activity.findViewById(R.id.content_return).performClick();
		assertTrue(activity.isFinishing());
	}
}
