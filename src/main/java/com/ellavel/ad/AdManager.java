/*
 * Fetches advertisements and puts them on screen. fetchAdList pulls a JSON list through AdRequests
 * and turns each entry into a Listitem. loadAdIntoView, showAdWithCallback and showPopupAd each
 * load adUrl plus type, pos and keyword into a WebView, and attach chrome and view clients that
 * are given this manager; AdWebChromeClient, for one, writes pageTitle and adInfo back into it.
 * The showFrom methods slide a view in and schedule a task that slides it out after the config's
 * delay, while baseUrl, adUrl and the slide animations are static and shared by every instance.
 */
package com.ellavel.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.ellavel.ui.ShowWebInfo;
import com.utils.FinalVariable;
import com.utils.JniUtils;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告管理类
 *
 */

@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
public class AdManager {

	// Read on every call of fetchAdList and preloadAds, but copied into adUrl only once, when the
	// class is initialised; reassigning it later changes those two calls and not the WebView
	// loads.
	public static String baseUrl = "https://ads.example";

	String inlineAdTitle;
	
	
	// Posts an empty parameter list to the type=3&pos=4 endpoint and maps each object of the
	// returned JSON array to a Listitem marked as an ad, with cid home_ad_i and the ad's url kept
	// in other. Any failure is only printed: a network error, bad JSON, or a missing des, picname,
	// url or title key. The items built before it are still returned, so the result is never null
	// but may be empty or partial.
	public static ArrayList fetchAdList() {
		ArrayList params = new ArrayList();
		ArrayList<Listitem> poplist = new ArrayList<Listitem>();
		try {
			String res = AdRequests.postForm(baseUrl+"/api/api_ad_info.php?type=3&pos=4", params);
			JSONArray jsonArray = new JSONArray(res);
			int length = jsonArray.length();
			for(int i=0;i<length;++i){
				JSONObject ob = jsonArray.getJSONObject(i);
				Listitem item = new Listitem();
				item.cid = "home_ad_i";
				item.des = ob.getString("des");
				item.icon = ob.getString("picname");
				item.isad = "true";
				item.other = ob.getString("url");
				item.title = ob.getString("title");
				poplist.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return poplist;
	}
	
	// modes

	public final int modeHeader = 1;
	public final int modeFooter = 2;
	
	// When non-null, showAdWithCallback hands this layout straight to the callback instead of
	// building a new WebView; nothing in this class assigns it.
	FrameLayout adLayout;
	
	// Builds its URL from the stored location and screen size on each call, e.g. a stored width of
	// 720 and height of 1280 give pix=720x1280. Unlike adUrl it therefore follows current
	// preferences, and it carries no uid, e or pid.
	public static void preloadAds() {
		
		AdRequests.loadAds(baseUrl + "/adshow.php?gps=" + PerfHelper.getStringData("p_location")+"&pix="+PerfHelper.getIntData(PerfHelper.phone_w)+"x"+PerfHelper.getIntData(PerfHelper.phone_h));

		
	}
	
	// Replaced by the latest callback on every showAdWithCallback call that is not skipped by
	// hidden.
	AdCallback listener;

	private final int stateOne = 1;
	private final int stateTwo = 2;
	private final int stateThree = 3;
	private final int stateFour = 4;
	public Handler handler;

	String keyword = "";

	// These animations are static and shared by every instance; the constructor sets a 1000 ms
	// duration on six of them each time an AdManager is created.
	private static final TranslateAnimation slideInFromRight = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	private static final TranslateAnimation slideInFromLeft = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	private static TranslateAnimation slideInFromBottom = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
			0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
			Animation.RELATIVE_TO_SELF, 0.0f);
	private static final TranslateAnimation slideInFromTop = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
			0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
			Animation.RELATIVE_TO_SELF, 0.0f);

