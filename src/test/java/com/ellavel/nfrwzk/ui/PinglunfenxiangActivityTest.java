/*
 * Drives PinglunfenxiangActivity through a whole comment share under Robolectric. The screen is
 * built from an intent with an empty shortID and a null shareURL, and the test waits until its
 * loading view is hidden. The first send opens the bind page, and the test completes it. After
 * pause and resume, a second send closes the screen with a success toast.
 */
package com.ellavel.nfrwzk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ellavel.AppTestSupport;
import com.ellavel.nfrwzk.R;
import com.ellavel.weibo.WeiboTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Sharing a comment: the screen gets the article's short URL, binds the service on first use, then sends. */
@RunWith(RobolectricTestRunner.class)
public class PinglunfenxiangActivityTest {

	@Test
	public void commentShareGetsShortUrlBindsAndSends() throws Exception {
		WeiboTestSupport.start();
		// shortID is empty and shareURL is null, so the link in the composed text can only be a
		// short URL fetched at start. The text check below matches that link by pattern.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinglunfenxiangActivity.class).putExtra("sname", "qq")
				.putExtra("shortID", "").putExtra("aid", "1302").putExtra("title", "志愿者的周末")
				.putExtra("shareURL", (String) null).putExtra("comment", "说得好");
		ActivityController<PinglunfenxiangActivity> controller = Robolectric.buildActivity(PinglunfenxiangActivity.class, intent).setup();
		PinglunfenxiangActivity screen = controller.get();
		assertTrue(AppTestSupport.waitFor(() -> screen.load.getVisibility() == View.GONE));
		String text = screen.comment_view.getText().toString();
		assertTrue(text, text.matches("  志愿者的周末  http://cms\\.example/s/\\w+  说得好"));
		// The remaining count is 280 minus getCharacterNum of the text, halved with integer
		// division; a count of 100, for example, gives (280 - 100) / 2 = 90 characters left.
		assertEquals("还可以输入" + (280 - PinglunfenxiangActivity.getCharacterNum(text)) / 2 + "字", screen.zishu_textView.getText().toString());

		screen.findViewById(R.id.content_share).performClick();
		// No account is bound yet, so the first click starts the bind page, and
		// WeiboTestSupport.bind completes that page with the user name.
		WeiboTestSupport.bind(shadowOf(screen).getNextStartedActivity(), "qqreader");
		// Pause then resume makes the screen show the newly bound name before the second send.
		controller.pause().resume();
		assertEquals("qqreader", screen.vb_bind.getText().toString());
		screen.findViewById(R.id.content_share).performClick();
		assertTrue(AppTestSupport.waitFor(screen::isFinishing));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
