/*
 * Checks ColumnSortingActivity. touch() feeds DragListView one MotionEvent stamped with the
 * current uptime. A drag is a down on a row's handle (part_dric), a short move, a move onto the
 * target row and an up or a cancel. The first test saves through the title bar and reads the new
 * part_index values back from part_list. The second counts window-manager views to see that the
 * floating row appears during the drag and goes on cancel. initparts fills the default columns
 * before each screen is built.
 */
package com.ellavel.nfrwzk.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ellavel.AppTestSupport;
import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.view.DragListView;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Column sorting from the main menu: drag a column by its handle within its group, then save. */
@RunWith(RobolectricTestRunner.class)
public class ColumnSortingActivityTest {

	static void touch(DragListView list, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The same time is used as down time and event time, with meta state 0.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void dragWithinGroupAndSaveRenumbersParts() throws Exception {
		DBHelper db = DBHelper.getDBHelper();
		// Fills part_list with the default columns, so the groups and their rows exist.
		db.initparts();
		ColumnSortingActivity activity = Robolectric.buildActivity(ColumnSortingActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), ColumnSortingActivity.class)).setup().get();
		DragListView list = (DragListView) activity.findViewById(R.id.list);
		// row 0 is the 报道 header; rows 1 to 4 its columns 要闻 时政 财经 文化
		View from = list.getChildAt(1), to = list.getChildAt(3);
		// Five pixels inside the handle's left edge, so the down lands on the handle.
		float x = from.findViewById(R.id.part_dric).getLeft() + 5;
		touch(list, MotionEvent.ACTION_DOWN, x, from.getTop() + 5);
		// A 20-pixel move on the same row comes before the jump to the target row.
		touch(list, MotionEvent.ACTION_MOVE, x, from.getTop() + 25);
		touch(list, MotionEvent.ACTION_MOVE, x, to.getTop() + 5);
		// Dropping row 1 (要闻) on row 3 turns 要闻 时政 财经 文化 into 时政 财经 要闻 文化.
		touch(list, MotionEvent.ACTION_UP, x, to.getTop() + 5);
		// The flag keyed change_126 is set when the drop ends, before any save; 126 is also the
		// part_type queried below.
		assertTrue(PerfHelper.getBooleanData("change_126"));

		ViewGroup titleBar = (ViewGroup) ((ViewGroup) list.getParent()).getChildAt(0);
		// The title bar is the first child of the list's parent, and its second child saves.
		titleBar.getChildAt(1).performClick();
		// Saving finishes the activity, so the database is read only after that.
		assertTrue(AppTestSupport.waitFor(activity::isFinishing));
		List<String> saved = new ArrayList<String>();
		// Reads up to 100 parts of type '126' in stored order, each joined to its new index.
		for (Object p : db.select_col("part_list", Part.class, "part_type='126'", 0, 100))
			saved.add(((Part) p).part_name + ((Part) p).part_index);
		assertEquals("[时政0, 财经1, 要闻2, 文化3]", saved.toString());
		// the group headers are no rows to tap
		assertFalse(list.getAdapter().isEnabled(0));
		assertTrue(list.getAdapter().isEnabled(1));
	}

	@Test
	public void aCancelledDragLeavesNoFloatingRow() throws Exception {
		DBHelper.getDBHelper().initparts();
		ActivityController<ColumnSortingActivity> screen = Robolectric.buildActivity(ColumnSortingActivity.class,
				new Intent().setClass(RuntimeEnvironment.getApplication(), ColumnSortingActivity.class)).setup();
		ColumnSortingActivity activity = screen.get();
		DragListView list = (DragListView) activity.findViewById(R.id.list);
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		// Windows already shown before the drag, the baseline for the counts below.
		int shown = windows.getViews().size();
		View from = list.getChildAt(1);
		float x = from.findViewById(R.id.part_dric).getLeft() + 5;
		try {
			touch(list, MotionEvent.ACTION_DOWN, x, from.getTop() + 5);
			touch(list, MotionEvent.ACTION_MOVE, x, from.getTop() + 25);
			// The drag adds exactly one window, the floating row.
			assertEquals(shown + 1, windows.getViews().size());
			// the system takes the gesture away
			touch(list, MotionEvent.ACTION_CANCEL, x, from.getTop() + 25);
			// Cancel removes that window, leaving the count back at the baseline.
			assertEquals(shown, windows.getViews().size());
		} finally {
			// leaving the screen empties its static group lists
			screen.destroy();
		}
	}
}
