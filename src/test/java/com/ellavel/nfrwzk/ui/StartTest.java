/*
 * Checks the splash screen, InitActivity, against the local server that is started before each
 * test. runSplash builds the splash, waits until it either starts another activity or finishes,
 * and returns the started intent, or null if none was started. Tests then build MainActivity from
 * that intent, or read what the splash stored. The checks cover the uid in set_user, the part_list
 * rows, the tab switch in the main screen, and the toast shown when the server refuses a uid.
 */
package com.ellavel.nfrwzk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ellavel.AppTestSupport;
import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.fragment.ListFragment_baodao;
import com.ellavel.nfrwzk.fragment.PicListFragment_yanjie;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The splash registers the device, fills part_list from the server and opens the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void server() {
		AppTestSupport.startServer();
	}

	/** Runs the splash until it starts its next screen or finishes; returns that screen's intent. */
	private static Intent runSplash() {
		final InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// peek leaves the intent in place for the getNextStartedActivity call below; the finishing
		// branch covers a splash that closes without starting anything, and then null is returned.
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(init).peekNextStartedActivity() != null || init.isFinishing()));
		return shadowOf(init).getNextStartedActivity();
	}

	@Test
	public void firstStartRegistersFillsPartsAndOpensMain() {
		Intent next = runSplash();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// A successful registration stores an all-digit uid, while the refused case leaves
		// set_user empty.
		assertTrue(PerfHelper.getStringData("set_user").matches("\\d+"));
		// the columns come from the server's part lists (app_update, then app_list + class_file)
		assertTrue(AppTestSupport.waitFor(() -> hasPart("126", "toutiao")));

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// ListFragment_baodao is the fragment the first tab puts into content.
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ListFragment_baodao);
	}

	private static boolean hasPart(String type, String sa) {
		try {
			// Any exception from the select counts as not found, so waitFor keeps polling instead
			// of failing while the rows are still being written.
			return !DBHelper.getDBHelper().select_col("part_list", Part.class,
					"part_type='" + type + "' and part_sa='" + sa + "'", 0, 1).isEmpty();
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	public void tabMovesItsMarkerAndPutsItsFragmentInContent() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, runSplash()).setup().get();
		main.findViewById(R.id.rbpic).performClick();
		// the marker slides for 400 ms, then the tab's fragment replaces the shown one
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PicListFragment_yanjie);
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_part2_move).getVisibility());
		// Only the selected tab's marker is visible, and the first tab's marker becomes invisible.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.main_part1_move).getVisibility());
	}

	@Test
	public void serverRefusingTheUidToastsAndKeepsNoUid() {
		// a device that reports no model: the server's getuid needs it and answers code 0
		ShadowBuild.setModel("");
		runSplash();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_error),
				ShadowToast.getTextOfLatestToast());
		// An empty string rather than digits shows that no uid was stored.
		assertEquals("", PerfHelper.getStringData("set_user"));
	}
}
