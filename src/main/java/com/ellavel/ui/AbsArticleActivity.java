/*
 * Shows one article in a WebView and lets the reader step through the neighbouring items of
 * ShareApplication.tempList, skipping entries flagged as ads. The Intent supplies the item, its
 * index and optionally a replacement list; initData then picks the favourite icon and share image
 * from the local database and loads either a cached HTML file, an offline error page or a network
 * fetch. Once a page renders, page script hands its HTML to the LoadHtml bridge, which extracts a
 * share image path, rewrites image URLs and writes the page to the html cache that initData checks
 * next time. Reading time runs from each initData until the article changes or the activity pauses
 * or is destroyed.
 */
package com.ellavel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellavel.ColorResIds;
import com.ellavel.DrawableResIds;
import com.ellavel.LayoutIds;
import com.ellavel.StringIds;
import com.ellavel.ArrayResIds;
import com.ellavel.ViewIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.apptime.SetApptime;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.ShareURL;
import com.ellavel.weibo.WeiboApi;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.utils.FileUtils;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbsArticleActivity extends FragmentActivity{
	public Listitem current_item = null;
	public WebView wv = null;
	public DBHelper db = DBHelper.getDBHelper();
	public ImageView favorite_image = null;
	public ImageView date_image = null;
	public FrameLayout head = null;
	public LinearLayout bottom = null, load = null;
	public int current_index;
	public String title = "";
	public String shortID = "";
	public String shareURL = null;
	public String parttype;
	public boolean showbotton = true, showhead = true;
	/**
	 * up_ta slides in from one own-height above and down_ta from one height below; the _out pair
	 * slide out the same ways. All four get a linear 500 ms timing in init_Animations.
	 */
	public TranslateAnimation up_ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
	public TranslateAnimation down_ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, +1f, Animation.RELATIVE_TO_SELF, 0f);
	public TranslateAnimation up_ta_out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
	public TranslateAnimation down_ta_out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, +1f);
	public PopupWindow pop = null;
	public Date start_time;
	public SetApptime time;
	/**
	 * Replacement table for showHTML: each key is used as a regular expression by replaceAll, and
	 * its value is the local file URL that replaces it.
	 */
	public Map urls = new HashMap();
	static boolean copyMode=false;///是否正在复制文本

	@Override
    protected void onCreate(Bundle savedInstanceState){
		// Preferences and the database helper are set up before anything else because initData and
		// findView read them.
		PerfHelper.getPerferences(this);
		DBHelper.getDBHelper();
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(LayoutIds.article);
        String appId = getResources().getString(StringIds.wx_app_id);
        api = WXAPIFactory.createWXAPI(this, appId, false);
        api.registerApp(appId);
        Intent it = getIntent();
        current_item = (Listitem) it.getSerializableExtra("item"); 
        current_index = it.getIntExtra("current_index", 0);
        parttype = it.getStringExtra("parttype");
        // A supplied "items" list replaces the shared list that previous and next walk through,
        // and marks the article as coming from a push.
        if(it.getSerializableExtra("items")!=null){
        	ShareApplication.tempList = (List) it.getSerializableExtra("items");
        	parttype = "push";
        }
        head = (FrameLayout) findViewById(ViewIds.article_title_content);
        bottom = (LinearLayout) findViewById(ViewIds.article_botton_content);
    	// Order matters: addListener attaches to views that findView looks up, and initData loads
    	// into wv and sets favorite_image.
    	findView();
    	addListener();
    	initData();
    	LoadHtml lh = new LoadHtml(this);
    	// before 4.2 a page's script reaches every public method of a bridge, getClass() too
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
    		wv.addJavascriptInterface(lh, "loadhtml");
        init_Animations();
	}
	public void findView(){
		load = (LinearLayout) findViewById(ViewIds.loading);
		wv = (WebView) findViewById(ViewIds.article_webview);
		sma_btn = (ImageView) findViewById(ViewIds.small_text_btn);
		big_btn = (ImageView) findViewById(ViewIds.big_text_btn);
		favorite_image = (ImageView) findViewById(ViewIds.article_favorite_btn);
		date_image = (ImageView) findViewById(ViewIds.article_date_btn);
		loadtext = (TextView) findViewById(ViewIds.prog_text);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setDatabaseEnabled(true);
		wv.getSettings().setDomStorageEnabled(true);
        // Web storage goes into an app-private directory named "database" plus the package name,
        // so page databases persist between runs.
        String dir = this.getApplicationContext().getDir("database" + this.getApplicationContext().getPackageName(), Context.MODE_PRIVATE).getPath();
        wv.getSettings().setDatabasePath(dir);
		// Subclass hook, run after the views exist but before the day or night colours are
		// applied.
		onfindView();
		// The isdate preference being true means night mode: black page background with white
		// loading text.
		if(PerfHelper.getBooleanData(PerfHelper.isdate)){
			date_image.setImageResource(DrawableResIds.article_date_btn_h);
			wv.setBackgroundColor(getResources().getColor(ColorResIds.black));
			loadtext.setTextColor(getResources().getColor(ColorResIds.white));
		}else{
			date_image.setImageResource(DrawableResIds.article_date_btn_n);
			wv.setBackgroundColor(getResources().getColor(ColorResIds.white));
			loadtext.setTextColor(getResources().getColor(ColorResIds.black));
		}
	}
	public void init_Animations(){
		up_ta.setInterpolator(new LinearInterpolator());
		down_ta.setInterpolator(new LinearInterpolator());
		up_ta_out.setInterpolator(new LinearInterpolator());
		down_ta_out.setInterpolator(new LinearInterpolator());
		up_ta.setDuration(500);
		down_ta.setDuration(500);
		up_ta_out.setDuration(500);
		down_ta_out.setDuration(500);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// time is created in initData, so these callbacks depend on initData having run; the last
		// argument is "0" here and "1" on pause.
		time.up_end_time(start_time, new Date(), current_item.nid, "0");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		time.up_end_time(start_time, new Date(), current_item.nid, "1");
	}
	/**
	 * Appends the current millisecond count to type, so that with type "img" and a clock of 12345
	 * the result is "img12345"; with null the result is just "12345".
	 */
	String buildTransaction(String type){
		if(type==null)
			return String.valueOf(System.currentTimeMillis());
		else 
			return type + System.currentTimeMillis();
	}
	public void onfindView(){};

	public void onArticleDestory(){};

	/**
	 * Scales to an absolute size: a 200x100 bitmap asked for 100x50 gets factors 0.5 and 0.5, and
	 * createBitmap filters the result.
	 */
	public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight){
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) newWidth / width, (float) newHeight / height);
		return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
	}

	public void addListener(){
		favorite_image.setOnClickListener(click);
		this.findViewById(ViewIds.article_preve_btn).setOnClickListener(click);
		this.findViewById(ViewIds.article_next_btn).setOnClickListener(click);
		this.findViewById(ViewIds.article_share_btn).setOnClickListener(click);
		this.findViewById(ViewIds.article_date_btn).setOnClickListener(click);
		this.findViewById(ViewIds.big_text_btn).setOnClickListener(click);
		this.findViewById(ViewIds.small_text_btn).setOnClickListener(click);
		this.findViewById(ViewIds.article_more_btn).setOnClickListener(click);
		this.findViewById(ViewIds.content_return).setOnClickListener(click);
		wv.setOnTouchListener(new ArticleTouchListener(this));
		wv.setWebChromeClient(new ArticleChromeClient(this));
		wv.setWebViewClient(new ArticleWebViewClient(this));
	}
	
	/**
	 * Runs on start and again after every previous or next step, so it resets the favourite icon,
	 * share image, timer and page for whatever current_item now holds.
	 */
	public void initData(){
		Object lst = null;
		try {
			// The article counts as a favourite when a row with its nid exists in the listitemfa
			// table.
			lst = db.select_Obj_last("listitemfa", Listitem.class, "nid="+DatabaseUtils.sqlEscapeString(String.valueOf(current_item.nid)));
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		if (lst == null){
			favorite_image.setImageResource(DrawableResIds.article_favorites_btn);
		}else{
			favorite_image.setImageResource(DrawableResIds.article_faved_btn);
		}
		ShareURL sr = null;
		try {
			// The stored share image is looked up by n_mark, not by nid.
			sr = (ShareURL)db.select_Obj("readitem", ShareURL.class, "nid="+DatabaseUtils.sqlEscapeString(String.valueOf(current_item.n_mark)));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if(sr!=null)
			shareURL = sr.share_image;
		try {
			// The short-link reply arrives on handler; a failure here is only logged and does not
			// stop the page load.
			WeiboApi.requestShortUrl(current_item.nid, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		File f = new File(FileUtils.sdPath+"html/"+current_item.nid+".html");
		start_time = new Date();
		// A cached page from an earlier showHTML wins over the network, and the saved font size is
		// passed in the query string.
		if(f.exists()){
			time = new SetApptime(start_time, "article", current_item.nid, "cache");
			wv.loadUrl("file://"+f.getAbsolutePath()+"?fontsize="+PerfHelper.getStringData(PerfHelper.P_TEXT));
		}else{
			if(!Utils.isNetworkAvailable(this)){
				wv.loadUrl("file:///android_asset/errorzh.html");
				time = new SetApptime(start_time, "article", current_item.nid, "net");
				return;
			}
			time = new SetApptime(start_time, "article", current_item.nid, "net");
			// With no stored user the fetch runs on ArticleLoadRunnable's thread; otherwise
			// message 1 goes to ArticleUrlHandler.
			if("".equals(PerfHelper.getStringData(PerfHelper.P_USER)))
				new Thread(new ArticleLoadRunnable(this)).start();
			else
				mHandler.sendEmptyMessage(1);
		}
	}

	public void addOptionMenus(Menu menu)
	{
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The copy entry is offered only below API 14, where selectAndCopyText's shift-key
		// emulation is used.
		if(Integer.parseInt(Build.VERSION.SDK)<14){
		MenuItem copy = menu.add(1, 1, 0, getResources().getString(StringIds.menu_article_copy));
		copy.setOnMenuItemClickListener(new CopyTextMenuListener(this));
		}
		MenuItem reflash = menu.add(1, 2, 0, getResources().getString(StringIds.menu_article_reflash));	
		reflash.setOnMenuItemClickListener(new ClearCacheMenuListener(this));
		// Subclass hook for extra menu entries, added after copy and refresh.
		addOptionMenus(menu);
		return super.onCreateOptionsMenu(menu);
	}

	public void onArticle_Click(View v){};

	/**
	 * Dispatches by button id; onArticle_Click runs at the end only when no branch returned early.
	 */
	public void onArticle_MenuClick(View v){
		Object lst = null;
		if (v.getId() == ViewIds.article_favorite_btn){
			try {
				lst = db.select_Obj_last("listitemfa", Listitem.class, "nid="+DatabaseUtils.sqlEscapeString(String.valueOf(current_item.nid)));
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			if(lst == null){
				// Toggles: an absent row is inserted and the icon set to faved; a present row is
				// deleted by nid. The icon changes before the insert, so it shows faved even if
				// the insert throws.
				favorite_image.setImageResource(DrawableResIds.article_faved_btn);
				try {
					db.insertObject(current_item, "listitemfa");
					Utils.showToast(StringIds.collect_success);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if(lst!=null){
				favorite_image.setImageResource(DrawableResIds.article_favorites_btn);
				db.delete_fav("listitemfa", "nid=?", new String[] { current_item.nid });
				Utils.showToast(StringIds.cancel_collect);
			}
		}else if(v.getId()==ViewIds.article_preve_btn){
			try {
				// At index 0 nothing is loaded. If the recursive step below landed on an ad at
				// index 0, the index is put back to 1 and its item restored, leaving the page
				// already shown in place.
				if (current_index == 0){
					Utils.showToast(StringIds.no_more_data);
					if(current_item.isad!=null&&current_item.isad.endsWith("true")){
						current_index = 1;
						current_item = (Listitem) ShareApplication.tempList.get(current_index);
					}
					return;
				}
				// The old article's time is closed before the index moves.
				time.up_end_time(start_time, new Date(), current_item.nid, "0");
				current_index--;
				if(current_index>=0){
					load.setVisibility(View.VISIBLE);
					current_item = ((Listitem)ShareApplication.tempList.get(current_index));
					// Ads are skipped by repeating the same click. With an ad at index 2, pressing
					// previous at 3 recurses once and ends at index 1.
					if(current_item.isad!=null&&current_item.isad.endsWith("true")){
						onArticle_MenuClick(v);
						return;
					}
				}
				wv.loadData("", "", "");
				initData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v.getId()==ViewIds.article_next_btn){
			// At the last index nothing advances. If the recursion below reached the end on ads,
			// the loop walks back to the nearest non-ad and reloads it: with size 5, an article at
			// 3 and an ad at 4, next from 3 ends back at 3.
			if(current_index==ShareApplication.tempList.size()-1){
				Utils.showToast(StringIds.no_more_data);
				// the list ends in ads: back to the article that was cleared, and load it again
				if(current_item.isad!=null&&current_item.isad.endsWith("true")){
					while(current_item.isad!=null&&current_item.isad.endsWith("true")){
						current_index--;
						current_item = (Listitem) ShareApplication.tempList.get(current_index);
					}
					initData();
				}
				return;
			}
			// The page is blanked and the timer closed before the index moves, so a failed lookup
			// still leaves an empty page.
			wv.loadData("", "", "");
			time.up_end_time(start_time, new Date(), current_item.nid, "0");
			current_index++;
			try {
				load.setVisibility(View.VISIBLE);
				current_item = ((Listitem)ShareApplication.tempList.get(current_index));
				if(current_item.isad!=null&&current_item.isad.endsWith("true")){
					onArticle_MenuClick(v);
					return;
				}
				initData();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(v.getId()==ViewIds.article_share_btn){
	    	if(!Utils.isNetworkAvailable(this)){
	    		Utils.showToast(StringIds.network_error);
	    		return;
	    	}
            // Sharing needs the network; the dialog lists the configured targets and
            // ShareMenuListener receives the choice.
            new AlertDialog.Builder(this)   
    		.setTitle("分享方式")   
            .setItems(getResources().getStringArray(ArrayResIds.article_wb_list_name),   
            		new ShareMenuListener(this))   
            .setNegativeButton("取消", null)   
            .show(); 
		}else if(v.getId()==ViewIds.article_date_btn){
			// Toggles between night and day: the page script's dayMode or nightMode restyles the
			// loaded page, while the background, text colour and icon are set natively and the
			// preference is saved.
			if(PerfHelper.getBooleanData(PerfHelper.isdate)){
				date_image.setImageResource(DrawableResIds.article_date_btn_n);
				PerfHelper.setInfo(PerfHelper.isdate, false);
				wv.loadUrl("javascript:dayMode()");
				date_image.setImageResource(DrawableResIds.article_date_btn_n);
				wv.setBackgroundColor(getResources().getColor(ColorResIds.white));
				loadtext.setTextColor(getResources().getColor(ColorResIds.black));
			}else{
				date_image.setImageResource(DrawableResIds.article_date_btn_h);
				wv.loadUrl("javascript:nightMode()");
				date_image.setImageResource(DrawableResIds.article_date_btn_h);
				wv.setBackgroundColor(getResources().getColor(ColorResIds.black));
				loadtext.setTextColor(getResources().getColor(ColorResIds.white));
				PerfHelper.setInfo(PerfHelper.isdate, true);
			}
		}else if(v.getId()==ViewIds.big_text_btn){
			// Sizes run s, m, b. Bigger moves s to m and anything else to b; the small icon
			// returns to normal when leaving s, and the big icon is highlighted once the size is
			// b.
			String str = PerfHelper.getStringData(PerfHelper.P_TEXT);
			if("s".equals(str)){
				wv.loadUrl("javascript:fontSize('m')");
				PerfHelper.setInfo(PerfHelper.P_TEXT, "m");
				sma_btn.setImageResource(DrawableResIds.article_small_n);
			}
			else if("m".equals(str)){
				wv.loadUrl("javascript:fontSize('b')");
				PerfHelper.setInfo(PerfHelper.P_TEXT, "b");
			} else {
				wv.loadUrl("javascript:fontSize('b')");
				PerfHelper.setInfo(PerfHelper.P_TEXT, "b");
			}
			if("b".equals(PerfHelper.getStringData(PerfHelper.P_TEXT))){
				((ImageView)v).setImageResource(DrawableResIds.article_add_h);
			}
		}else if(v.getId()==ViewIds.small_text_btn){
			// Smaller moves b to m and anything else to s; the big icon returns to normal when
			// leaving b, and the small icon is highlighted once the size is s.
			String str = PerfHelper.getStringData(PerfHelper.P_TEXT);
			if("m".equals(str)){
				wv.loadUrl("javascript:fontSize('s')");
				PerfHelper.setInfo(PerfHelper.P_TEXT, "s");
			}
			else if("b".equals(str)){
				wv.loadUrl("javascript:fontSize('m')");
				PerfHelper.setInfo(PerfHelper.P_TEXT, "m");
				big_btn.setImageResource(DrawableResIds.article_add_n);
			}else {
				wv.loadUrl("javascript:fontSize('s')");
				PerfHelper.setInfo(PerfHelper.P_TEXT, "s");
			}
			if("s".equals(PerfHelper.getStringData(PerfHelper.P_TEXT))){
				((ImageView)v).setImageResource(DrawableResIds.article_small_h);
			}
		}else if(v.getId()==ViewIds.content_return){
			finish();
		}
		onArticle_Click(v);
	}
    public ImageView sma_btn = null, big_btn = null;

	public View.OnClickListener click = new ArticleMenuClickListener(this);

	/**
	 * Returns the whole first match of findrex in str, or null when there is none.
	 */
	private String findFirstMatch(String findrex, String str) {
		
		Pattern p = Pattern.compile(findrex);

		Matcher m = p.matcher(str);

		if (m.find()) {

			return m.group(0);

		} else {

			return null;
		}
	}
	
	/**
	 * Holds the first 50 characters of the last page stored by showHTML, used to ignore repeated
	 * deliveries of the same page.
	 */
	String lastHtmlHead = "fsfdsfas_23fdsfdsfds432_fsdaf";
	public void onPageFinish(){};

	/**
	 * Subclass hook with a default of false.
	 */
	public boolean onClickLink(String url){
		return false;
	}
	
	/**
	 * Subclass hook: returning false keeps the back key from closing the activity.
	 */
	public boolean onKeyReturn() {
		return true;
	}

	public static synchronized void emulateShiftHeld(WebView view) {
		try {
			// Fallback path: sends a left-shift key-down straight to the view.
			KeyEvent shiftPressEvent = new KeyEvent(0, 0,
					KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent
					.dispatch(view);
		} catch (Exception ex) {
		}
	}

	public static synchronized void selectAndCopyText(WebView view) {
		try {
			// Sets copyMode before trying any variant.
			copyMode=true;
			// Uses the hidden WebView method through reflection, the no-argument form for targets
			// above ECLAIR and the boolean form otherwise; any reflection failure falls back to
			// the key event.
			if (view.getContext().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.ECLAIR) {
				Method m = WebView.class.getMethod("emulateShiftHeld");
				m.invoke(view);
			} else {
				Method m = WebView.class.getMethod("emulateShiftHeld",boolean.class);
				m.invoke(view, false);

			}
		} catch (Exception ex) {
			emulateShiftHeld(view);
		}
	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = true;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Back is always reported as handled, even when onKeyReturn keeps the activity open.
			if(onKeyReturn()){
				finish();
			}
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	public TextView loadtext;
	/**
	 * Field initialisers run at construction, so these handlers and listeners already exist when
	 * onCreate uses them.
	 */
	public Handler handler = new ShareResultHandler(this);
	public Handler wxHandler = new WeixinSendHandler(this);
	public void sendToWeixin(){
    	new ShareImageThread(this).start();
	}

	public final GestureDetector mGestureDetector = new GestureDetector(
			new DoubleTapToggleListener(this));

	public IWXAPI api;

	public Handler mHandler = new ArticleUrlHandler(this);


	/**
	 * Attaches the locally saved copy of the image at path when one exists under sdPath/image. Its
	 * MIME type is chosen by file extension, and a null path or a missing file sends the text
	 * alone.
	 */
	public void shareEmail(String text, String path,String subject)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);//分享的邮件标题
		if(path==null){
			intent.setType("plain/text");
		}else{
			File f = new File(FileUtils.sdPath+"image/" + FileUtils.converPathToName(path));
			if (f.exists())
			{
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
				if (f.getName().endsWith(".gz"))
				{

					intent.setType("application/x-gzip");
				}
				else if (f.getName().endsWith(".txt"))
				{
					intent.setType("text/plain");
				}
				else
				{
					intent.setType("application/octet-stream");
				}
			}
			else
			{
				intent.setType("plain/text");
			}
		}

		try{
			startActivity(intent);
		}catch (Exception ex){
		Utils.showToast("请安装邮件客户端");

		}
	}

	/**
	 * Bridge object exposed to page script as "loadhtml"; showHTML is synchronized, so deliveries
	 * for one bridge are handled one at a time.
	 */
	public static class LoadHtml
	extends Entity{
		final AbsArticleActivity activity;

		public LoadHtml(AbsArticleActivity activity){
			super();
			this.activity = activity;
		}

		@JavascriptInterface
		public synchronized void showHTML(final String nid,final String id,String html){
			// A page containing the previously stored head is treated as already handled.
			if(html.indexOf(activity.lastHtmlHead)!=-1)
				return;
			// Message 1 goes out before any check, so the handler hears of every new delivery,
			// even ones rejected below.
			activity.handler.sendEmptyMessage(1);
			try {
				// substring throws for pages shorter than 50 characters, which are then replaced
				// by the error page.
				activity.lastHtmlHead = html.substring(0,50);
			} catch (Exception e) {
				activity.wv.loadUrl("file:///android_asset/errorzh.html");
				return;
			}
			// Pages containing this text are dropped without being cached.
			if(html.indexOf("Vertical centering in valid CSS")!=-1){
				return;
			}
			// The WebView's own error page is swapped for the bundled one instead of being cached.
			if(html.indexOf("android-weberror.png")!=-1){
				activity.wv.loadUrl("file:///android_asset/errorzh.html");
				return;
			}

			// Looks for an upload path containing "big", then "cross", then "top"; the first found
			// becomes shareURL and is stored in readitem for this id.
			activity.shareURL = activity.findFirstMatch("/upload[\\w./]*big[\\w./]*[jpg|png]", html);
			if(activity.shareURL!=null){
				LocalDataStore.updateFavorite("readitem", id, "share_image", activity.shareURL);
			}else{
				activity.shareURL = activity.findFirstMatch("/upload[\\w./]*cross[\\w./]*[jpg|png]", html);
				if(activity.shareURL!=null){
					LocalDataStore.updateFavorite("readitem", id, "share_image", activity.shareURL);
				}else{
					activity.shareURL = activity.findFirstMatch("/upload[\\w./]*top[\\w./]*[jpg|png]", html);
					if(activity.shareURL!=null){
						LocalDataStore.updateFavorite("readitem", id, "share_image", activity.shareURL);
					}
				}
			}
			// These two image paths are pointed at copies under sdPath/image; put overwrites, so
			// repeated calls keep the table the same size.
			activity.urls.put("/ms_images/plug_iphone4.png", "file://"+FileUtils.sdPath+"/image/plug_iphone4.png");
			activity.urls.put("/ms_images/look.png", "file://"+FileUtils.sdPath+"/image/look.png");
			Set set = activity.urls.entrySet();
			Iterator it = set.iterator();
			 while(it.hasNext()) {
				 Map.Entry m = (Entry) it.next();
				html = html.replaceAll((String)m.getKey()	, (String)m.getValue());
			 }
			File f = new File(FileUtils.sdPath+"html/");
			if(!f.exists()){
				f.mkdirs();
				}
			File fh = new File(FileUtils.sdPath+"html/"+nid+".html");
			try {
				// An existing cache file is never overwritten, so the first saved version of an
				// article is the one reloaded later.
				if (!fh.exists()){
					fh.createNewFile();
					FileOutputStream fos = new FileOutputStream(fh);
					fos.write(html.getBytes("utf-8"));
					fos.flush();
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
