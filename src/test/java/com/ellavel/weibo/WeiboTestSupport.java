/*
 * Gives the Weibo tests a fresh main screen and a way to run the account binding without a working
 * WebView. start() resets the shared ShareApplication.urlParams and must come before openStatus,
 * which reads the timeline through timeline(). bind() reads the URL the binding screen loaded,
 * posts the form to that URL itself, and hands the server's redirect to the screen's
 * WebViewClient.
 */
package com.ellavel.weibo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.ellavel.AppTestSupport;
import com.ellavel.app.ShareApplication;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.fragment.WeiboListFragment;
import com.ellavel.nfrwzk.ui.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.Robolectric;

/**
 * Starts the app's main screen with no account bound, and drives the binding page, which
 * Robolectric's WebView does not run.
 */
public final class WeiboTestSupport {

	private WeiboTestSupport() {
	}

	/** Starts the server and, on the test's new database, MainActivity: it seeds weibomg with every account unbound. */
	public static MainActivity start() {
		AppTestSupport.startServer();
		// The splash's query tail (with its uid) from an earlier test's start would reach the bind page.
		ShareApplication.urlParams = "";
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the timeline tab and taps its row at position; returns the detail screen's intent. */
	public static Intent openStatus(MainActivity main, int position) {
		main.findViewById(R.id.rbweibo).performClick();
		// timeline() is null until the tab's fragment has been added. Requiring more than four
		// rows means positions 0 to 4 exist before the click.
		AppTestSupport.waitFor(() -> timeline(main) != null && timeline(main).getCount() > 4);
		shadowOf(timeline(main)).performItemClick(position);
		return shadowOf(main).getNextStartedActivity();
	}

	public static ListView timeline(MainActivity main) {
		// The tab's fragment is looked up by the radio button's id turned into a string. It gives
		// null, not an exception, before the tab is first opened.
		Fragment tab = main.getSupportFragmentManager().findFragmentByTag(R.id.rbweibo + "");
		return tab == null ? null : ((WeiboListFragment) tab).listView;
	}

	/** Starts the binding screen, submits the page's form with name (cancels on null) and hands the redirect to the WebViewClient. */
	public static WeiboBangdingActivity bind(Intent intent, String name) throws Exception {
		WeiboBangdingActivity page = Robolectric.buildActivity(WeiboBangdingActivity.class, intent).setup().get();
		AppTestSupport.waitFor(() -> shadowOf(page.webView).getLastLoadedUrl() != null);
		// The loaded URL can hold spaces. They are percent-encoded so that java.net.URL can open
		// it.
		String loaded = shadowOf(page.webView).getLastLoadedUrl().replace(" ", "%20");
		String next = "http://weibo_bind_canceled";
		if (name != null) {
			HttpURLConnection form = (HttpURLConnection) new URL(loaded + "&name=" + name).openConnection();
			// Redirects are not followed, so the Location header holds the URL the real page would
			// have sent the WebView to.
			form.setInstanceFollowRedirects(false);
			next = form.getHeaderField("Location");
		}
		// Robolectric's WebView navigates nowhere, so both callbacks a navigation would fire are
		// called by hand, in the order a WebView calls them.
		shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, next);
		shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, next, null);
		// The screen finishes itself once the client has handled the URL. Waiting for that lets
		// the caller read the bound account straight away.
		AppTestSupport.waitFor(page::isFinishing);
		return page;
	}
}
