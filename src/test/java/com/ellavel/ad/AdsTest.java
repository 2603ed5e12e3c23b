/*
 * Tests each ad placement against the server that AppTestSupport starts before every test.
 * runSplash drives InitActivity until its startupTask preload ends, which leaves the ad page under
 * FileUtils.sdPath and the ad list in PerfHelper's initad_data; a later InitActivity shows the ad
 * from that cache. Robolectric's WebView only records URLs, so the helpers feed its client
 * callbacks by hand: loadPage fetches the page with HttpHelper and hands its title, which carries
 * the ad's settings, to the chrome client. idle advances the main looper's clock, started consumes
 * the next started activity, and recordWebViews catches WebViews that are inflated outside any
 * layout.
 */
package com.ellavel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;

import com.ellavel.AppTestSupport;
import com.ellavel.app.ShareApplication;
import com.ellavel.cache.HttpHelper;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.Part;
import com.ellavel.fragment.ListFragment;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.InitActivity;
import com.ellavel.nfrwzk.ui.MainActivity;
import com.ellavel.ui.ShowWebInfo;
import com.utils.FileUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The ads on the stand-in ad server: splash, headline gallery, list header, article inline, popups. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Before
	public void server() {
		// The server is up before every test because each screen fetches from it as soon as it is
		// set up.
		AppTestSupport.startServer();
	}

	/** Runs the splash until it has started its next screen and its ad preload is done; returns that screen's intent. */
	static Intent runSplash() {
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// The wait needs both conditions: the next screen's intent and the end of the preload are
		// separate events, and stopping at the first could leave the ad files or initad_data
		// unwritten when callers check them.
		AsyncTask<?, ?, ?> preload = ReflectionHelpers.getField(init, "startupTask");
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(init).peekNextStartedActivity() != null
				&& preload.getStatus() == AsyncTask.Status.FINISHED));
		// getNextStartedActivity, unlike peek, removes the intent, so later calls on init see only
		// starts that come after it.
		return shadowOf(init).getNextStartedActivity();
	}

	static void idle(long ms) {
		// Runs every delayed post that falls due within ms of looper time, so splash timings are
		// stepped through without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static String started(Activity a) {
		// Consumes the recorded start, so two calls in a row report two different starts, or null
		// once none is left.
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** What a browser does with an ad page: its title (the page fetched over HTTP) comes in, then the page finishes. */
	static void loadPage(WebView ad) {
		String url = shadowOf(ad).getLastLoadedUrl();
		// (?s) lets .* cross line breaks and the group keeps only the text between the title tags;
		// a page with no title tag does not match, and the whole page comes back unchanged.
		String title = HttpHelper.getString(url).replaceAll("(?s).*<title>(.*)</title>.*", "$1");
		// Html.fromHtml decodes entities in the title before the client gets it, as a browser
		// would.
		shadowOf(ad).getWebChromeClient().onReceivedTitle(ad, Html.fromHtml(title).toString());
		shadowOf(ad).getWebViewClient().onPageFinished(ad, url);
	}

	@Test
	public void splashAdIsPreloadedThenShownForItsTimeAndOpensOnTap() {
		runSplash();
		// The preload unpacks ad 7001's page into a folder named after its id, and the cached ad
		// JSON holds that id as a string.
		File page = new File(FileUtils.sdPath + "ad/7001/index.html");
		assertTrue(page.isFile());
		assertTrue(PerfHelper.getStringData("initad_data").contains("\"7001\""));
		// StubServer.PLAIN logs requests as "host path" strings, and none of them may be for the
		// ad host.
		assertFalse(stub.StubServer.PLAIN.stream().anyMatch(r -> r.startsWith("ads.example ")));

		// the next start shows it, then the main screen after its 3000 ms
		InitActivity next = Robolectric.buildActivity(InitActivity.class).setup().get();
		// The ad's WebView is read as child 0 of mainroot, so this depends on InitActivity adding
		// it first.
		WebView ad = (WebView) ((ViewGroup) next.findViewById(R.id.mainroot)).getChildAt(0);
		// The page is loaded from the local file with a query appended, and file access must be on
		// for the WebView to read it.
		assertTrue(shadowOf(ad).getLastLoadedUrl().startsWith("file://" + page + "?"));
		assertTrue(ad.getSettings().getAllowFileAccess());
		// After the finish is reported, 2900 ms pass with no start and 100 ms more bring
		// MainActivity, which pins the display time at 3000 ms of looper time from here.
		shadowOf(ad).getWebViewClient().onPageFinished(ad, shadowOf(ad).getLastLoadedUrl());
		idle(2900);
		assertNull(started(next));
		idle(100);
		assertEquals(MainActivity.class.getName(), started(next));

		// a tap opens the ad's link; coming back goes on to the main screen
		ActivityController<InitActivity> third = Robolectric.buildActivity(InitActivity.class).setup();
		ad = (WebView) ((ViewGroup) third.get().findViewById(R.id.mainroot)).getChildAt(0);
		// A true result means the WebView does not follow the link itself; the app starts
		// ShowWebInfo with the link as its url extra.
		assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "http://cms.example/article.php?id=1101"));
		Intent link = shadowOf(third.get()).getNextStartedActivity();
		assertEquals(ShowWebInfo.class.getName(), link.getComponent().getClassName());
		assertEquals("http://cms.example/article.php?id=1101", link.getStringExtra("url"));
		// Pause then resume acts as a return from ShowWebInfo, and the resume moves on to
		// MainActivity.
		third.pause().resume();
		assertEquals(MainActivity.class.getName(), started(third.get()));
	}

	@Test
	public void aLaterAdThatHasEndedDoesNotHideOneStillRunning() throws Exception {
		runSplash();
		JSONObject cached = new JSONObject(PerfHelper.getStringData("initad_data"));
		// Appends a copy of the first cached ad that has id 7002 and its own s_time and e_time,
		// then stores the list back so the next InitActivity reads both entries.
		cached.getJSONArray("list").put(new JSONObject(cached.getJSONArray("list").getJSONObject(0).toString())
				.put("id", "7002").put("s_time", "1700000500").put("e_time", "1700000600"));
		PerfHelper.setInfo("initad_data", cached.toString());
		InitActivity next = Robolectric.buildActivity(InitActivity.class).setup().get();
		WebView ad = (WebView) ((ViewGroup) next.findViewById(R.id.mainroot)).getChildAt(0);
		// The first entry, 7001, is still the one loaded, so the later entry does not displace it.
		assertTrue(shadowOf(ad).getLastLoadedUrl().startsWith("file://" + FileUtils.sdPath + "ad/7001/index.html?"));
	}

	@Test
	public void noAdAnswerCachesNothingAndTheNextStartShowsNone() throws Exception {
		// the stand-in's splash ad, ended: adshow.php type 9 then answers {"code":"0"}
		JSONObject splash = stub.StubServer.obj("ads").getJSONArray("splash").getJSONObject(0);
		String end = splash.getString("e_time");
		// The server's splash object is changed in place, so finally puts the old e_time back even
		// when an assertion fails.
		splash.put("e_time", "1700000001");
		try {
			runSplash();
			// An empty initad_data string means the answer left nothing cached.
			assertEquals("", PerfHelper.getStringData("initad_data"));
		} finally {
			splash.put("e_time", end);
		}
		InitActivity next = Robolectric.buildActivity(InitActivity.class).setup().get();
		// Without a cached ad, child 0 of mainroot is no WebView, and MainActivity starts with no
		// page callback fed at all.
		assertFalse(((ViewGroup) next.findViewById(R.id.mainroot)).getChildAt(0) instanceof WebView);
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(next).peekNextStartedActivity() != null));
		assertEquals(MainActivity.class.getName(), started(next));
	}

	@Test
	public void galleryAdsComeFirstAndOpenTheirLink() {
		Intent main = runSplash();
		assertTrue(AppTestSupport.waitFor(() -> {
			try { // the headline tab comes with the server's part lists
				// select_col throws a checked reflective exception; a failure counts as not ready
				// yet, and waitFor keeps polling.
				return !DBHelper.getDBHelper().select_col("part_list", Part.class, "part_sa='toutiao'", 0, 1).isEmpty();
			} catch (ReflectiveOperationException e) {
				return false;
			}
		}));
		// The intent from runSplash is reused, so MainActivity starts exactly as the splash starts
		// it.
		MainActivity a = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		View decor = a.getWindow().getDecorView();
		assertTrue(AppTestSupport.waitFor(() -> decor.findViewWithTag("toutiao") != null));
		decor.findViewWithTag("toutiao").performClick();
		// A one-element array lets the lambda store the Gallery it finds, because locals captured
		// by a lambda must be effectively final.
		Gallery[] g = new Gallery[1];
		// The wait ends only when the gallery has more than one item and item 0 is an ad, so the
		// asserts below see the ad already merged ahead of the headlines.
		assertTrue(AppTestSupport.waitFor(() -> (g[0] = (Gallery) a.findViewById(R.id.top_Gallery)) != null
				&& g[0].getCount() > 1 && "true".equals(((Listitem) g[0].getItemAtPosition(0)).isad)));
		assertEquals("订阅本刊", ((Listitem) g[0].getItemAtPosition(0)).title);
		assertEquals("false", ((Listitem) g[0].getItemAtPosition(1)).isad);

		// The ad at position 0 opens its link in ShowWebInfo rather than an article screen.
		g[0].performItemClick(null, 0, 0);
		Intent link = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowWebInfo.class.getName(), link.getComponent().getClassName());
		assertEquals("http://cms.example/article.php?id=1801", link.getStringExtra("url"));
	}

	/** Keeps each WebView the activity inflates: the list header ad's is in no layout until its page is in. */
	static List<WebView> recordWebViews(Activity a) {
		List<WebView> made = new ArrayList<WebView>();
		// The private factory is asked first for every view the activity's inflater creates; names
		// other than WebView go back to the activity's onCreateView, and a null result there
		// leaves creation to the inflater.
		LayoutInflater.from(a).setPrivateFactory(new LayoutInflater.Factory2() {
			public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
				if (!"WebView".equals(name))
					return a.onCreateView(parent, name, c, attrs);
				// The WebView is built here with the layout's attributes and kept in made, so the
				// test can reach it while it is in no layout.
				WebView w = new WebView(c, attrs);
				made.add(w);
				return w;
			}

			public View onCreateView(String name, Context c, AttributeSet attrs) {
				// Returning null from the variant without a parent leaves those views to the
				// inflater.
				return null;
			}
		});
		// The list stays live: WebViews inflated after this call are added to it.
		return made;
	}

	static String today() {
		// yyyy-MM-dd is the form in which the popup's last shown day is compared under ispoped22.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	@Test
	public void popupHeaderAndInlineAdsShowWhatTheirTitlesCarry() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The factory is installed right after setup, so only WebViews inflated later, such as the
		// list header ad's, are recorded.
		List<WebView> made = recordWebViews(a);
		// the main screen's popup: {height,show:4 (from the bottom),times:5000}
		idle(2000);
		WebView popup = (WebView) a.findViewById(R.id.adwebview);
		// Each ad is told apart by the type and pos values in its URL, here and for the header and
		// inline ads below.
		assertTrue(shadowOf(popup).getLastLoadedUrl().contains("&type=2&pos=2&"));
		loadPage(popup);
		assertEquals(View.VISIBLE, popup.getVisibility());
		// 120 comes from the height the page's title carries.
		assertEquals(120, popup.getLayoutParams().height);
		// Showing the popup records today under ispoped22, which popupShownTodayIsNotLoadedAgain
		// relies on.
		assertEquals(today(), PerfHelper.getStringData("ispoped22"));
		// Half a real second, then running the due looper tasks, must not hide the popup, whose
		// times value keeps it up longer.
		Thread.sleep(500);
		idle(0);
		assertEquals(View.VISIBLE, popup.getVisibility());

		// the list's header ad: a row after the head, until a tap opens its link
		a.findViewById(R.id.rbcmn).performClick();
		idle(500);
		ListFragment list = (ListFragment) a.frag;
		assertTrue(AppTestSupport.waitFor(() -> list.adapter != null));
		// String.valueOf turns a WebView that never loaded into "null" instead of throwing, and
		// the header ad is picked by its type and pos.
		WebView header = made.stream().filter(w -> String.valueOf(shadowOf(w).getLastLoadedUrl()).contains("&type=1&pos=1&")).findFirst().get();
		int rows = list.adapter.getCount();
		loadPage(header);
		// Once its page is in, the adapter gains exactly one row, the ad, at position 1 right
		// after the head row.
		assertEquals(rows + 1, list.adapter.getCount());
		assertEquals("true", ((Listitem) list.adapter.getItem(1)).isad);
		// Row 1's view must hold the very WebView that loaded, not a new one.
		assertEquals(header, list.adapter.getView(1, null, list.listView).findViewById(R.id.adfiexdview));
		// adname11 holds a JSON array of display counts per ad id, with one entry after one
		// showing.
		assertEquals("[{\"adid\":\"7201\",\"count\":\"1\"}]", PerfHelper.getStringData("adname11"));
		// Tapping through the header ad removes its row again and starts the link's screen.
		shadowOf(header).getWebViewClient().shouldOverrideUrlLoading(header, "http://cms.example/article.php?id=1102");
		assertEquals(rows, list.adapter.getCount());
		assertEquals("http://cms.example/article.php?id=1102", shadowOf(a).getNextStartedActivity().getStringExtra("url"));

		// the article's inline ad ([{adid,count}]) under its toolbar, and its popup
		Listitem item = new Listitem();
		item.nid = "1103";
		item.cid = "toutiao";
		// The mark is computed after nid and cid are set, and the item is then the only entry of
		// ShareApplication.tempList, which ArticleActivity indexes by current_index.
		item.getMark();
		ShareApplication.tempList = new ArrayList<Listitem>(Arrays.asList(item));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("current_index", 0)
				.putExtra("part_name", "头条").putExtra("item", item);
		ArticleActivity art = Robolectric.buildActivity(ArticleActivity.class, open).setup().get();
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(art.wv).getLastLoadedUrl() != null));
		// The article's URL is loaded off the test thread; once it is there, onPageFinished is fed
		// by hand, and only then are the inline and popup ads checked.
		shadowOf(art.wv).getWebViewClient().onPageFinished(art.wv, shadowOf(art.wv).getLastLoadedUrl());
		View box = art.findViewById(R.id.viewid);
		WebView inline = (WebView) box.findViewById(R.id.adfiexdview);
		assertTrue(shadowOf(inline).getLastLoadedUrl().contains("&type=1&pos=4&"));
		assertTrue(shadowOf((WebView) art.findViewById(R.id.adwebview)).getLastLoadedUrl().contains("&type=2&pos=3&"));
		loadPage(inline);
		assertEquals(View.VISIBLE, inline.getVisibility());
		shadowOf(inline).getWebViewClient().shouldOverrideUrlLoading(inline, "http://cms.example/article.php?id=1103");
		// A tap on the inline ad hides the whole viewid box, not just its WebView.
		assertEquals(View.GONE, box.getVisibility());
		assertEquals("http://cms.example/article.php?id=1103", shadowOf(art).getNextStartedActivity().getStringExtra("url"));

		// the popup slides out after its times
		assertTrue(AppTestSupport.waitFor(() -> popup.getVisibility() == View.GONE));
	}

	@Test
	public void popupShownTodayIsNotLoadedAgain() {
		// PerfHelper is handed the application first, as the other suites do, before any value is
		// stored.
		PerfHelper.getPerferences(RuntimeEnvironment.getApplication());
		PerfHelper.setInfo("ispoped22", today());
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(2000);
		WebView popup = (WebView) a.findViewById(R.id.adwebview);
		// With today already recorded, the same 2000 ms that loads the popup in the other test
		// load nothing, and the popup stays gone.
		assertNull(shadowOf(popup).getLastLoadedUrl());
		assertEquals(View.GONE, popup.getVisibility());
	}
}
