/*
 * Checks the Weibo tab. WeiboTestSupport.start launches MainActivity, and openStatus returns the
 * intent for the status at position 3. The test then checks the repost row in the timeline and
 * opens WeiboInfoActivity, whose first page of comments and footer it follows to the last page.
 */
package com.ellavel.nfrwzk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.AppTestSupport;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.MainActivity;
import com.ellavel.weibo.WeiboInfoActivity;
import com.ellavel.weibo.WeiboItemInfo;
import com.ellavel.weibo.WeiboTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Weibo tab: the magazine's statuses, and a status's detail with its comments page by page. */
@RunWith(RobolectricTestRunner.class)
public class WeiboListFragmentTest {

	@Test
	public void timelineShowsStatusesAndOpensOneWithItsComments() {
		MainActivity main = WeiboTestSupport.start();
		Intent intent = WeiboTestSupport.openStatus(main, 3);
		ListView list = WeiboTestSupport.timeline(main);
		// Lets Robolectric build the child rows, so getChildAt(3) returns a laid-out row.
		shadowOf(list).populateItems();
		View repost = list.getChildAt(3);
		assertEquals("下周专栏预告：谈散步。", ((TextView) repost.findViewById(R.id.source)).getText());
		assertEquals("一位读者", ((TextView) repost.findViewById(R.id.repost_name)).getText());
		assertEquals("读者投稿：我家门口的小河。", ((TextView) repost.findViewById(R.id.repost_text)).getText());
		// The comment count belongs to the retweeted status, not to the repost itself.
		assertEquals("2", ((WeiboItemInfo) list.getItemAtPosition(3)).getRetweeted().getcCount());

		WeiboInfoActivity detail = Robolectric.buildActivity(WeiboInfoActivity.class, intent).setup().get();
		// The first page holds 15 of the 16 comments that pinglun_count reports.
		assertTrue(AppTestSupport.waitFor(() -> detail.list.size() == 15));
		assertEquals("16", detail.pinglun_count.getText().toString());
		assertEquals("点击加载更多", detail.footer_text.getText().toString());
		detail.footer_info.performClick();
		assertTrue(AppTestSupport.waitFor(() -> detail.list.size() == 16));
		// After the 16th comment loads there are no more pages, so the footer is removed.
		assertEquals(0, detail.listview.getFooterViewsCount());
	}
}
