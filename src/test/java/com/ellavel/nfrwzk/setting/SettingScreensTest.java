/*
 * Drives the settings-side screens through Robolectric the way a user reaches them. A settings row
 * is clicked, and the intent that click started is captured and used to build the target activity.
 * Tests then act on its views and check shared preferences, toasts, the Reports feedback list and
 * a WebView's loaded URL. The text-size test joins two screens: the size picked in TextSize is
 * stored under set_text, and ArticleActivity later puts it into its fontsize query parameter.
 * Tests that reach the network call AppTestSupport.startServer first.
 */
package com.ellavel.nfrwzk.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ellavel.AppTestSupport;
import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.SettingActivity;
import com.utils.cache.PerfHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.Reports;

/** Text size, feedback and about screens, opened as the settings screen and main menu open them. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

	/**
	 * Builds and sets up SettingActivity, clicks the view with id row, then builds type from the
	 * intent that click started. If the click starts nothing, getNextStartedActivity gives null
	 * and building fails, so row must be a row that opens a screen.
	 */
	static <T extends android.app.Activity> T openFromSettings(int row, Class<T> type) {
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class,
				new Intent(ShareApplication.instance, SettingActivity.class)).setup().get();
		s.findViewById(row).performClick();
		return Robolectric.buildActivity(type, shadowOf(s).getNextStartedActivity()).setup().get();
	}

	/**
	 * Fills the suggestion and contact fields without sending, so each test chooses which button
	 * to press.
	 */
	static FeedBack feedback(String text, String mail) {
		FeedBack f = openFromSettings(R.id.feedbak, FeedBack.class);
		((EditText) f.findViewById(R.id.suggest_info)).setText(text);
		((EditText) f.findViewById(R.id.qq_info)).setText(mail);
		return f;
	}

	@Test
	public void textSizeIsStoredAndTheArticleAsksForIt() {
		AppTestSupport.startServer();
		TextSize t = openFromSettings(R.id.tree, TextSize.class);
		// Picking the large size stores "b" under set_text and sets the sample text to 18,
		// compared in getTextSize units with a 0.01 tolerance.
		t.findViewById(R.id.big).performClick();
		assertEquals("b", PerfHelper.getStringData("set_text"));
		assertEquals(18f, ((TextView) t.findViewById(R.id.text)).getTextSize(), 0.01f);
		// Ending on small leaves "s" stored, and the article below must send that value.
		t.findViewById(R.id.small).performClick();
		assertEquals("s", PerfHelper.getStringData("set_text"));

		// The article reads the stored size when it builds its page URL, so the preference must be
		// set before the activity is built.
		Listitem item = new Listitem();
		item.nid = "1101";
		item.cid = "toutiao";
		item.title = "城市清晨的第一班公交";
		Intent open = new Intent(ShareApplication.instance, ArticleActivity.class).putExtra("item", item)
				.putExtra("current_index", 0);
		WebView wv = Robolectric.buildActivity(ArticleActivity.class, open).setup().get().wv;
		// The URL is loaded asynchronously, so the test waits for it before reading it.
		// String.valueOf turns a null early read into "null" rather than throwing.
		assertTrue(AppTestSupport.waitFor(() -> String.valueOf(shadowOf(wv).getLastLoadedUrl()).startsWith("http")));
		// fontsize=s shows that the stored preference, not a default, reached the request.
		assertTrue(shadowOf(wv).getLastLoadedUrl(), shadowOf(wv).getLastLoadedUrl().contains("id=1101&fontsize=s&"));
	}

	@Test
	public void feedbackIsSentAndTheScreenCloses() throws Exception {
		AppTestSupport.startServer();
		FeedBack f = feedback("希望增加夜间模式", "reader@mail.example");
		f.findViewById(R.id.send).performClick();
		// Sending is asynchronous; the screen finishing marks a successful send.
		assertTrue(AppTestSupport.waitFor(f::isFinishing));
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		// The last entry in Reports.feedback is the request just posted; its suggest and email
		// fields must carry the two inputs unchanged.
		JSONObject sent = Reports.feedback.get(Reports.feedback.size() - 1);
		assertEquals("希望增加夜间模式", sent.getString("suggest"));
		assertEquals("reader@mail.example", sent.getString("email"));
	}

	@Test
	public void refusedFeedbackKeepsTheScreen() {
		AppTestSupport.startServer();
		// Counted before any send, so the last check proves that no refused attempt reached the
		// server.
		int stored = Reports.feedback.size();
		FeedBack f = feedback("", "");
		f.findViewById(R.id.send).performClick();
		assertEquals("请输入您的反馈意见", ShadowToast.getTextOfLatestToast());

		f = feedback("很好", "not-an-address");
		f.findViewById(R.id.send).performClick();
		assertEquals(f.getString(R.string.regular_email_fail), ShadowToast.getTextOfLatestToast());

		// The icon button asks for the contact first.
		f = feedback("很好", "");
		// With an empty contact the icon button refuses with input_err_qq, while send accepts an
		// empty contact (see the blank case below).
		f.findViewById(R.id.icon).performClick();
		assertEquals(f.getString(R.string.input_err_qq), ShadowToast.getTextOfLatestToast());

		StringBuilder longText = new StringBuilder();
		// 1001 characters is over the limit; send and icon both refuse it, each with its own
		// message.
		for (int i = 0; i < 1001; i++)
			longText.append('a');
		f = feedback(longText.toString(), "12345");
		f.findViewById(R.id.send).performClick();
		assertEquals("字数不能超过140个,请编辑后再发送……", ShadowToast.getTextOfLatestToast());
		f.findViewById(R.id.icon).performClick();
		assertEquals(f.getString(R.string.suggest_range_limit), ShadowToast.getTextOfLatestToast());

		// Blank text gets past the screen; the server answers code 0.
		FeedBack blank = feedback("   ", "");
		blank.findViewById(R.id.send).performClick();
		// The failure toast only follows the server's reply, so the test waits for it. The screen
		// stays open and nothing is added to Reports.feedback.
		assertTrue(AppTestSupport.waitFor(() -> blank.getString(R.string.send_failure).equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(blank.isFinishing());
		assertEquals(stored, Reports.feedback.size());
	}

	@Test
	public void aSavedDraftIsCountedWhenTheScreenReopens() {
		// Leaving with back keeps the typed text as a draft, and reopening from settings must
		// restore it.
		feedback("希望增加夜间模式", "").findViewById(R.id.back).performClick();
		try {
			FeedBack f = openFromSettings(R.id.feedbak, FeedBack.class);
			assertEquals("希望增加夜间模式", ((EditText) f.findViewById(R.id.suggest_info)).getText().toString());
			// The counter shows the characters left: the eight-character draft leaves 140 − 8 =
			// 132, 140 being the limit the length toast names.
			assertEquals("132", ((TextView) f.findViewById(R.id.zishu_textView)).getText().toString());
		} finally {
			// Puts userFbKey and userEmailKey back to these values in finally, so the tests that
			// follow start with them even if an assertion above fails.
			ShareApplication.userFbKey = "user_fb";
			ShareApplication.userEmailKey = "user_email";
		}
	}

	@Test
	public void aboutShowsTheVersion() {
		// Version is built straight from its own intent, not opened through settings.
		Version v = Robolectric.buildActivity(Version.class,
				new Intent(ShareApplication.instance, Version.class)).setup().get();
		assertEquals("版本号: 1.0", ((TextView) v.findViewById(R.id.version_code)).getText().toString());
		// The back view finishes the about screen.
		v.findViewById(R.id.back).performClick();
		assertTrue(v.isFinishing());
	}
}
