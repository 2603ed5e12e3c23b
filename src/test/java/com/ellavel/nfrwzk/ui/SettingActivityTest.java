/*
 * Exercises the settings screen, the favourites screen it opens, and the home screen under
 * Robolectric. Three helpers are shared: openSettings builds SettingActivity as the main screen's
 * menu would, click presses a view and returns the activity that press started, and find walks a
 * view tree for a TextView with the given text. Tests seed DBHelper tables, PerfHelper preferences
 * and the shared image fetcher directly, then check what the screens start, show or remove. Tests
 * that call startServer need the local server for their loads.
 */
package com.ellavel.nfrwzk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.AppTestSupport;
import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.fragment.HomeFragment;
import com.ellavel.nfrwzk.fragment.PicListFragment_fm;
import com.ellavel.nfrwzk.setting.FeedBack;
import com.ellavel.nfrwzk.setting.TextSize;
import com.ellavel.nfrwzk.weibo.WeiboGuanliActivity;
import com.utils.FileUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Settings screen, favourites and the home screen variant, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * setup runs create, start and resume, so views and click listeners exist before any click.
	 */
	static SettingActivity openSettings() {
		// MainActivity's options menu sends this intent.
		return Robolectric.buildActivity(SettingActivity.class,
				new Intent(ShareApplication.instance, SettingActivity.class)).setup().get();
	}

	static Intent click(Activity a, int id) {
		// Asserting the result of performClick fails the test at once when the view has no click
		// listener, rather than later through a missing intent.
		assertTrue(a.findViewById(id).performClick());
		// getNextStartedActivity also removes the intent, so each call sees only what its own
		// click started; null means the click started nothing.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The first view under root that shows text. */
	static View find(View root, String text) {
		// Matching is exact on the whole text, so a TextView whose text only contains the target
		// is not returned.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		// The search is depth first in child order, so the first match in layout order wins; it
		// returns null when nothing under root matches.
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), text);
				if (v != null)
					return v;
			}
		return null;
	}

	@Test
	public void rowsOpenTheirScreensAndTextModeToggles() {
		SettingActivity a = openSettings();
		// Each row starts its own screen; every click consumes its intent, so the next assertion
		// reads only the next row's.
		assertEquals(TextSize.class.getName(), click(a, R.id.tree).getComponent().getClassName());
		assertEquals(FavoritesActivity.class.getName(), click(a, R.id.favorite).getComponent().getClassName());
		assertEquals(CommentListActivity.class.getName(), click(a, R.id.Comments).getComponent().getClassName());
		assertEquals(WeiboGuanliActivity.class.getName(), click(a, R.id.share_manager).getComponent().getClassName());
		assertEquals(FeedBack.class.getName(), click(a, R.id.feedbak).getComponent().getClassName());

		// The expected toast and icon depend on the mode stored before the click, so the test
		// works from whichever state is stored.
		boolean before = PerfHelper.getBooleanData("model_text");
		// Switching text mode starts no activity, so the returned intent is null.
		assertNull(click(a, R.id.setting_model));
		assertEquals(!before, PerfHelper.getBooleanData("model_text"));
		assertEquals(before ? "文字模式已关闭" : "文字模式已开启", ShadowToast.getTextOfLatestToast());
		// The icon shows the new state, so a switch from off to on must show the open drawable.
		assertEquals(before ? R.drawable.wb_tuijian_close : R.drawable.wb_tuijian_open,
				shadowOf(((ImageView) a.findViewById(R.id.model_text)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void clearCacheAsksThenEmptiesDbFilesAndImages() throws Exception {
		AppTestSupport.startServer();
		// A fresh process: the main screen makes the shared image fetcher, as on the app's start.
		ShareApplication.imageFetcher = null;
		Robolectric.buildActivity(MainActivity.class).setup();
		DBHelper db = DBHelper.getDBHelper();
		Listitem cached = new Listitem();
		cached.nid = "9001";
		cached.cid = "clearcache";
		// The row uses a cid that nothing else uses, so the later select on that cid can only find
		// this row.
		cached.getMark();
		db.insert(Arrays.asList(cached), "listitemarticle", Listitem.class);
		// The file is named after the nid under sdPath's html folder; its parent folders are made
		// first, and createNewFile must report that it made a new file.
		File html = new File(FileUtils.sdPath + "html/9001.html");
		html.getParentFile().mkdirs();
		assertTrue(html.createNewFile());
		// A 4 by 4 bitmap under the same key gives the image cache one entry that clearing must
		// remove from both memory and disk.
		ShareApplication.imageFetcher.mImageCache.addBitmapToCache("9001", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

		SettingActivity a = openSettings();
		a.findViewById(R.id.clearup).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要清除缓存吗？", shadowOf(dialog).getMessage().toString());
		// Confirming starts the clear; its end is detected through the toast, which the wait below
		// polls for.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertTrue(AppTestSupport.waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast())));
		// All four stores are checked: the database rows, the html file, and the memory and disk
		// image caches.
		assertTrue(db.select("listitemarticle", Listitem.class, "cid='clearcache'", 0, 10).isEmpty());
		assertFalse(html.exists());
		assertNull(ShareApplication.imageFetcher.mImageCache.getBitmapFromMemCache("9001"));
		assertNull(ShareApplication.imageFetcher.mImageCache.getBitmapFromDiskCache("9001"));
	}

	@Test
	public void favouritesShowTheSavedItemsInThreeTabsAndOpenThem() throws Exception {
		DBHelper db = DBHelper.getDBHelper();
		Listitem article = new Listitem();
		article.nid = "1102";
		article.cid = "toutiao";
		article.title = "收藏：小镇图书馆";
		article.getMark();
		// Articles go into listitemfa and pictures into listitempicfa, which feed the article tab
		// and the picture tab.
		db.insertObject(article, "listitemfa");
		PicItem picture = new PicItem();
		picture.nid = "8801";
		picture.title = "收藏：春天的花";
		db.insertObject(picture, "listitempicfa");

		Intent open = click(openSettings(), R.id.favorite);
		FavoritesActivity fa = Robolectric.buildActivity(FavoritesActivity.class, open).setup().get();
		View content = fa.findViewById(R.id.content);
		// The list fills asynchronously, so the test waits for the title text before reading the
		// adapter.
		assertTrue(AppTestSupport.waitFor(() -> find(content, article.title) != null));
		ListView list = (ListView) fa.findViewById(R.id.infomationlist);
		int row = 0;
		// The list can hold headers or other saved rows, so the loop scans positions for a
		// Listitem with this nid; it has no upper bound and depends on the wait above having shown
		// the article.
		while (!(list.getItemAtPosition(row) instanceof Listitem) || !article.nid.equals(((Listitem) list.getItemAtPosition(row)).nid))
			row++;
		// The test passes a null view, and the started intent must still carry the Listitem at
		// that position as its item extra.
		list.performItemClick(null, row, row);
		Intent read = shadowOf(fa).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), read.getComponent().getClassName());
		assertEquals(article.nid, ((Listitem) read.getSerializableExtra("item")).nid);

		// The picture tab replaces the list in content, and its entry is clicked through the view
		// that shows its title.
		fa.findViewById(R.id.btn_pic).performClick();
		assertTrue(AppTestSupport.waitFor(() -> find(content, picture.title) != null));
		find(content, picture.title).performClick();
		Intent view = shadowOf(fa).getNextStartedActivity();
		assertEquals(ImageDetailActivity.class.getName(), view.getComponent().getClassName());
		assertEquals(picture.nid, ((PicItem) view.getSerializableExtra("content")).nid);

		fa.findViewById(R.id.btn_fm).performClick();
		// Fragment transactions are posted, so the main looper is run before the test reads the
		// fragment in content.
		ShadowLooper.idleMainLooper();
		assertTrue(fa.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PicListFragment_fm);
	}

	@Test
	public void homeRestoredFromItsSavedStateKeepsOneGallery() {
		AppTestSupport.startServer();
		// PerfHelper is pointed at the application's preferences before HomeActivity is built.
		PerfHelper.getPerferences(ShareApplication.instance);
		org.robolectric.android.controller.ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		// Waiting for the gallery adapter makes sure the home fragment has loaded before the
		// activity is recreated.
		assertTrue(AppTestSupport.waitFor(() -> ((Gallery) c.get().findViewById(R.id.top_Gallery)).getAdapter() != null));
		// recreate destroys and rebuilds the activity from its saved state; home_content must then
		// hold exactly one child, owned by HomeFragment.
		HomeActivity h = c.recreate().get();
		assertEquals(1, ((ViewGroup) h.findViewById(R.id.home_content)).getChildCount());
		assertTrue(h.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof HomeFragment);
	}

	@Test
	public void homeShowsTheHeadlineGalleryAndItsButtonsOpenTheMainScreen() {
		AppTestSupport.startServer();
		PerfHelper.getPerferences(ShareApplication.instance);
		// With toutiao_help set to false the help overlay shows, and clicking its image must hide
		// it.
		PerfHelper.setInfo("toutiao_help", false);
		HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertTrue(h.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof HomeFragment);
		View help = h.findViewById(R.id.rl_toutiao_help);
		assertEquals(View.VISIBLE, help.getVisibility());
		h.findViewById(R.id.iv_toutiao_help).performClick();
		assertEquals(View.GONE, help.getVisibility());

		Gallery gallery = (Gallery) h.findViewById(R.id.top_Gallery);
		assertTrue(AppTestSupport.waitFor(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() > 1));
		int k = 0;
		// Entries whose isad is the string "true" are skipped, so k stops at the first non-ad
		// entry, which the served data makes the article with nid 1101.
		while ("true".equals(((Listitem) gallery.getAdapter().getItem(k)).isad))
			k++;
		Listitem first = (Listitem) gallery.getAdapter().getItem(k);
		assertEquals("城市清晨的第一班公交", first.title);
		// The clicked view comes from the adapter at position k, so the listener receives a real
		// item view.
		gallery.performItemClick(gallery.getAdapter().getView(k, null, gallery), k, k);
		Intent read = shadowOf(h).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("1101", ((Listitem) read.getSerializableExtra("item")).nid);

		Intent settings = click(h, R.id.btn_set);
		assertEquals(MainActivity.class.getName(), settings.getComponent().getClassName());
		// Both buttons start MainActivity and differ only in init_part: 3 for settings and 4 for
		// help. The default of -1 makes a missing extra fail.
		assertEquals(3, settings.getIntExtra("init_part", -1));
		assertEquals(4, click(h, R.id.btn_help).getIntExtra("init_part", -1));
	}
}
