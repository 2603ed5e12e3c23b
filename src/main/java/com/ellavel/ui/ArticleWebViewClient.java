/*
 * Drives the article WebView: resource loads and page completion post message 1 to the activity's
 * handler, and png or jpg resources are recorded in the activity's urls map against a local file
 * path and cached on a background thread. A finished page gets the stored day or night theme, ads,
 * a read mark and, when no saved copy exists, a JavaScript call that passes the page HTML to a
 * loadhtml bridge. Link clicks go to the activity first, then to an image popup, media players or
 * an in-app web page.
 */
package com.ellavel.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.ColorResIds;
import com.ellavel.DrawableResIds;
import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.ellavel.ad.AdManager;
import com.ellavel.cache.LocalDataStore;
import com.utils.FileUtils;
import com.utils.Urls;
import com.utils.cache.PerfHelper;

import java.io.File;

/**
 * WebViewClient of the article page. Handles page lifecycle,
 * day/night mode toggling, and the big-image popup for image links.
 */
class ArticleWebViewClient extends WebViewClient {
	final AbsArticleActivity activity;

	ArticleWebViewClient(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		// Local file resources only signal the handler; they are neither cached nor passed to the
		// superclass.
		if (url.startsWith("file")) {
			activity.handler.sendEmptyMessage(1);
		} else {
			// Only URLs ending in png or jpg are cached; other remote resources just go to the
			// superclass.
			if (url.endsWith("png") || url.endsWith("jpg")) {
				activity.handler.sendEmptyMessage(1);
				String loadurl = url;
				String file = FileUtils.converPathToName(loadurl);
				activity.urls.put(loadurl.replace(Urls.main, "").replace("http://mall.cms.example", "")
						.replaceAll("file://", ""), "file://" + FileUtils.sdPath + "image/" + file);
				new ImageCacheThread(this, file, loadurl).start();
			}
			super.onLoadResource(view, url);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// data: URLs return before anything else, so they trigger no message, theming, ads or read
		// mark.
		if (url.startsWith("data")) {
			return;
		}
		activity.handler.sendEmptyMessage(1);
		// The bundled error page still posts message 1 but skips the article finish steps below.
		if ("file:///android_asset/errorzh.html".equals(url))
			return;
		activity.onPageFinish();
		// The isdate flag selects night mode: the page's nightMode() script, the pressed date
		// button image, a black background and white loading text; otherwise the day counterparts.
		if (PerfHelper.getBooleanData(PerfHelper.isdate)) {
			activity.wv.loadUrl("javascript:nightMode()");
			activity.date_image.setImageResource(DrawableResIds.article_date_btn_h);
			activity.wv.setBackgroundColor(activity.getResources().getColor(ColorResIds.black));
			activity.loadtext.setTextColor(activity.getResources().getColor(ColorResIds.white));
		} else {
			activity.wv.loadUrl("javascript:dayMode()");
			activity.date_image.setImageResource(DrawableResIds.article_date_btn_n);
			activity.wv.setBackgroundColor(activity.getResources().getColor(ColorResIds.white));
			activity.loadtext.setTextColor(activity.getResources().getColor(ColorResIds.black));
		}
		new AdManager().showPopupAd(activity, 2, 3, "");
		new AdManager().loadAdIntoView(activity, 1, 4, activity.findViewById(ViewIds.adcontent), "");
		LocalDataStore.markRead(activity.current_item.n_mark);
		super.onPageFinished(view, url);
		// When no saved HTML file exists for this nid, the page's own markup is handed to the
		// loadhtml JavaScript interface with the nid and n_mark, wrapped in head tags.
		if (!new File(FileUtils.sdPath + "html/" + activity.current_item.nid + ".html").exists())
			activity.wv
					.loadUrl("javascript:window.loadhtml.showHTML('" + activity.current_item.nid + "', '"
							+ activity.current_item.n_mark
							+ "', '<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, final String urlnewString) {
		// The activity gets the link first; if it reports it handled, nothing below runs.
		if (activity.onClickLink(urlnewString)) {
			return true;
		}
		if (urlnewString.endsWith(".jpg") || urlnewString.endsWith(".png")) {
			View view1 = LayoutInflater.from(activity).inflate(LayoutIds.article_bigimage, null);
			view1.setOnClickListener(new ImagePopupDismissListener(this));
			// Any earlier popup is dismissed first, so activity.pop holds at most one big-image
			// popup.
			if (activity.pop != null) {
				activity.pop.dismiss();
				activity.pop = null;
			}
			activity.pop = new PopupWindow(view1, PerfHelper.getIntData(PerfHelper.phone_w),
					PerfHelper.getIntData(PerfHelper.phone_h));
			ImageView bigimage = (ImageView) view1.findViewById(ViewIds.articl_big_image);
			TextView info = (TextView) view1.findViewById(ViewIds.image_info);
			// The download runs on its own thread, while BigImageHandler, created here on the
			// calling thread, fills in the image when the result arrives.
			Handler handler = new BigImageHandler(this, bigimage, info);
			BigImageDownloadThread duelThread = new BigImageDownloadThread(this, urlnewString, handler);
			duelThread.start();
			info.setText(activity.title);
			activity.pop.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
		} else if ("ellavel:touch:start".equals(urlnewString)) {
		} else if ("ellavel:touch:move".equals(urlnewString)) {
		} else if ("ellavel:touch:end".equals(urlnewString)) {
		} else {
			String url = urlnewString;
			if (url.startsWith("file")) {
				url = url.replace("file://", Urls.main);
			}
			if (url.endsWith(".mp3")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(url);
				intent.setDataAndType(uri, "audio/mp3");
				activity.startActivity(intent);
				return true;
			} else if (url.endsWith(".mp4")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Uri uri = Uri.parse(url);
				intent.setType("video/mp4");
				intent.setDataAndType(uri, "video/mp4");
				activity.startActivity(intent);
				return true;
			} else if (url.startsWith("http")) {
				Intent intent = new Intent();
				intent.setClass(activity, ShowWebInfo.class);
				intent.putExtra("url", url);
				activity.startActivity(intent);
				return true;
			} else {
				// Any other scheme returns false, letting the WebView load it itself.
				return false;
			}
		}
		// Image links and the ellavel:touch links end here and are consumed, so the WebView
		// never loads them.
		return true;
	}
}
