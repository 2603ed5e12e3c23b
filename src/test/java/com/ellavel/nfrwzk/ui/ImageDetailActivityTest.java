/*
 * Tests ImageDetailActivity, the picture viewer, mostly as the picture grid opens it. The first
 * page of the renwu column is loaded with PicListFragment.loadPage and stored in
 * ShareApplication.itemList, and one PicItem with its index is passed in. Each open waits until
 * the load indicator is gone, and then the pager, title, index and description reflect the chosen
 * set. Timed UI such as the description drawer and tap-to-hide bars is driven by idling the main
 * looper one second at a time. Toolbar checks read toasts, files under FileUtils.sdPath, the
 * listitempicfa table, WXAPIFactory.sent and started intents.
 */
package com.ellavel.nfrwzk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ellavel.AppTestSupport;
import com.ellavel.app.ShareApplication;
import com.ellavel.entity.PicItem;
import com.ellavel.entity.PicListItem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.fragment.PicListFragment;
import com.ellavel.view.ImageDetailViewPager;
import com.ellavel.weibo.WeibofenxiangActivity;
import com.ellavel.zoom.GestureImageView;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.utils.FileUtils;
import com.utils.Urls;
import com.utils.cache.DBHelper;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The picture viewer: a set's pages, its bars and description, and the toolbar's jobs. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {

	/**
	 * Started once for the class, since every test loads sets from the server.
	 */
	@BeforeClass
	public static void server() {
		AppTestSupport.startServer();
	}

	private static ImageDetailActivity open(Intent intent) {
		ImageDetailActivity a = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
		// The load view going GONE marks the end of loading, even when no pictures were found.
		assertTrue(AppTestSupport.waitFor(() -> a.load.getVisibility() == View.GONE));
		return a;
	}

	private static String text(ImageDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * A down and an up at the same point 50 ms apart make one tap; idling afterwards lets delayed
	 * tap handling and the bar animations run.
	 */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		idleOneSecond();
	}

	private static void idleOneSecond() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Opens set index of the picture grid's first column with the extras its click listener sends. */
	private static ImageDetailActivity openGridSet(int index) throws Exception {
		// Loads the renwu column from position 0, 16 items, the way the grid loads its first page.
		List items = PicListFragment.loadPage(Urls.draw_list, "renwu", 0, 16, true).list;
		ShareApplication.itemList = items;
		Intent intent = new Intent(ShareApplication.instance, ImageDetailActivity.class);
		intent.putExtra("type", "renwu");
		intent.putExtra("content", (PicItem) items.get(index));
		intent.putExtra("current_index", index);
		return open(intent);
	}

	private static void waitForPicture(ImageDetailActivity a) {
		// The first page's GestureImageView has a drawable with a positive width only once its
		// picture has loaded.
		GestureImageView image = (GestureImageView) a.mPager.getChildAt(0).findViewById(R.id.imageView);
		assertTrue(AppTestSupport.waitFor(() -> image.getDrawable().getIntrinsicWidth() > 0));
	}

	@Test
	public void showsASetOfThePictureGrid() throws Exception {
		ImageDetailActivity a = openGridSet(0);
		ImageDetailViewPager pager = (ImageDetailViewPager) a.findViewById(R.id.pager);
		// The first set has three pictures. The index reads n/total, and the description joins the
		// set's text and the picture's text.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("1/3", text(a, R.id.item_index));
		assertEquals("手艺人（1）", text(a, R.id.draw_title));
		assertEquals("几位手艺人的日常。 第1张。", text(a, R.id.draw_content));
		waitForPicture(a);
		// Moving to page 2 updates the index to 3/3 and the title to the third picture's.
		pager.setCurrentItem(2);
		assertEquals("3/3", text(a, R.id.item_index));
		assertEquals("手艺人（3）", text(a, R.id.draw_title));

		// The description slides in on opening and out from its handle.
		idleOneSecond();
		assertTrue(a.drawdes.isOpened());
		a.findViewById(R.id.show_des).performClick();
		idleOneSecond();
		assertFalse(a.drawdes.isOpened());

		// The first tap hides both bars, and the second shows them again.
		tap(pager);
		assertEquals(View.GONE, a.findViewById(R.id.top_bar).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.bottom_bar).getVisibility());
		tap(pager);
		assertEquals(View.VISIBLE, a.findViewById(R.id.top_bar).getVisibility());
	}

	@Test
	public void downloadsSharesFavouritesAndStepsThroughTheGridsSets() throws Exception {
		ImageDetailActivity a = openGridSet(1);
		waitForPicture(a);

		// Download saves the current picture under download/ with its file name, here 3.png, and
		// toasts.
		a.findViewById(R.id.draw_download).performClick();
		assertEquals("图片已保存到存储卡", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(FileUtils.sdPath + "download/3.png").isFile());

		// The set's nid is 5002; the favourite button adds a listitempicfa row, and the second
		// click removes it.
		String favourite = "nid='5002'";
		a.findViewById(R.id.draw_fav).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(DBHelper.getDBHelper().select_Obj_last("listitempicfa", PicItem.class, favourite));
		a.findViewById(R.id.draw_fav).performClick();
		assertNull(DBHelper.getDBHelper().select_Obj_last("listitempicfa", PicItem.class, favourite));

		WXAPIFactory.wxAppInstalled = true;
		// Counts the recorded requests instead of clearing them, so the new one is found at index
		// before.
		int before = WXAPIFactory.sent.size();
		share(a, 0);
		assertTrue(AppTestSupport.waitFor(() -> WXAPIFactory.sent.size() > before));
		SendMessageToWX.Req sent = WXAPIFactory.sent.get(before);
		// The WeChat share carries the absolute URL of the current picture and a thumbnail.
		assertEquals("http://cms.example/images/3.png", ((WXImageObject) sent.message.mediaObject).imageUrl);
		assertNotNull(sent.message.thumbData);
		// The mail share uses the picture title as subject and text, with the image attached as a
		// stream.
		share(a, 1);
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("街头音乐人（1）", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("街头音乐人（1）", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
		// The weibo share passes sname sina and the picture's server-relative path.
		share(a, 2);
		Intent weibo = shadowOf(a).getNextStartedActivity();
		assertEquals(WeibofenxiangActivity.class.getName(), weibo.getComponent().getClassName());
		assertEquals("sina", weibo.getStringExtra("sname"));
		assertEquals("/images/3.png", weibo.getStringExtra("shareURL"));

		// The grid's second and last set: no next one, the first one before it.
		a.findViewById(R.id.draw_next).performClick();
		assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
		// Previous loads set 5001, and its first picture's title shows.
		a.findViewById(R.id.draw_previous).performClick();
		assertTrue(AppTestSupport.waitFor(() -> "手艺人（1）".equals(text(a, R.id.draw_title))));
		assertEquals("5001", a.current_item.nid);
	}

	/**
	 * Opens the share dialog and picks entry target; these tests use 0 for WeChat, 1 for mail and
	 * 2 for weibo.
	 */
	private static void share(ImageDetailActivity a, int target) {
		a.findViewById(R.id.draw_forward).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(target);
	}

	@Test
	public void aSetNeitherCachedNorOnTheServerShowsNoPages() throws Exception {
		// 5999 is absent from both the cache and the server, and the intent carries no type or
		// index.
		PicItem missing = new PicItem();
		missing.nid = "5999";
		missing.cid = "renwu";
		Intent intent = new Intent(ShareApplication.instance, ImageDetailActivity.class);
		intent.putExtra("content", missing);
		ImageDetailActivity a = open(intent);
		assertEquals(0, a.mPager.getAdapter().getCount());
		assertEquals("", text(a, R.id.draw_title));
		// Nothing is cached in listitempicitem for a set that was not found.
		assertTrue(DBHelper.getDBHelper().select("listitempicitem", PicListItem.class, "nid='5999'", 0, 10).isEmpty());
		// no picture to share: the share button offers nothing
		a.findViewById(R.id.draw_forward).performClick();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void opensOnThePictureAskedFor() throws Exception {
		List items = PicListFragment.loadPage(Urls.draw_list, "renwu", 0, 16, true).list;
		ShareApplication.itemList = items;
		Intent intent = new Intent(ShareApplication.instance, ImageDetailActivity.class);
		intent.putExtra("content", (PicItem) items.get(0));
		// EXTRA_IMAGE chooses the first page shown, counted from 0. With 2, the index reads 3/3,
		// and currents and current_image follow that page in the static pics list.
		intent.putExtra(ImageDetailActivity.EXTRA_IMAGE, 2);
		ImageDetailActivity a = open(intent);
		assertEquals(2, a.mPager.getCurrentItem());
		assertEquals("3/3", text(a, R.id.item_index));
		assertEquals("手艺人（3）", text(a, R.id.draw_title));
		assertEquals(2, a.currents);
		assertEquals(ImageDetailActivity.pics.get(2), a.current_image);
	}
}
