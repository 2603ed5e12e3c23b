/*
 * Covers CommentListActivity in two modes: with id and type extras it shows an article's comments,
 * and with no extras it shows this device's own comments. It also covers the CommentActivity
 * compose screen it launches, the like, copy and share actions on a row, and the comment screen
 * built on AbsArticleCommentsActivity. Comments are seeded by posting straight to the API with
 * post(); the list is then opened and waited on, because loading is asynchronous. setUp gives each
 * test a new set_user and leaves sina unbound, so counts and likes never carry over, and tests
 * that need an account bind it themselves.
 */
package com.ellavel.nfrwzk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.AppTestSupport;
import com.ellavel.app.picture.PicEntry;
import com.ellavel.cache.PushUtils;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.fragment.CommentListFragment;
import com.ellavel.nfrwzk.weibo.WeiboGuanliActivity;
import com.ellavel.ui.AbsArticleCommentsActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.utils.Urls;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Comment lists (article and my comments), writing, liking, copying and sharing a comment, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

	@Before
	public void setUp() {
		AppTestSupport.startServer();
		// A fresh device id per test, as registration gives one, so each test sees only its own posts and likes.
		PerfHelper.setInfo("set_user", "u" + System.nanoTime());
		// The account rows the main screen writes, sina unbound as the unbind handler leaves it.
		DBHelper db = DBHelper.getDBHelper();
		// The account rows are inserted only when missing; up_webo then resets sina for every
		// test.
		if (db.select_weibomar() == null) {
			db.insertWeibo();
		}
		db.up_webo("sina", "false", "null");
	}

	/** The extras the article toolbar sends. */
	static CommentListActivity openArticle(String id) {
		// shortID and shareURL are sent empty.
		Intent intent = new Intent().putExtra("id", id).putExtra("type", "article").putExtra("title", "城市清晨的第一班公交")
				.putExtra("shortID", "").putExtra("shareURL", "");
		CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
		// The list counts as loaded once the loading layout is hidden and the count header has
		// text.
		assertTrue(AppTestSupport.waitFor(() -> list.mLoadLayout.getVisibility() != View.VISIBLE && list.mCommentNum.getText().length() > 0));
		return list;
	}

	/**
	 * Posts a comment through the wzpl action to Urls.main + "/api_v2.php", the way a reader's
	 * post arrives.
	 */
	static void post(String id, String content) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("action", "wzpl"));
		params.add(new BasicNameValuePair("id", id));
		params.add(new BasicNameValuePair("name", "读者"));
		params.add(new BasicNameValuePair("content", content));
		PushUtils.postForm(Urls.main + "/api_v2.php", params);
	}

	static String content(CommentListActivity list, int row) {
		// Rows are PicEntry objects, with the comment text in des.
		return ((PicEntry) list.mComments.get(row)).des;
	}

	/** Selects row (its action bar shows) and returns its view. */
	static View select(CommentListActivity list, int row) {
		ListView lv = list.mCommentList;
		// A detached ListView has no children until it is measured and laid out, so it is laid out
		// at 480×4000. The adapter position adds the header count, and the child index subtracts
		// the first visible position.
		lv.measure(0, 0);
		lv.layout(0, 0, 480, 4000);
		int position = row + lv.getHeaderViewsCount();
		View view = lv.getChildAt(position - lv.getFirstVisiblePosition());
		lv.performItemClick(view, position, lv.getItemIdAtPosition(position));
		return view;
	}

	@Test
	public void articleCommentsPageWithCountInHeader() {
		// Sixteen posts, one more than the first page holds.
		for (int i = 1; i <= 16; i++) {
			post("1401", "第" + i + "条");
		}
		CommentListActivity list = openArticle("1401");
		assertEquals("16条", list.mCommentNum.getText().toString());
		// The header counts all 16, the first page holds 15 with the newest first, and one footer
		// offers more.
		assertEquals(15, list.mComments.size());
		assertEquals("第16条", content(list, 0));
		assertEquals(1, list.mCommentList.getFooterViewsCount());

		// The footer loads the next page. The oldest comment comes last, and the footer is removed
		// once nothing remains.
		list.mListFooter.findViewById(R.id.ListViewFooter).performClick();
		assertTrue(AppTestSupport.waitFor(() -> list.mComments.size() == 16));
		assertEquals("第1条", content(list, 15));
		assertEquals(0, list.mCommentList.getFooterViewsCount());
		assertEquals(16, list.mCommentList.getAdapter().getCount() - list.mCommentList.getHeaderViewsCount());
	}

	@Test
	public void myCommentsListsOnlyThisDevicesComments() {
		post("1102", "图书馆真安静");
		// Settings' "My comments" row starts the screen without extras.
		CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, new Intent()).setup().get();
		// In this mode the adapter being set is the sign that loading finished.
		assertTrue(AppTestSupport.waitFor(() -> list.mAdapter != null));
		assertEquals(1, list.mComments.size());
		// The write button is hidden in the device's-comments mode.
		assertEquals(View.GONE, list.findViewById(R.id.comment).getVisibility());
		View row = select(list, 0);
		assertEquals("图书馆真安静", ((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
		// The header names the article the comment belongs to, as the server returns it.
		assertEquals("评论源自：小镇图书馆迎来新读者", ((TextView) row.findViewById(R.id.tv_header)).getText().toString());
		// Selecting a row sets mId to that comment's article id.
		assertEquals("1102", list.mId);
	}

	/** Opens the compose screen from the list's write button, as the list starts it. */
	static CommentActivity compose(CommentListActivity list, String text) {
		// The write button starts CommentActivity. The test builds it from the captured intent,
		// types the text and presses send.
		list.findViewById(R.id.comment).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
		CommentActivity compose = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
		((EditText) compose.findViewById(R.id.edittext)).setText(text);
		compose.findViewById(R.id.send).performClick();
		return compose;
	}

	@Test
	public void boundAccountWritesCommentThatAppearsAfterRefresh() {
		// Written as the bind page's success and the user info reply write it.
		DBHelper.getDBHelper().up_webo("sina", "true", "5001");
		// The bound account's user name, which the posted comment must carry.
		DBHelper.getDBHelper().up_webouserinfo("sina", "微博读者");
		CommentListActivity list = openArticle("1103");
		CommentActivity compose = compose(list, "春天真忙");
		// The compose screen finishes once the post succeeds.
		assertTrue(AppTestSupport.waitFor(compose::isFinishing));
		assertEquals("评论发送成功", ShadowToast.getTextOfLatestToast());

		// Clicking the first child view refreshes the list. The new comment then appears with the
		// account name as its title, and the count becomes one.
		list.mCommentList.getChildAt(0).performClick();
		assertTrue(AppTestSupport.waitFor(() -> list.mComments.size() == 1));
		assertEquals("春天真忙", content(list, 0));
		assertEquals("微博读者", ((PicEntry) list.mComments.get(0)).title);
		assertEquals("1条", list.mCommentNum.getText().toString());
	}

	@Test
	public void emptyCommentIsRefused() {
		// The account is bound, so only the empty text can cause the refusal.
		DBHelper.getDBHelper().up_webo("sina", "true", "5001");
		CommentActivity compose = compose(openArticle("1104"), "");
		// The wait's result is ignored; the next assertion does the check.
		AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(compose.getString(R.string.pinglun_is_null), ShadowToast.getTextOfLatestToast());
		assertFalse(compose.isFinishing());
		// A refused comment starts no other screen.
		assertNull(shadowOf(compose).getNextStartedActivity());
	}

	@Test
	public void unboundAccountIsSentToAccountManagement() {
		// sina is still unbound from setUp, so sending goes to WeiboGuanliActivity with a toast.
		CommentActivity compose = compose(openArticle("1104"), "想说两句");
		Intent next = shadowOf(compose).getNextStartedActivity();
		assertEquals(WeiboGuanliActivity.class.getName(), next.getComponent().getClassName());
		AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("您还未绑定帐号，请绑定帐号后评论", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void likeOnceCopyAndShareAComment() {
		CommentListActivity list = openArticle("1101");
		View row = select(list, 0);
		TextView likes = (TextView) row.findViewById(R.id.tv_top);
		// This article's first comment starts with one like from the server.
		assertEquals("1", likes.getText().toString());
		// The first like raises the count to 2. The second is refused with a toast and leaves the
		// count unchanged.
		likes.performClick();
		assertTrue(AppTestSupport.waitFor(() -> "2".equals(likes.getText().toString())));
		likes.performClick();
		assertTrue(AppTestSupport.waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("2", likes.getText().toString());

		row.findViewById(R.id.iv_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("我也坐过这趟车。", clipboard.getText().toString());

		// Marks WeChat as installed so the share dialog offers it, and clears the recorded
		// requests so index 0 is this share.
		WXAPIFactory.wxAppInstalled = true;
		WXAPIFactory.sent.clear();
		row.findViewById(R.id.iv_share).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(0);
		assertTrue(AppTestSupport.waitFor(() -> !WXAPIFactory.sent.isEmpty()));
		assertEquals("我也坐过这趟车。", WXAPIFactory.sent.get(0).message.description);
		// The shared page URL must be absolute.
		assertTrue(((WXWebpageObject) WXAPIFactory.sent.get(0).message.mediaObject).webpageUrl.startsWith("http"));

		row.findViewById(R.id.iv_share).performClick();
		// Entry 1 opens PinglunfenxiangActivity for sina with the comment text.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent share = shadowOf(list).getNextStartedActivity();
		assertEquals(PinglunfenxiangActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("sina", share.getStringExtra("sname"));
		assertEquals("我也坐过这趟车。", share.getStringExtra("comment"));
	}

	@Test
	public void anEmptyNextPageEndsLoadingMore() {
		// Exactly 15 posts fill the first page, so the footer still shows. The next page comes
		// back empty, which removes the footer and clears isLoading.
		for (int i = 1; i <= 15; i++) {
			post("1403", "第" + i + "条");
		}
		CommentListActivity list = openArticle("1403");
		assertEquals(1, list.mCommentList.getFooterViewsCount());
		list.mListFooter.findViewById(R.id.ListViewFooter).performClick();
		assertTrue(AppTestSupport.waitFor(() -> list.mCommentList.getFooterViewsCount() == 0));
		assertFalse(list.isLoading);
		assertEquals(15, list.mComments.size());
	}

	@Test
	public void commentsScreenOfAnArticleListsItsCommentsAndLikesOne() {
		post("1105", "晨跑真好");
		// Started with only the article id.
		AbsArticleCommentsActivity screen = Robolectric.buildActivity(AbsArticleCommentsActivity.class,
				new Intent().putExtra("id", "1105")).setup().get();
		// how_text shows the comment count in parentheses once loaded.
		assertTrue(AppTestSupport.waitFor(() -> "(1)".equals(screen.how_text.getText().toString())));
		// The list belongs to the CommentListFragment placed in R.id.content.
		ListView lv = ((CommentListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content)).listView;
		lv.measure(0, 0);
		lv.layout(0, 0, 480, 4000);
		int position = lv.getHeaderViewsCount();
		View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
		assertEquals("晨跑真好", ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.tv_comment_add_time)).getText().toString().endsWith("分钟"));

		// The row is selected before its like button is pressed.
		lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
		row.findViewById(R.id.iv_comment_reply_like).performClick();
		assertTrue(AppTestSupport.waitFor(() -> "赞成功".equals(ShadowToast.getTextOfLatestToast())));
	}
}
