/*
 * Walks the headline tab of MainActivity with the Lists helpers. The Lists.Data rule prepares the
 * database and part lists, and it resets the help flag before each test. The gallery is the first
 * shown Gallery under content and is re-read after each reload. In order, the test covers the help
 * overlay, the first page of nine items, taps that open an article or the picture viewer, paging
 * by a swipe and the arrow, and an item of an unhandled sugfrom that starts nothing.
 */
package com.ellavel.nfrwzk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.ImageDetailActivity;
import com.ellavel.nfrwzk.ui.MainActivity;
import com.utils.cache.PerfHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Rule
	public final Lists.Data data = new Lists.Data();

	static Gallery gallery(MainActivity main) {
		// Returns null until a Gallery is shown, which the awaits below rely on.
		return Lists.first(main.findViewById(R.id.content), Gallery.class, 0);
	}

	@Test
	public void headlinesOpenByKindAndPageOn() {
		MainActivity main = Lists.main();
		Lists.tab(main, "toutiao");
		// the first visit shows the help, a tap hides it for good
		View help = main.findViewById(R.id.rl_toutiao_help);
		assertEquals(View.VISIBLE, help.getVisibility());
		main.findViewById(R.id.iv_toutiao_help).performClick();
		assertEquals(View.GONE, help.getVisibility());
		assertTrue(PerfHelper.getBooleanData("toutiao_help"));
		// page 0: the gallery ad, then the headlines' first eight
		Lists.await(() -> gallery(main) != null && gallery(main).getCount() == 9);
		Gallery g = gallery(main);
		// The adapter builds position 1's view, the first headline, so its title and date are read
		// without any layout pass.
		View first = g.getAdapter().getView(1, null, g);
		assertEquals("城市清晨的第一班公交", ((TextView) first.findViewById(R.id.home_gallery_title)).getText().toString());
		assertFalse(((TextView) first.findViewById(R.id.date)).getText().toString().isEmpty());

		// Position 1 opens ArticleActivity with the item, the column's name and an index into
		// ShareApplication.tempList.
		g.performItemClick(null, 1, 1);
		Intent article = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("头条", article.getStringExtra("part_name"));
		Listitem item = (Listitem) article.getSerializableExtra("item");
		assertEquals("1101", item.nid);
		// the reader steps through the gallery's articles from the tapped one
		assertEquals(item, ShareApplication.tempList.get(article.getIntExtra("current_index", -1)));

		// Position 8 holds an item that opens ImageDetailActivity, with index 0, instead of an
		// article.
		g.performItemClick(null, 8, 8);
		Intent pictures = shadowOf(main).getNextStartedActivity();
		assertEquals(ImageDetailActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals(0, pictures.getIntExtra("current_index", -1));

		// a swipe on past the last item shows the arrow to the next page
		g.setSelection(8);
		ShadowLooper.idleMainLooper();
		// With the last item selected, a right-to-left swipe from x 300 to 100 within 10 ms is
		// what shows the right arrow.
		g.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		g.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0));
		View right = main.findViewById(R.id.right);
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		Lists.await(() -> gallery(main).getCount() == 3);
		// The next page is loaded in place, and nid 1108 comes right after position 0.
		assertEquals("1108", ((Listitem) gallery(main).getItemAtPosition(1)).nid);

		// an item of a kind no screen shows opens nothing (a device finds no screen for it)
		((Listitem) gallery(main).getItemAtPosition(1)).sugfrom = 2;
		// Robolectric now resolves each started intent against the declared activities, as a
		// device does, and the record is cleared so that null afterwards means nothing was
		// started.
		shadowOf(main.getApplication()).checkActivities(true);
		shadowOf(main).clearNextStartedActivities();
		gallery(main).performItemClick(null, 1, 1);
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
