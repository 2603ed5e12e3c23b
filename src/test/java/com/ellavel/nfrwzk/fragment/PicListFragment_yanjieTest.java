/*
 * Checks the picture tab's two grids in MainActivity. The story grid shows sixteen items a page in
 * two columns, loads the next page from its footer and opens an item as an article. After a failed
 * load it shows a reload text, and tapping that loads the page. The picture-set tab ("renwu")
 * refreshes through its pull-to-refresh header, replacing the page, and opens a set in
 * ImageDetailActivity. Each test runs inside the Lists.Data rule. Setting StubServer.OFFLINE makes
 * loads fail until a test clears it.
 */
package com.ellavel.nfrwzk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.ImageDetailActivity;
import com.ellavel.nfrwzk.ui.MainActivity;
import com.ellavel.view.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stub.StubServer;

/** The picture tab's two grids: picture stories and picture sets. */
@RunWith(RobolectricTestRunner.class)
public class PicListFragment_yanjieTest {

	@Rule
	public final Lists.Data data = new Lists.Data();

	@Test
	public void pictureStoriesLoadMoreAndOpenTheArticle() {
		MainActivity main = Lists.main();
		// The rbpic button switches MainActivity to the picture tab.
		main.findViewById(R.id.rbpic).performClick();
		View content = main.findViewById(R.id.content);
		// the first picture tab is the story grid: sixteen a page, in two columns
		Lists.await(() -> Lists.shown(content, TextView.class, R.id.item_title).size() == 16);
		LinearLayout columns = Lists.first(content, LinearLayout.class, R.id.container);
		// Sixteen items in two columns leave 8 in each; child 1 is the second column.
		assertEquals(8, ((LinearLayout) columns.getChildAt(1)).getChildCount());

		// Tapping the footer asks for the next page, which adds 2 items, so 16 + 2 = 18 captions.
		Lists.first(content, LinearLayout.class, R.id.footer_content).performClick();
		Lists.await(() -> Lists.shown(content, TextView.class, R.id.item_title).size() == 18);
		// Index 17 is the last of the 18, the only item of the second page after the first.
		TextView last = Lists.shown(content, TextView.class, R.id.item_title).get(17);
		assertEquals("影像日记（十四）", last.getText().toString());
		// the short last page takes the footer away
		assertEquals(null, Lists.first(content, LinearLayout.class, R.id.footer_content));

		// The tap on the caption itself opens the article.
		last.performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("tupiangushi", open.getStringExtra("parttype"));
		assertEquals("图片故事", open.getStringExtra("part_name"));
		// current_index counts across pages, so the last item is at 17, not at its place on page
		// two.
		assertEquals(17, open.getIntExtra("current_index", -1));
		assertEquals("1518", ((Listitem) open.getSerializableExtra("item")).nid);
	}

	@Test
	public void pictureStoriesThatFailToLoadShowTheReloadTextWhoseTapLoadsThem() {
		MainActivity main = Lists.main();
		// Set before the tab is opened, so the first load of the story grid fails.
		Lists.offline(main);
		main.findViewById(R.id.rbpic).performClick();
		View content = main.findViewById(R.id.content);
		// The list being present with no loading view left marks the end of the failed load.
		Lists.await(() -> Lists.first(content, View.class, R.id.listview) != null
				&& Lists.first(content, View.class, R.id.loadingView) == null);
		// Runs the main-thread work that places the reload text, so its position can be read.
		ShadowLooper.idleMainLooper();
		TextView reload = Lists.first(content, TextView.class, R.id.info);
		// below the shortened list, within the screen
		assertEquals("重新加载", reload.getText().toString());
		// Its top must lie inside its parent's height, or the text would be off screen.
		assertTrue(reload.getTop() < ((View) reload.getParent()).getHeight());

		// Cleared before the tap, so the reload reaches the server and brings the first page of
		// 16.
		System.clearProperty(StubServer.OFFLINE);
		reload.performClick();
		Lists.await(() -> Lists.shown(content, TextView.class, R.id.item_title).size() == 16);
	}

	@Test
	public void pictureSetsRefreshAndOpenTheViewer() {
		MainActivity main = Lists.main();
		main.findViewById(R.id.rbpic).performClick();
		// The picture-set grid is the "renwu" tab within the picture tab.
		Lists.tab(main, "renwu");
		View content = main.findViewById(R.id.content);
		Lists.await(() -> Lists.shown(content, TextView.class, R.id.draw_text_title).size() == 2);

		PullToRefreshListView list = Lists.first(content, PullToRefreshListView.class, 0);
		TextView updated = Lists.first(list, TextView.class, R.id.pull_to_refresh_updated_at);
		// The header's updated-at text is kept so the refresh can be seen to end when that text
		// changes.
		String before = updated.getText().toString();
		// Tapping the first header view of the pull-to-refresh list starts the refresh.
		shadowOf(list).getHeaderViews().get(0).performClick();
		// the page is loaded again in place of the old one, and the header tells when
		Lists.await(() -> !updated.getText().toString().equals(before));
		// Still two titles after the refresh, so the page replaced the old one rather than being
		// appended.
		assertEquals(2, Lists.shown(content, TextView.class, R.id.draw_text_title).size());

		TextView second = Lists.shown(content, TextView.class, R.id.draw_text_title).get(1);
		assertEquals("街头音乐人", second.getText().toString());
		second.performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(ImageDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("renwu", open.getStringExtra("type"));
		assertEquals("5002", ((PicItem) open.getSerializableExtra("content")).nid);
		// current_index is the tapped set's position, 1 for the second of two.
		assertEquals(1, open.getIntExtra("current_index", -1));
		// After the tap, the static ShareApplication.itemList holds both sets of the page.
		assertEquals(2, ShareApplication.itemList.size());
	}
}
