/*
 * Tests the shehui column's article list and the favourites list, both PullToRefreshListViews
 * counted by Lists.rows. Lists.Data prepares the database and part lists before each test, and
 * afterwards it clears the offline property and the local list file that the offline test writes.
 * scrollToEnd drives the list's scroll listener by hand, so paging runs without real scrolling.
 * The tests cover paging and read marks, long-press deletion with an empty second page, importing
 * a local list.json while offline, and loading again after a failed load.
 */
package com.ellavel.nfrwzk.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.FavoritesActivity;
import com.ellavel.nfrwzk.ui.MainActivity;
import com.utils.FileUtils;
import com.utils.cache.DBHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListFragment_cmnTest {

	@Rule
	public final Lists.Data data = new Lists.Data();

	/** The list comes to rest at its last row. */
	static void scrollToEnd(ListView l) {
		AbsListView.OnScrollListener s = shadowOf(l).getOnScrollListener();
		// The listener is told the last two of all items are visible and then that scrolling
		// stopped, the sequence a fling to the end gives.
		s.onScroll(l, l.getCount() - 2, 2, l.getCount());
		s.onScrollStateChanged(l, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void articlesLoadMoreOpenAndShowRead() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		Lists.tab(main, "shehui");
		// the head row and the first fifteen, then the footer for more
		Lists.await(() -> Lists.rows(main) == 16 && Lists.list(main).getFooterViewsCount() == 1);
		ListView l = Lists.list(main);
		// Positions count the list's header view, so position 2 is the first article after the
		// head row.
		assertEquals("社区食堂开张", ((Listitem) l.getItemAtPosition(2)).title);

		scrollToEnd(l);
		// Scrolling to the end brings the last two articles, 18 rows, and the footer goes since no
		// more remain.
		Lists.await(() -> Lists.rows(main) == 18 && Lists.list(main).getFooterViewsCount() == 0);
		assertEquals("街巷纪事（十二）", ((Listitem) l.getItemAtPosition(18)).title);

		l.performItemClick(null, 2, 2);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("社会", open.getStringExtra("part_name"));
		// The index passed to the reader is one less than the tapped list position, 2.
		assertEquals(1, open.getIntExtra("current_index", -1));
		Listitem read = (Listitem) open.getSerializableExtra("item");
		assertEquals("1301", read.nid);

		// the reader marks it read; back on the list its row shows so
		LocalDataStore.markRead(read.n_mark);
		c.pause().resume();
		// getView builds row 2 afresh, so its title colour shows the read mark as the adapter sees
		// it after the resume.
		TextView title = (TextView) l.getAdapter().getView(2, null, l).findViewById(R.id.title);
		assertEquals(main.getResources().getColor(R.color.list_item_title_color_r), title.getCurrentTextColor());
	}

	@Test
	public void favouritesDeleteOnLongPressAndEndAtAnEmptyPage() throws Exception {
		List<Listitem> favs = new ArrayList<Listitem>();
		// Fifteen favourites, nids 1301 to 1315, each with its mark computed after nid and cid are
		// set, are written straight into listitemfa.
		for (int i = 0; i < 15; i++) {
			Listitem f = new Listitem();
			f.nid = "" + (1301 + i);
			f.cid = "shehui";
			f.getMark();
			favs.add(f);
		}
		DBHelper.getDBHelper().insert(favs, "listitemfa", Listitem.class);
		FavoritesActivity fav = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
		Lists.await(() -> Lists.rows(fav) == 15 && Lists.list(fav).getFooterViewsCount() == 1);

		// a full first page asks for the next, which is empty: the footer goes
		scrollToEnd(Lists.list(fav));
		Lists.await(() -> Lists.list(fav).getFooterViewsCount() == 0);

		ListView l = Lists.list(fav);
		// The long-press must report the event as consumed and open a confirm dialog; position 1
		// is the first favourite, nid 1301.
		assertEquals(true, l.getOnItemLongClickListener().onItemLongClick(l, null, 1, 1));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The confirm's handling is posted, so the looper is idled before the rows are counted.
		ShadowLooper.idleMainLooper();
		assertEquals(14, Lists.rows(fav));
		assertEquals(fav.getString(R.string.cancel_collect), ShadowToast.getTextOfLatestToast());
		// select_Obj_last gives null once no row has that nid.
		assertEquals(null, DBHelper.getDBHelper().select_Obj_last("listitemfa", Listitem.class, "nid='1301'"));
	}

	@Test
	public void offlineImportsTheLocalList() throws Exception {
		File local = new File(FileUtils.sdPath + "html/shehui/list.json");
		local.getParentFile().mkdirs();
		// Two entries in the server list's shape, the first without a title.
		Files.write(local.toPath(), "{\"list\":[{\"id\":\"1301\"},{\"id\":\"1302\",\"title\":\"离线二\"}]}"
				.getBytes(StandardCharsets.UTF_8));
		// each visit lists each article once
		for (int visit = 0; visit < 3; visit++) {
			// All three visits use the same database, and each expects exactly two rows, so an
			// import that added its entries again would fail.
			MainActivity main = Lists.main();
			// Passing the application also makes its ConnectivityManager report no network, not
			// only the server falling silent.
			Lists.offline(main, main.getApplication());
			Lists.tab(main, "shehui");
			Lists.await(() -> Lists.rows(main) == 2);
			assertEquals("离线二", ((Listitem) Lists.list(main).getItemAtPosition(2)).title);
		}
	}

	@Test
	public void aFailedLoadOffersToLoadAgain() {
		MainActivity main = Lists.main();
		// With no contexts, only the property is set: the device still reports a network, but the
		// server stops answering.
		Lists.offline();
		Lists.tab(main, "shehui");
		// nothing listed: the loading view stays, offering to load again
		String loadAgain = main.getString(R.string.loadAgain);
		// The loading text is found among the shown TextViews under content by its id.
		TextView again = Lists.first(main.findViewById(R.id.content), TextView.class, R.id.loading_text);
		Lists.await(() -> loadAgain.equals(again.getText().toString()));
		assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		// Clearing the property brings the server back, and a tap on the same view loads the full
		// 16 rows.
		System.clearProperty(stub.StubServer.OFFLINE);
		again.performClick();
		Lists.await(() -> Lists.rows(main) == 16);
	}
}
