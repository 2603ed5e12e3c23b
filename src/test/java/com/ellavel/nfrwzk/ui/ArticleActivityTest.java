/*
 * Exercises ArticleActivity as a list row opens it: ShareApplication.tempList holds the column's
 * items, and the intent carries the index, the part name and the item. The WebView's shadow is the
 * main probe. Its last loaded URL shows which page, script call or local file the reader chose,
 * and its WebViewClient is called directly to simulate page finishes and link taps. Other checks
 * read the database (read marks, favourites), started intents and services, and a shadow
 * MediaPlayer for audio. setUp starts the local server before any activity is built.
 */
package com.ellavel.nfrwzk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebViewClient;

import com.ellavel.AppTestSupport;
import com.ellavel.app.ShareApplication;
import com.ellavel.cache.HttpHelper;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.function.NewsSearchActivity;
import com.ellavel.nfrwzk.service.MusicService;
import com.ellavel.ui.ShowWebInfo;
import com.utils.FileUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.ImageFetcher;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The article reader as a list opens it: page, toolbar, links, audio, and the offline page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

	/**
	 * Application context used to build intents and to read the services the activity starts.
	 */
	Application app;

	@Before
	public void setUp() {
		AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	/** Opens the article at index of the column's items, with the extras a list row sends. */
	ArticleActivity open(int index, String... nids) {
		ArrayList<Listitem> items = new ArrayList<Listitem>();
		for (String nid : nids) {
			Listitem item = new Listitem();
			item.nid = nid;
			item.cid = "toutiao";
			item.title = "标题" + nid;
			// Called on each item before it goes into the list and the intent.
			item.getMark();
			items.add(item);
		}
		// The activity walks tempList for next and previous, so it must be set before building;
		// index must lie within nids, or items.get throws.
		ShareApplication.tempList = items;
		Intent intent = new Intent(app, ArticleActivity.class);
		intent.putExtra("current_index", index);
		intent.putExtra("part_name", "头条");
		intent.putExtra("item", items.get(index));
		return Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
	}

	/**
	 * Null until the WebView has loaded anything.
	 */
	String loaded(ArticleActivity a) {
		return shadowOf(a.wv).getLastLoadedUrl();
	}

	WebViewClient client(ArticleActivity a) {
		return shadowOf(a.wv).getWebViewClient();
	}

	@Test
	public void readsTheArticleAndCachesItsPage() throws Exception {
		ArticleActivity a = open(0, "1103");
		// Waits for both the comment count and the first URL, because both arrive asynchronously.
		assertTrue(AppTestSupport.waitFor(() -> a.comment_number.getText().length() > 0 && loaded(a) != null));
		String url = loaded(a);
		assertTrue(url, url.startsWith("http://cms.example/article.php?id=1103&fontsize="));
		assertTrue(url, url.contains("&mode=day"));

		// A simulated page finish makes the reader call the page's showHTML script with the
		// article id.
		client(a).onPageFinished(a.wv, url);
		assertTrue(loaded(a).startsWith("javascript:window.loadhtml.showHTML('1103'"));
		// A readitem row keyed nid_cid, here 1103_toutiao, marks the article as read.
		assertNotNull(DBHelper.getDBHelper().select_Obj("readitem", com.ellavel.entity.ShareURL.class, "nid='1103_toutiao'"));
		// the page's script hands its html to the loadhtml bridge
		ArticleActivity.MyLoadHtml bridge = (ArticleActivity.MyLoadHtml) shadowOf(a.wv).getJavascriptInterface("loadhtml");
		// showHTML must carry @JavascriptInterface, or the WebView does not expose it to page
		// script on current Android versions.
		assertTrue(bridge.getClass().getMethod("showHTML", String.class, String.class, String.class)
				.isAnnotationPresent(android.webkit.JavascriptInterface.class));
		// Fetches the page again and wraps it in a head tag the way the script passes it. showHTML
		// then saves it as html/<nid>.html.
		bridge.showHTML("1103", "1103_toutiao", "<head>" + HttpHelper.getString(url) + "</head>");
		assertTrue(new File(FileUtils.sdPath + "html/1103.html").isFile());

		// Reopening the same article loads the saved file, with a query string appended, instead
		// of the server page.
		ArticleActivity again = open(0, "1103");
		assertTrue(loaded(again), loaded(again).startsWith("file://" + FileUtils.sdPath + "html/1103.html?"));
	}

	@Test
	public void toolbarFavouritesMovesOnAndOpensCommentsShareAndMenus() throws Exception {
		// Two items, so the next button has somewhere to go at the end.
		ArticleActivity a = open(0, "1104", "1105");
		// shortID arrives asynchronously and is needed by the comment and share intents below.
		assertTrue(AppTestSupport.waitFor(() -> a.shortID.length() > 0));
		DBHelper db = DBHelper.getDBHelper();
		View fav = a.findViewById(R.id.favorite_icon);
		// The favourite button toggles: the first click inserts a listitemfa row, the second
		// removes it, so select_Obj_last then returns null.
		fav.performClick();
		assertNotNull(db.select_Obj_last("listitemfa", Listitem.class, "nid='1104'"));
		fav.performClick();
		assertNull(db.select_Obj_last("listitemfa", Listitem.class, "nid='1104'"));

		a.findViewById(R.id.article_disscuss).performClick();
		Intent comments = shadowOf(a).getNextStartedActivity();
		assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("1104", comments.getStringExtra("id"));
		assertEquals("标题1104", comments.getStringExtra("title"));
		// The short text is two spaces, the title and a short link.
		assertTrue(comments.getStringExtra("shortID").startsWith("  标题1104 http://cms.example/s/"));

		// The date button runs the page's night-mode script; the second click switches it back.
		a.findViewById(R.id.article_date_btn).performClick();
		assertEquals("javascript:nightMode()", loaded(a));
		a.findViewById(R.id.article_date_btn).performClick();

		a.findViewById(R.id.article_share_btn).performClick();
		android.app.AlertDialog share = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		// The share dialog lists four entries, and entry 1 sends by mail.
		assertEquals(4, share.getListView().getCount());
		shadowOf(share).clickOnItem(1);
		Intent mail = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("标题1104", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("  标题1104 http://cms.example/s/"));

		a.findViewById(R.id.search).performClick();
		assertEquals(NewsSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// Next moves current_item to tempList[1] and loads that article's page.
		a.findViewById(R.id.article_next_btn).performClick();
		assertEquals("1105", a.current_item.nid);
		assertTrue(AppTestSupport.waitFor(() -> loaded(a).contains("article.php?id=1105&")));
	}

	@Test
	public void nextOntoAnAdThatEndsTheListKeepsTheArticle() {
		ArticleActivity a = open(0, "1104", "1199");
		((Listitem) ShareApplication.tempList.get(1)).isad = "true";
		// Skipping the ad leaves no article after it, so the index stays 0 and 1104's page stays
		// loaded.
		a.findViewById(R.id.article_next_btn).performClick();
		assertEquals(0, a.current_index);
		assertEquals("1104", a.current_item.nid);
		assertTrue(AppTestSupport.waitFor(() -> loaded(a) != null && loaded(a).contains("article.php?id=1104&")));
	}

	@Test
	public void pageLinksOpenPicturesPlayersAndTheBrowser() {
		ArticleActivity a = open(0, "1101");
		WebViewClient c = client(a);
		// Image links are consumed and open ImageDetailActivity with a PicItem carrying the
		// current nid and isFromArticle set.
		assertTrue(c.shouldOverrideUrlLoading(a.wv, "http://cms.example/upload/big/2.png"));
		Intent picture = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageDetailActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals("1101", ((PicItem) picture.getSerializableExtra("content")).nid);
		assertTrue(picture.getBooleanExtra("isFromArticle", false));

		// A plain mp3 URL goes to an outside player as ACTION_VIEW with type audio/mp3.
		c.shouldOverrideUrlLoading(a.wv, "http://cms.example/mp3/1102.mp3");
		Intent audio = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, audio.getAction());
		assertEquals("audio/mp3", audio.getType());

		c.shouldOverrideUrlLoading(a.wv, "http://www.magazine.example/about.html");
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowWebInfo.class.getName(), web.getComponent().getClassName());
		ShowWebInfo info = Robolectric.buildActivity(ShowWebInfo.class, web).setup().get();
		android.webkit.WebView page = (android.webkit.WebView) info.findViewById(R.id.webview);
		assertEquals("http://www.magazine.example/about.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getBuiltInZoomControls());
		// the viewer opens the link; the article stays in its own WebView
		assertTrue(c.shouldOverrideUrlLoading(a.wv, "http://www.magazine.example/about.html"));
	}

	@Test
	public void audioLinkPlaysTheCachedTrackAndMovesTheSeekBar() throws Exception {
		ArticleActivity a = open(0, "1102");
		// Installed before the link is handled, since the link carries an icon path.
		ShareApplication.imageFetcher = new ImageFetcher(a, 100);
		// Writes a three-byte file where the track for 1102 is cached. It registers that path with
		// a 60000 ms duration and no preparation delay, so the shadow player can play it.
		File cached = new File(FileUtils.sdPath + "mp3/1102.mp3");
		cached.getParentFile().mkdirs();
		java.nio.file.Files.write(cached.toPath(), new byte[] { 1, 2, 3 });
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));

		String link = "{\"id\":\"1102\",\"title\":\"小镇\",\"url\":\"/mp3/1102.mp3\",\"icon\":\"/images/3.png\"}";
		// link: links carry URL-encoded JSON with the id, title, server path and icon of the
		// track.
		client(a).shouldOverrideUrlLoading(a.wv, "link:" + URLEncoder.encode(link, "UTF-8"));
		assertTrue(AppTestSupport.waitFor(() -> a.mp3_layout.getVisibility() == View.VISIBLE));
		// The activity starts MusicService with "play" and the track's path. Robolectric does not
		// run started services, so the test builds the service from this intent itself.
		Intent play = shadowOf(app).getNextStartedService();
		assertEquals("play", play.getStringExtra("play"));
		assertEquals("/mp3/1102.mp3", play.getStringExtra("play_path"));

		MusicService service = Robolectric.buildService(MusicService.class, play).create().startCommand(0, 1).get();
		// Idles the main looper for 15 seconds so playback advances and the progress updates run.
		org.robolectric.shadows.ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(AppTestSupport.waitFor(() -> a.progressBar.getProgress() > 0));
		// mp3_status is 2 while playing and 1 after the pause below.
		assertEquals(2, a.mp3_status);
		assertTrue(a.music_time.getText().toString().startsWith("00:"));

		// The seek takes effect on onStopTrackingTouch. After it, the time must reach 00:30, half
		// of the 60000 ms track.
		a.progressBar.setProgress(50);
		shadowOf(a.progressBar).getOnSeekBarChangeListener().onStopTrackingTouch(a.progressBar);
		// A string comparison works because both sides are zero-padded mm:ss.
		assertTrue(AppTestSupport.waitFor(() -> a.music_time.getText().toString().compareTo("00:30") >= 0));

		a.mp3_play.performClick();
		Intent pause = shadowOf(app).getNextStartedService();
		assertEquals("pause", pause.getStringExtra("play"));
		// The pause intent is delivered by hand for the same reason as the start, and onDestroy
		// then stops the service.
		service.onStartCommand(pause, 0, 2);
		assertTrue(AppTestSupport.waitFor(() -> a.mp3_status == 1));
		service.onDestroy();
	}

	@Test
	public void offlineWithoutCacheShowsTheErrorPage() throws Exception {
		// A null active network makes the device offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ArticleActivity a = open(0, "1106");
		assertEquals("file:///android_asset/errorzh.html", loaded(a));
		assertTrue(a.getAssets().open("errorzh.html").read() > 0);
	}
}
