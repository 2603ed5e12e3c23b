/*
 * Covers binding and unbinding share accounts under Robolectric. WeiboTestSupport.start prepares
 * the app and the server. WeiboTestSupport.bind completes a bind page with a user name, or cancels
 * it when given null, and returns that page. Results are read back from DBHelper's account rows
 * (mark and username), PerfHelper, toasts and the drawables of the row buttons. Both manager
 * screens are refreshed by pause then resume before they are read again, and the last test sets
 * the StubServer.OFFLINE property so that a request fails.
 */
package com.ellavel.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.AppTestSupport;
import com.ellavel.R;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;
import stub.Weibo;

/** Account management (both screens) and binding through the web page. */
@RunWith(RobolectricTestRunner.class)
public class WeiboAccountsTest {

	@Test
	public void bindPageMarksAccountBoundWithItsNameAndCancelCloses() throws Exception {
		WeiboTestSupport.start();
		Intent intent = new Intent().putExtra("sname", "qq")
				.putExtra("m_mainurl", WeiboManageAdapter.bindUrl + "&uid=" + PerfHelper.getStringData("set_user") + "&sname=qq");
		// Given a user name, the page completes the bind and closes.
		assertTrue(WeiboTestSupport.bind(intent, "qqreader").isFinishing());
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// mark is stored as the string "true", and the returned username and avatar URL are stored
		// with it.
		assertEquals("true", DBHelper.getDBHelper().select_one("qq").mark);
		assertEquals("qqreader", DBHelper.getDBHelper().select_one("qq").username);
		assertEquals("http://cms.example/images/5.png", PerfHelper.getStringData("qq_img"));
		// With null the bind is cancelled, and the page closes as well.
		assertTrue(WeiboTestSupport.bind(intent, null).isFinishing());
	}

	/** The magazine's screen (its own-account row) is reached in Bangding_nfTest. */
	@Test
	public void managerBindsAnUnboundRowAndUnbindsABoundOne() throws Exception {
		WeiboTestSupport.start();
		ActivityController<WeiboGuanliActivity> controller = Robolectric.buildActivity(WeiboGuanliActivity.class).setup();
		ListView list = controller.get().findViewById(R.id.weiboguanli_list);
		// populateItems lays out the list rows so that getChildAt can reach them; it is called
		// again after every change in the data.
		shadowOf(list).populateItems();
		// Row 3 is checked by its title before the click, so a change in row order fails here
		// instead of binding the wrong account.
		assertEquals("搜狐微博", ((TextView) list.getChildAt(3).findViewById(R.id.st_weibo_title)).getText());
		list.getChildAt(3).findViewById(R.id.st_weibo_xuanze).performClick();
		WeiboTestSupport.bind(shadowOf(controller.get()).getNextStartedActivity(), "sohureader");
		assertEquals("账号绑定成功", ShadowToast.getTextOfLatestToast());
		// Pause and resume make the screen read the bindings again before the buttons are checked.
		controller.pause().resume();
		shadowOf(list).populateItems();
		// The bound row shows the unbind drawable, while the untouched row 2 still shows the bind
		// drawable.
		assertEquals(R.drawable.wb_qxbangding_btn, button(list, 3));
		assertEquals(R.drawable.wb_bangding_btn, button(list, 2));

		list.getChildAt(3).findViewById(R.id.st_weibo_xuanze).performClick();
		// Unbinding goes through the server, so the toast is awaited; after it, mark must read
		// "false" and the spinner must be hidden.
		assertTrue(AppTestSupport.waitFor(() -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("false", DBHelper.getDBHelper().select_one("sohu").mark);
		assertEquals(View.GONE, controller.get().psloading.getVisibility());
		shadowOf(list).populateItems();
		assertEquals(R.drawable.wb_bangding_btn, button(list, 3));
	}

	private static int button(ListView list, int row) {
		// Returns the drawable resource from which the row button's background was made.
		return shadowOf(list.getChildAt(row).findViewById(R.id.st_weibo_xuanze).getBackground()).getCreatedFromResId();
	}

	@Test
	public void bindPageRecommendsTheAppOnlyWhenTheAccountIsBound() throws Exception {
		WeiboTestSupport.start();
		Intent intent = new Intent().putExtra("sname", "sina")
				.putExtra("m_mainurl", WeiboManageAdapter.bindUrl + "&uid=" + PerfHelper.getStringData("set_user") + "&sname=sina");
		WeiboBangdingActivity page = Robolectric.buildActivity(WeiboBangdingActivity.class, intent).setup().get();
		// The test waits until the page has loaded a URL, so onPageStarted can be replayed with
		// that URL.
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(page.webView).getLastLoadedUrl() != null));
		int before = Weibo.suggestions.size();
		// The test calls onPageStarted on the page's WebViewClient by hand, because Robolectric
		// does not run page loads.
		shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, shadowOf(page.webView).getLastLoadedUrl(), null);
		WeiboTestSupport.bind(intent, "sinareader");
		assertTrue(AppTestSupport.waitFor(() -> Weibo.suggestions.size() > before));
		// Exactly one suggestion is added for the newly bound account.
		assertEquals(before + 1, Weibo.suggestions.size());
	}

	@Test
	public void magazineManagerShowsSohuBoundAndAnUnansweredUnbindEndsItsSpinner() throws Exception {
		WeiboTestSupport.start();
		ActivityController<com.ellavel.nfrwzk.weibo.WeiboGuanliActivity> controller =
				Robolectric.buildActivity(com.ellavel.nfrwzk.weibo.WeiboGuanliActivity.class).setup();
		WeiboGuanliActivity manager = controller.get();
		ListView list = manager.findViewById(R.id.listViewBind);
		shadowOf(list).populateItems();
		list.getChildAt(3).findViewById(R.id.weibo_select).performClick();
		WeiboTestSupport.bind(shadowOf(manager).getNextStartedActivity(), "sohureader");
		controller.pause().resume();
		shadowOf(list).populateItems();
		View sohu = list.getChildAt(3).findViewById(R.id.weibo_select);
		// login_bt is the drawable this screen shows for a bound row.
		assertEquals(R.drawable.login_bt, shadowOf(sohu.getBackground()).getCreatedFromResId());
		// OFFLINE is cleared in finally, so a failed wait cannot leave later requests failing.
		System.setProperty(StubServer.OFFLINE, "true");
		try {
			sohu.performClick();
			assertTrue(AppTestSupport.waitFor(() -> "取消绑定失败".equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			System.clearProperty(StubServer.OFFLINE);
		}
		assertEquals(View.GONE, manager.psloading.getVisibility());
		// A failed unbind keeps mark "true" but still hides the spinner; the retry, made while
		// online, then succeeds.
		assertEquals("true", DBHelper.getDBHelper().select_one("sohu").mark);
		sohu.performClick();
		assertTrue(AppTestSupport.waitFor(() -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast())));
	}
}
