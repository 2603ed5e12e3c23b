/*
 * Tests a status's detail screen, WeiboInfoActivity, opened from the timeline of the main screen
 * that WeiboTestSupport.start returns; openStatus gives the intent for the status at a given row.
 * Each child screen is built from the intent the previous screen started, so the chain of detail,
 * comment or forward, and bind runs as a user would run it. Results are read from toasts, the
 * detail's list, its footer and its page counter.
 */
package com.ellavel.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ellavel.AppTestSupport;
import com.ellavel.R;
import com.ellavel.nfrwzk.ui.MainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From a status's detail: comment on it, forward it, and look at its picture. */
@RunWith(RobolectricTestRunner.class)
public class WeiboInfoActivityTest {

	@Test
	public void commentAndForwardAStatus() throws Exception {
		MainActivity main = WeiboTestSupport.start();
		ActivityController<WeiboInfoActivity> controller = Robolectric.buildActivity(WeiboInfoActivity.class,
				WeiboTestSupport.openStatus(main, 0)).setup();
		WeiboInfoActivity detail = controller.get();
		detail.findViewById(R.id.wb_pinglun).performClick();
		WeiboCommentActivity comment = Robolectric.buildActivity(WeiboCommentActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		comment.editText.setText("写得真好");
		comment.findViewById(R.id.wb_commit).performClick();
		// No account is bound yet, so the first commit starts the bind page; once binding is done,
		// the second commit sends the comment.
		WeiboTestSupport.bind(shadowOf(comment).getNextStartedActivity(), "sinareader");
		comment.findViewById(R.id.wb_commit).performClick();
		assertTrue(AppTestSupport.waitFor(comment::isFinishing));
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// Pause and resume reload the comments, and the new comment must be the last entry in the
		// list.
		controller.pause().resume();
		assertTrue(AppTestSupport.waitFor(() -> !detail.list.isEmpty()));
		assertEquals("写得真好", ((WeiboContent) detail.list.get(detail.list.size() - 1)).getContent());

		detail.findViewById(R.id.wb_zhuanfa).performClick();
		WeiboForwardActivity forward = Robolectric.buildActivity(WeiboForwardActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		forward.editText.setText("推荐");
		// The account bound for the comment is still bound, so this single commit sends the
		// forward.
		forward.findViewById(R.id.wb_commit).performClick();
		assertTrue(AppTestSupport.waitFor(forward::isFinishing));
		assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pictureOpensInADialogAndInTheViewer() {
		MainActivity main = WeiboTestSupport.start();
		Intent intent = WeiboTestSupport.openStatus(main, 1);
		WeiboImageView picture = WeiboTestSupport.timeline(main).getChildAt(1).findViewById(R.id.picture);
		// On the timeline, clicking the thumbnail opens a dialog and loads the large image into it
		// asynchronously.
		picture.thumbImageView.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(AppTestSupport.waitFor(() -> picture.bigImageView.getDrawable() != null));

		WeiboInfoActivity detail = Robolectric.buildActivity(WeiboInfoActivity.class, intent).setup().get();
		// In the detail screen the same click starts an activity that carries the picture's path
		// as an extra.
		detail.imageView.thumbImageView.performClick();
		Intent show = shadowOf(detail).getNextStartedActivity();
		assertEquals("http://cms.example/images/3.png", show.getStringExtra("path"));
		WeiboShowImageActivity viewer = Robolectric.buildActivity(WeiboShowImageActivity.class, show).setup().get();
		assertTrue(AppTestSupport.waitFor(() -> viewer.bitmap != null));
		// The bitmap is awaited before the download button is pressed, so there is an image to
		// save.
		viewer.findViewById(R.id.down_btn).performClick();
		assertEquals("图片已保存到存储卡", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshLoadsTheFirstPageOnce() {
		MainActivity main = WeiboTestSupport.start();
		WeiboInfoActivity detail = Robolectric.buildActivity(WeiboInfoActivity.class, WeiboTestSupport.openStatus(main, 3)).setup().get();
		// The first page holds 15 comments.
		assertTrue(AppTestSupport.waitFor(() -> detail.list.size() == 15));
		ArrayList<View> refresh = new ArrayList<View>();
		detail.getWindow().getDecorView().findViewsWithText(refresh, "刷新", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		refresh.get(0).performClick();
		// After the refresh reloads page one, startPage is 2, the next page to fetch.
		assertTrue(AppTestSupport.waitFor(() -> detail.startPage == 2));
		detail.footer_info.performClick();
		// The footer loads the next page; its single extra item brings the list to 16 and the
		// footer is removed, which shows that the refresh did not add page one twice.
		assertTrue(AppTestSupport.waitFor(() -> detail.listview.getFooterViewsCount() == 0));
		assertEquals(16, detail.list.size());
	}
}
