/*
 * Tests an article's share menu and the Weibo share screen through the app's real activities
 * against the stub server. Each test starts with WeiboTestSupport.start(), so every account is
 * unbound. pick() drives the menu. Its wait ends either on a started activity or on a message
 * recorded in WXAPIFactory.sent, so that list must be cleared before each pick. The last test
 * switches the stub server off through a system property and restores it in finally.
 */
package com.ellavel.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ellavel.AppTestSupport;
import com.ellavel.ViewIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share menu of an article, and the share screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class WeibofenxiangActivityTest {

	/**
	 * Returns the intent the chosen item started, or null when the choice sent a Weixin message
	 * instead. getNextStartedActivity removes the intent it returns, so each call sees only its
	 * own.
	 */
	private static Intent pick(android.app.Activity activity, int share, int which) {
		activity.findViewById(share).performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
		AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || !WXAPIFactory.sent.isEmpty());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void articleMenuSendsToWeixinMailAndABoundWeibo() throws Exception {
		WeiboTestSupport.start();
		Listitem item = new Listitem();
		item.nid = "1301";
		item.title = "社区食堂开张";
		// The article screen gets the item both as an extra and as a one-item tempList, with
		// current_index 0 pointing at it.
		ShareApplication.tempList = new ArrayList(Arrays.asList(item));
		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ArticleActivity.class).putExtra("item", item).putExtra("current_index", 0).putExtra("part_name", "社会")).setup().get();
		// Sharing needs the article's short link, which arrives from the stub server after setup.
		// The menu is used only once the link holds the short-link prefix.
		assertTrue(AppTestSupport.waitFor(() -> article.shortID.contains("http://cms.example/s/")));
		WXAPIFactory.wxAppInstalled = true;
		// The list is cleared so the wait in pick ends only on this choice's message.
		WXAPIFactory.sent.clear();

		pick(article, ViewIds.article_share_btn, 0);
		assertTrue(AppTestSupport.waitFor(() -> !WXAPIFactory.sent.isEmpty()));
		assertTrue(((WXWebpageObject) WXAPIFactory.sent.get(0).message.mediaObject).webpageUrl.startsWith("http://cms.example/s/"));
		WXAPIFactory.wxAppInstalled = false;
		// Left non-empty, the list would end pick's wait before the mail intent had been started.
		WXAPIFactory.sent.clear();
		Intent mail = pick(article, ViewIds.article_share_btn, 1);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("社区食堂开张", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// The share intent is kept but started only after binding. The share screen then opens
		// with the sina account already bound to the name sinareader.
		Intent share = pick(article, ViewIds.article_share_btn, 2);
		WeiboTestSupport.bind(new Intent().putExtra("sname", "sina")
				.putExtra("m_mainurl", WeiboApi.BIND_URL + PerfHelper.getStringData("set_user") + "&sname=sina"), "sinareader");
		WeibofenxiangActivity screen = Robolectric.buildActivity(WeibofenxiangActivity.class, share).setup().get();
		assertEquals("sinareader", screen.vb_bind.getText().toString());
		// The comment box starts out filled with the article's short link.
		assertEquals(article.shortID, screen.comment_view.getText().toString());
		screen.commit_img.performClick();
		assertTrue(AppTestSupport.waitFor(screen::isFinishing));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareToAnUnboundServiceOpensItsBindingPage() {
		WeiboTestSupport.start();
		// Every account is unbound after start(), so qq has no account. Pressing send opens the
		// binding page instead of posting.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeibofenxiangActivity.class).putExtra("sname", "qq")
				.putExtra("shortID", "  标题 http://cms.example/s/100").putExtra("aid", "1301").putExtra("title", "标题");
		WeibofenxiangActivity screen = Robolectric.buildActivity(WeibofenxiangActivity.class, intent).setup().get();
		screen.commit_img.performClick();

		Intent bind = shadowOf(screen).getNextStartedActivity();
		assertEquals(WeiboBangdingActivity.class.getName(), bind.getComponent().getClassName());
		// The binding URL is BIND_URL, then the set_user value from PerfHelper, then "&sname=" and
		// the service name.
		assertEquals(WeiboApi.BIND_URL + PerfHelper.getStringData("set_user") + "&sname=qq", bind.getStringExtra("m_mainurl"));
	}

	@Test
	public void aShortLinkRequestThatGetsNoAnswerEndsTheLoading() {
		WeiboTestSupport.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeibofenxiangActivity.class).putExtra("sname", "sina")
				.putExtra("aid", "1301").putExtra("title", "标题");
		// With this property set the stub server gives no answer, so the short-link request fails.
		// It is cleared in finally so later tests in the same JVM get answers again.
		System.setProperty(stub.StubServer.OFFLINE, "true");
		try {
			WeibofenxiangActivity screen = Robolectric.buildActivity(WeibofenxiangActivity.class, intent).setup().get();
			// The loading view is hidden once the failed request has been handled.
			assertTrue(AppTestSupport.waitFor(() -> screen.load.getVisibility() == View.GONE));
		} finally {
			System.clearProperty(stub.StubServer.OFFLINE);
		}
		assertEquals("短链接获取失败", ShadowToast.getTextOfLatestToast());
	}
}