	static final TranslateAnimation slideOutToRight = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, +1.0f,
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	static final TranslateAnimation slideOutToLeft = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	static final TranslateAnimation slideOutToBottom = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
			0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, 1.0f);
	static final TranslateAnimation slideOutToTop = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
			0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, -1.0f);



	
	// Static initialisers run in text order, so baseUrl is already set when this field is built.
	// The static block then appends location, screen size, user id, key and pid once, and
	// preference changes made after that are not picked up by it.
	public static String adUrl = baseUrl + "/adshow.php?";
	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	static {
		adUrl+="gps="+PerfHelper.getStringData("p_location")+"&pix="+PerfHelper.getIntData(PerfHelper.phone_w)+"x"+PerfHelper.getIntData(PerfHelper.phone_h)+"&uid="+PerfHelper.getStringData("set_user")+
		"&e="+JniUtils.getkey()+
		"&platform=a"+"&pid="+FinalVariable.pid+"&mobile=android";
	}

	public View adView = null;
	// When true, showAdWithCallback does nothing and AdWebChromeClient stops saving titles.
	public boolean hidden = false;

	// Cleared by showPopupAd before each popup load.
	AdConfig currentConfig = null;

	/**
	 * Constructor. Creates a handler for message processing.
	 */
	public AdManager() {
		slideInFromLeft.setDuration(1000l);
		slideInFromRight.setDuration(1000l);
		slideOutToRight.setDuration(1000l);
		slideOutToLeft.setDuration(1000l);
		slideInFromBottom.setDuration(1000l);
		slideOutToBottom.setDuration(1000l);
		adView = null;
		handler = new AdHandler(this);
	}

	/**
	 * Configure ad webview.
	 */
	public static void configureWebView(WebView wv)
	{
        // Needs ShareApplication.instance to be set already. The storage path is a private app
        // directory named database plus the package name, which getDir creates if it is absent,
        // and it gives the page somewhere to keep its database and DOM storage.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDatabaseEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        String databasePath = ShareApplication.instance.getDir("database" + ShareApplication.instance.getPackageName(), Context.MODE_PRIVATE)
        .getPath(); //设置数据库路径
        wv.getSettings().setDatabasePath(databasePath);
	}

	/**
	 * Open an ad link: mp3/mp4 with a player, http links in a web page.
	 */
	public static boolean openAdLink(final Context context, String url) {
		// Picks a path from the URL. An .mp3 or .mp4 ending starts a viewer intent with the
		// matching MIME type; anything starting with http, which includes https, opens ShowWebInfo
		// with the url extra; any other URL starts nothing. An exception while starting an
		// activity is caught and shown as a toast, and true is returned in every case.
		try {
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			if (url.endsWith(".mp3")) {
				it.setDataAndType(uri, "audio/mp3");
				context.startActivity(it);
			}else if(url.endsWith(".mp4")){
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				it.setType("video/mp4");
				it.setDataAndType(uri, "video/mp4");
				context.startActivity(it);
			} else if (url.startsWith("http")){
				Intent i = new Intent();  
			    i.setClass(context, ShowWebInfo.class);  
			    i.putExtra("url", url);   
			     context.startActivity(i); 
				
			
			}
		} catch (Exception e) {
			Utils.showToast("请安装浏览器");
		}
		return true;
	}




	// toView must contain ViewIds.adfiexdview. The height follows the stored width at 72/480 in
	// integer arithmetic, e.g. a width of 720 gives 720*72/480 = 108 pixels, and a width of 0
	// gives 0. adItems is cleared before the load, and cid goes into the URL as the keyword
	// exactly as given.
	public void loadAdIntoView(Activity activity, int mode, int pos, final View toView, String cid) {
		WebView webView = (WebView) toView.findViewById(ViewIds.adfiexdview);
		adItems = null;
		webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, PerfHelper.getIntData(PerfHelper.phone_w)*72/480));
		configureWebView(webView);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebChromeClient(new TitleChromeClient(this, mode, pos));
		webView.setWebViewClient(new VisibilityViewClient(this, toView, webView));
		webView.loadUrl(adUrl+"&type="+mode+"&pos="+pos+"&keyword="+cid);
	}
	
	public void showAdWithCallback(final Activity activity, final int mode, final int pos, AdCallback callback, String cid) {
		// Skipped entirely while hidden is true. An existing adLayout is reused and handed to the
		// callback at once; otherwise a new header layout is inflated and PageLoadClient is given
		// the callback and that layout.
		if( !hidden ) {
			if( adLayout != null ) {
				listener = callback;
				if( adContainer != null ) {
					adContainer.findViewWithTag("domob");
				}
				callback.addAdItem(adLayout);
				
			} else {
				listener = callback;
				FrameLayout fl = (FrameLayout)LayoutInflater.from(activity).inflate(LayoutIds.adheader, null);
				WebView webView = (WebView) fl.findViewById(ViewIds.adfiexdview);
				webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, PerfHelper.getIntData(PerfHelper.phone_w)*72/480));
				
				// Cleared before the load so that a title left by an earlier page is not read as
				// this page's; AdWebChromeClient sets it again when the new title arrives.
				pageTitle = null;
				
				webView.getSettings().setJavaScriptEnabled(true);
				configureWebView(webView);
				webView.setBackgroundColor(Color.TRANSPARENT);
				
				webView.setWebChromeClient(new AdWebChromeClient(this, mode, pos));
				webView.setWebViewClient(new PageLoadClient(this, callback, fl));
				webView.loadUrl(adUrl+"&type="+mode+"&pos="+pos+"&keyword="+cid);
			}
		}
	}
	

	String pageTitle;
	AdInfo adInfo;

	LinearLayout adContainer;

	List adItems;
	
	/**
	 * Fetch a popup ad into the activity's ad webview.
	 */
	public	void showPopupAd(final Activity activity, final int mode, final int pos, String cid) {
		// The ispoped key joins mode and pos, e.g. mode 1 and pos 2 read ispoped12. When that
		// value equals today's date in yyyy-MM-dd form, the view is hidden and no request is made.
		// Otherwise the view is hidden while the page loads, with currentConfig cleared first. If
		// the activity has no ad WebView, nothing happens.
		WebView webView = (WebView) activity.findViewById(ViewIds.adwebview);
		if ((webView != null) && dateFormat.format(new Date()).equals(PerfHelper.getStringData("ispoped"+ mode + pos))){
			webView.setVisibility(View.GONE);
		}else if (webView != null) {
			webView.setVisibility(View.GONE);
			currentConfig = null;
			configureWebView(webView);
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.setWebChromeClient(new AdTitleChromeClient(this, mode));
			webView.setWebViewClient(new AdLayoutViewClient(this, mode, pos, webView));
			webView.loadUrl(adUrl+"&type="+mode+"&pos="+pos+"&keyword="+cid);
		}
	}

	// Stores the view in adView, starts the slide-in and makes the view visible. It then schedules
	// SlideOutBottomTask after config.delay milliseconds on a new daemon Timer, whose task runs on
	// that timer's thread rather than the UI thread.
	public void showFromBottom(View view, AdConfig config) {
		adView = view;
		view.startAnimation(slideInFromBottom);
		view.setVisibility(View.VISIBLE);
		Timer timer = new Timer(true);
		timer.schedule(new SlideOutBottomTask(this), config.delay);
	}

	// Same steps as showFromBottom, using the left slide-in and SlideOutLeftTask.
	public void showFromLeft(View view, AdConfig config) {
		adView = view;
		view.startAnimation(slideInFromLeft);
		view.setVisibility(View.VISIBLE);
		Timer timer = new Timer(true);
		timer.schedule(new SlideOutLeftTask(this), config.delay);
	}

	// Same steps as showFromBottom, using the right slide-in and SlideOutRightTask.
	public void showFromRight(View view, AdConfig config) {
		adView = view;
		view.startAnimation(slideInFromRight);
		view.setVisibility(View.VISIBLE);
		Timer timer = new Timer(true);
		timer.schedule(new SlideOutRightTask(this), config.delay);
	}

	// Same steps as showFromBottom, using the top slide-in and SlideOutTopTask.
	public void showFromTop(View view, AdConfig config) {
		adView = view;
		view.startAnimation(slideInFromTop);
		view.setVisibility(View.VISIBLE);
		Timer timer = new Timer(true);
		timer.schedule(new SlideOutTopTask(this), config.delay);
	}

}
