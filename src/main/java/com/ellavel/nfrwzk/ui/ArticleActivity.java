/*
 * Shows one news article in a WebView and wraps it with a pop-up options menu, font-size controls,
 * a favourite icon, a push-switch panel and an mp3 player bar. initData picks the page source: a
 * cached html/<nid>.html, an offline per-column copy, an error asset, or a network load. The
 * page's script calls back through the "loadhtml" bridge (MyLoadHtml), which rewrites image paths
 * and saves the page as html/<nid>.html, the same file initData tries first. Playback is driven by
 * starting MusicService with "play"/"stop" extras, and progress and pause arrive by broadcasts
 * that registerReceiver subscribes to and onDestroy drops. The shared flag isComplete blocks menu
 * toggles while a menu or panel animation runs.
 */
package com.ellavel.nfrwzk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.apptime.SetApptime;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.ShareURL;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.function.ColumnSortingActivity;
import com.ellavel.nfrwzk.function.CommonProblemActivity;
import com.ellavel.nfrwzk.function.NewsSearchActivity;
import com.ellavel.nfrwzk.function.OfflineReadingActivity;
import com.ellavel.nfrwzk.function.ToHelpExplainActivity;
import com.ellavel.nfrwzk.service.MusicService;
import com.ellavel.nfrwzk.setting.Version;
import com.ellavel.ui.AbsArticleActivity;
import com.ellavel.weibo.WeiboApi;
import com.utils.FileUtils;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ArticleActivity extends AbsArticleActivity{
	Listitem fmItem = null;
	private String parttype = "";
	/**
	 * 3 means the player bar is closed. toggleMusic sets it to 2 on open and back to 3 on close,
	 * and mp3Listener uses 3 to decide whether the source must be checked before starting the
	 * service.
	 */
	int mp3_status = 3;
	/**
	 * Read from the intent in onfindView. When true, fmItem holds the "fengmian" item, whose nid
	 * drives the favourite lookup and whose cid adds a directory level to the offline html path in
	 * initData.
	 */
	boolean fromFengmian = false;
	private TextView titleView;
	private PopupWindow pop = null;
	View mp3_layout;
	ImageView mp3_icon, mp3_play;
	TextView music_time, music_title, comment_number;
	/**
	 * mp3_url is both the play_path sent to MusicService and the source of the local file name
	 * under the sdcard mp3 directory. mp3_id is passed back to the page's control() script when a
	 * track cannot be played.
	 */
	String mp3_url = "", mp3_id_old = "", mp3_id = "", mp3_title = "";
	String mp3_icon_url = "";
	SeekBar progressBar;
	/**
	 * True when the last click should start or resume playback, false when it should pause.
	 */
	boolean isPauseToPlay = false;
	private boolean isPlay = true;
	Context context = this;
	TextView pushStatusText = null;
	/**
	 * Mirrors the "push_switcher" preference: true selects the push_on icon and the "opened" text.
	 */
	boolean isClose = false;
	ImageView pushIcon = null;
	LinearLayout mPopOptionsMenu;
	View mPopOptionsMenuTrans;//点击后关闭弹出菜单
	View mPopOptionsMenuTuiSong_i = null;
	View layout_bottom;
	boolean actionFlag;
	boolean flag;

	private TextView title_name;

	/**
	 * The click only flips the button image and then starts MusicService with no extras on every
	 * click. Only when the bar is closed (status 3), the sdcard exists, the mp3 file is absent and
	 * there is no network does it tell the page control(mp3_id, false), show a toast and return
	 * before the service starts. Without an sdcard the file check is skipped.
	 */
	private OnClickListener mp3Listener = new OnClickListener() {
		public void onClick(View v) {
			
			if(mp3_status != 3){
				if (MusicService.isPause) { //如果是处于暂停状态，点播放按钮。播放
					isPauseToPlay = true;
					mp3_play.setImageResource(R.drawable.play);
				} else { //如果不是处于暂停状态，点一次播放按钮，开始播放，再点一次就是点了暂停。
					isPauseToPlay = false;
					mp3_play.setImageResource(R.drawable.pause);
				}
				
			}else{
				isPauseToPlay = true;
				mp3_play.setImageResource(R.drawable.play);
				if (FileUtils.isSdcardExist()) {
					File file = new File(FileUtils.sdPath + "mp3/"
							+ FileUtils.converPathToName(mp3_url));
					if (!file.exists()) {
						if (!Utils.isNetworkAvailable(getApplicationContext())) {
							wv.loadUrl("javascript:control('" + mp3_id
									+ "', false)");
							Utils.showToast(R.string.source_error);
							return;
						}
					}
				}
			}
			startService(new Intent(ArticleActivity.this, MusicService.class));
		}
	};
	ProgressReceiver progressReceiver = null;
	// 暂停状态的广播
	Mp3StatusReceiver pauseReceiver = null;

	/**
	 * Ignored while isComplete is false, so a second tap during a running animation does nothing.
	 * A visible menu shrinks out and becomes INVISIBLE, and a hidden one becomes VISIBLE and
	 * scales in.
	 */
	public void setting(View v) {
		if (isComplete) { //动画播放完毕
			if(isVisible(mPopOptionsMenu)) { //此时是显示的,于是做消失动画
				mPopOptionsMenu.setAnimation(getScaleOutAnimation()); //消失动画
				mPopOptionsMenu.setVisibility(View.INVISIBLE);
			} else {
				mPopOptionsMenu.setVisibility(View.VISIBLE);
				mPopOptionsMenu.setAnimation(getScaleInAnimation());
			}
		}
	}
	/**
	 * 消除动画
	 */
	final Animation getScaleOutAnimation() {
		// Scales both axes from 1 to 0 around a pivot at the view's right edge and top, so the
		// menu shrinks into its top-right corner over 500 ms.
		ScaleAnimation scaleOutAnimation = new ScaleAnimation(1, 0, 1 , 0,Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
		scaleOutAnimation.setDuration(500l);
		scaleOutAnimation.setAnimationListener(new ArticleMenuHideAnimationListener(this)); //实现动画完毕的时候，修改状态
		return scaleOutAnimation;
	}
	
	/**
	 * 正则匹配返回包含字符串
	 */
	final String findFirstMatch(String regExp,String str) {
		// Returns the full text of the first match, or null when there is none; the loop returns
		// on its first pass, so it acts as a single if. Example: findFirstMatch("a+", "baa")
		// returns "aa".
		Pattern urlPattern = Pattern.compile(regExp);
		Matcher matcher = urlPattern.matcher(str);
		while (matcher.find()) {
			return matcher.group(0);
		}
		return null;
	}
	
	private void loadCommentCount(String nid) {
		// A new thread is started on every call, so repeated initData calls run repeated count
		// requests.
		new ArticleCommentCountThread(this, nid).start();
	}
	
	/**
	 * Opening first checks for the local file named by MusicService.getFileName under mp3/. If it
	 * is missing and there is no network, it tells the page, shows a toast and returns with the
	 * bar still hidden. Otherwise it shows the bar, sends a "play" intent with mp3_url and loads
	 * the track icon. Closing hides and clears the bar, sets status 3 and sends "stop". Both paths
	 * that reach the end give mp3_play a new Mp3PlayClickListener, replacing mp3Listener or an
	 * earlier one.
	 */
	void toggleMusic(boolean show) {
			if(show) { //打开
				if (!FileUtils.isFileExist("mp3/"+MusicService.getFileName(mp3_url)) && !Utils.isNetworkAvailable(this)) {
					wv.loadUrl("javascript:control('" + mp3_id + "', false)");
					Utils.showToast(R.string.source_error);
					return;
				}
				mp3_layout.setVisibility(View.VISIBLE);
				mp3_status = 2;
				
				if (mp3_status != 3) {
					Intent i = new Intent();
					i.putExtra("play", "play");
					i.putExtra("play_path", mp3_url);
					i.setClass(ArticleActivity.this, MusicService.class);
					startService(i);
				} 
				
				mp3_play.setImageResource(R.drawable.pause); //改变播放暂停按钮状态
				music_title.setText(mp3_title);
				// The app icon is shown first and is kept only when no local file or remote image
				// replaces it.
				mp3_icon.setImageResource(R.drawable.icon);
				if (mp3_icon_url.startsWith("file://")) {
					File file = new File(mp3_icon_url.replace("file://",
							""));
					if (file.exists()) {
						mp3_icon.setImageDrawable(Drawable
								.createFromPath(file.getAbsolutePath()));
					}
				} else {
					// Relative icon URLs are looked up in the offline article folder, for example
					// with cid "3" and nid "100": sdPath + "html/3/100/" + the converted name. If
					// nothing is there, the image is fetched from Urls.main plus the URL.
					String mp3_icon_file = FileUtils.sdPath + "html/"
							+ current_item.cid + "/" + current_item.nid
							+ "/" + FileUtils.converPathToName(mp3_icon_url);
					File file = new File(mp3_icon_file);
					if (file.exists()) {
						mp3_icon.setImageDrawable(Drawable
								.createFromPath(file.getAbsolutePath()));
					} else {
						ShareApplication.imageFetcher.loadImage(Urls.main
								+ mp3_icon_url, mp3_icon);
					}
				}
			} else { //关闭，
				// Closing also clears the title and icon, so the next open starts from the default
				// icon.
				mp3_layout.setVisibility(View.GONE);
				music_title.setText("");
				mp3_icon.setImageDrawable(null);
				mp3_status = 3;
			
				Intent i = new Intent();
				i.putExtra("play", "stop");
				i.putExtra("play_path", mp3_url);
				i.setClass(ArticleActivity.this, MusicService.class);
				startService(i);
				
				mp3_play.setImageResource(R.drawable.play);
			}
			
		mp3_play.setOnClickListener(new Mp3PlayClickListener(this));
		
	}
	/**
	 * 判断菜单或菜单选项背景的显示
	 */
	private boolean isVisible (View view) {
		// Only VISIBLE counts; INVISIBLE and GONE both give false.
		if (view.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}
	
	/**
	 * Starts false. onfindView sets it to true, and every scale-in and slide listener sets it
	 * false at the start and true at the end, which is the state setting() checks.
	 */
	private boolean isComplete = false; //判断动画是否完成
	/**
	 * 展开动画
	 */
	private Animation getScaleInAnimation() {
		// Mirror of getScaleOutAnimation: grows from 0 to 1 out of the top-right corner over 500
		// ms.
		ScaleAnimation scaleInAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
		scaleInAnimation.setDuration(500l);
		scaleInAnimation.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				isComplete = false; //动画初始化时
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				isComplete = true;//动画结束时
			}
		});
		return scaleInAnimation;
	}
	
	/**
	 * Moves the view from one own height above its place (Y -1.0) down to its place. slideOutAnim
	 * below does the reverse, from 0 to -1.0.
	 */
	Animation slideInAnim = new TranslateAnimation( 
													Animation.RELATIVE_TO_SELF, 0.0f,  
													Animation.RELATIVE_TO_SELF, 0.0f,  
													Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	Animation slideOutAnim = new TranslateAnimation( 
													Animation.RELATIVE_TO_SELF, 0.0f,  
													Animation.RELATIVE_TO_SELF, 0.0f,  
													Animation.RELATIVE_TO_SELF, 0.0f,  
													Animation.RELATIVE_TO_SELF, -1.0f );
	
	/**设置动画监听器
	 * 
	 */
	private void setAnimationListeners() {
		// Must run before either slide animation starts; onfindView calls it together with setting
		// both durations to 500 ms.
		slideInAnim.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				isComplete = false;
			}
			public void onAnimationRepeat(Animation arg0) {
			}
			public void onAnimationEnd(Animation arg0) {
				isComplete = true;
			}
		});
		slideOutAnim.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				isComplete = false;
			}
			public void onAnimationRepeat(Animation animation) {
			}
			// When the panel finishes sliding out, the push status text and icon are reloaded from
			// the preference, so a toggle made inside the panel shows up. The shared end handler
			// runs before isComplete is released.
			public void onAnimationEnd(Animation animation) { //动画完了过后的设置
				isClose = PerfHelper.getBooleanData("push_switcher");
				pushStatusText.setText(isClose ? "推送功能已打开" : "推送功能已关闭");
				pushIcon.setImageResource(isClose ? R.drawable.push_on : R.drawable.push_off);
				new ArticleSlideOutAnimationListener(ArticleActivity.this).onAnimationEnd(animation);
				isComplete = true;
			}
		});
	}
	
	/**
	 * 增加字体大小
	 */
	final void increaseFontSize() {
		// Steps s to m, and m or anything else (b or unset) to b. It sends fontSize() to the page
		// script and stores the size under "set_text". Only the s-to-m step swaps the small
		// button's image.
		String fontSize = PerfHelper.getStringData("set_text");
		if ("s".equals(fontSize)) {
			wv.loadUrl("javascript:fontSize('m')");
			PerfHelper.setInfo("set_text", "m");
			sma_btn.setImageResource(R.drawable.small);
		} else if ("m".equals(fontSize)) {
			wv.loadUrl("javascript:fontSize('b')");
			PerfHelper.setInfo("set_text", "b");
		} else {
			wv.loadUrl("javascript:fontSize('b')");
			PerfHelper.setInfo("set_text", "b");
		}
	}
	/**
	 * 减小字体
	 */
	final void decreaseFontSize() {
		// Steps m to s, b to m, and anything else to s. Only the b-to-m step resets the big
		// button's image.
		String fontSize = PerfHelper.getStringData("set_text");
		if ("m".equals(fontSize)) {
			wv.loadUrl("javascript:fontSize('s')");
			PerfHelper.setInfo("set_text", "s");
		} else if ("b".equals(fontSize)) {
			wv.loadUrl("javascript:fontSize('m')");
			PerfHelper.setInfo("set_text", "m");
			big_btn.setImageResource(R.drawable.big);
		} else {
			wv.loadUrl("javascript:fontSize('s')");
			PerfHelper.setInfo("set_text", "s");
		}
	}
	@Override
	public void addListener() {
		// Besides the toolbar buttons this enables JavaScript, which both the fontSize/control
		// calls and the bridges need.
		super.addListener();
		findViewById(R.id.article_back).setOnClickListener(listener);
		findViewById(R.id.article_disscuss).setOnClickListener(listener);
		findViewById(R.id.favorite_icon).setOnClickListener(listener);
		
		wv.setOnTouchListener(touchListener);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv.getSettings().setDefaultTextEncodingName("utf-8");
		wv.setWebViewClient(new ArticleWebViewClient(this));
		// before 4.2 a page's script reaches every public method of a bridge, getClass() too
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			wv.addJavascriptInterface(new ArticleActivityHolder(this), "android");	
	}
	
	@Override
	public void addOptionMenus(Menu menu) {// 添菜单
		// The item is removed before it is added, so repeated menu builds keep a single "clear
		// cache" entry with id Menu.FIRST + 1.
		menu.removeItem(Menu.FIRST+1);
		menu.add(Menu.FIRST, Menu.FIRST + 1, 0, getResources().getString(R.string.option_menu_clear_cache))
		.setOnMenuItemClickListener(new ClearCacheMenuListener(this));
	}
	
	
	private View.OnTouchListener touchListener = new PinchZoomTouchListener(this);
	
	Handler commentCountHandler = new ArticleCommentHandler(this);
	Handler statusHandler = new MusicPlayHandler(this);
	public Handler mHandler = new LoadUrlHandler(this);
	/**
	 * The push_switcher case returns early: it neither hides the options menu nor starts an
	 * activity, and only slides the push panel and the bottom bar out if the panel is visible, or
	 * in otherwise. Every other id picks a target screen, then hides the menu before leaving.
	 */
	public void onOptionsMenu(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.push_switcher:
			if (isVisible(mPopOptionsMenuTuiSong_i)) {
				mPopOptionsMenuTuiSong_i.setVisibility(View.VISIBLE);
				mPopOptionsMenuTuiSong_i.startAnimation(slideOutAnim); 
				layout_bottom.startAnimation(slideOutAnim);
				
			} else {
				mPopOptionsMenuTuiSong_i.setVisibility(View.VISIBLE);
				mPopOptionsMenuTuiSong_i.startAnimation(slideInAnim);
				layout_bottom.startAnimation(slideInAnim);
			}
			return;
			
		case R.id.download:
			intent.setClass(getApplicationContext(), OfflineReadingActivity.class);
			break;
		case R.id.nav:
			intent.setClass(getApplicationContext(), ColumnSortingActivity.class);
			break;
		case R.id.search:
			intent.setClass(getApplicationContext(), NewsSearchActivity.class);
			break;
			
		case R.id.setting:
			intent.setClass(this, SettingActivity.class);
			
			break;
			
		case R.id.common_problems:
			intent.setClass(getApplicationContext(), CommonProblemActivity.class);
			break;
			
		case R.id.help_text:
			intent.setClass(getApplicationContext(), ToHelpExplainActivity.class);
			break;
			
		case R.id.about:
			intent.setClass(getApplicationContext(), Version.class);
			break;
		default:
			break;
		}
		mPopOptionsMenu.setAnimation(getScaleOutAnimation()); //跳转前消失
		mPopOptionsMenu.setVisibility(View.INVISIBLE);
		startActivity(intent);
	}

	
	@Override
	public void initData() {
		// Favourite state comes from the "listitemfa" table by nid, using fmItem's nid when opened
		// from the cover. A lookup that throws leaves item null and shows the not-stored icon. The
		// share image comes from "readitem" by n_mark, while the comment count and short URL use
		// current_item.nid.
		String nid = current_item.nid;
		if (fromFengmian)
			nid = fmItem.nid;
		Object item = null;
		try {
			item = db.select_Obj_last("listitemfa", Listitem.class,
					"nid=?", nid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (item == null) {
			favorite_image.setImageResource(R.drawable.no_store);
		} else {
			favorite_image.setImageResource(R.drawable.store);
		}
		loadCommentCount(current_item.nid);
		ShareURL shareurl = null;
		try {
			shareurl = (ShareURL) db.select_Obj("readitem", ShareURL.class, "nid=?", current_item.n_mark);
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		if(shareurl != null){
			shareURL = shareurl.share_image;
		}
		try {
			WeiboApi.requestShortUrl(current_item.nid, handler);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		File file = new File(FileUtils.sdPath + "html/" + current_item.nid
				+ ".html");
		// start_time is taken before the source is chosen. SetApptime is tagged "cache" when a
		// saved page loads and "net" otherwise, including the error page.
		start_time = new Date();
		if (file.exists()) {
			time = new SetApptime(start_time, "article", current_item.nid, "cache");
			String fontsize=PerfHelper.getStringData("set_text");
			//夜间模式
			String mode=PerfHelper.getBooleanData("isdate")?"night":"day";
			//无图模式
			String nopic=PerfHelper.getBooleanData("model_text")?"1":"0";
			// The display settings go to the page as query parameters, for example
			// "...100.html?&fontsize=m&mode=day&nopic=0". Night mode comes from "isdate" and
			// no-picture mode from "model_text".
			wv.loadUrl("file://" + file.getAbsolutePath() +"?&fontsize="+fontsize+"&mode="+mode+"&nopic="+nopic);
		} else {
			// Offline with no html/<nid>.html: the path is root/cid/nid/nid.html, with fmItem.cid
			// added first when opened from the cover. For example, fm cid 7, cid 3 and nid 100
			// give html/7/3/100/100.html. If that is missing, the bundled errorzh.html is shown.
			if(!Utils.isNetworkAvailable(this)){
				String root=FileUtils.sdPath + "html/";
				if(fromFengmian){
					root=root+fmItem.cid+"/";
				}
				file = new File(root+current_item.cid+"/"+current_item.nid+"/"+current_item.nid+".html");
				if(file.exists()){
					time = new SetApptime(start_time, "article", current_item.nid, "cache");
					String fontsize=PerfHelper.getStringData("set_text");
					//夜间模式
					String mode=PerfHelper.getBooleanData("isdate")?"night":"day";
					//无图模式
					String nopic=PerfHelper.getBooleanData("model_text")?"1":"0";
					wv.loadUrl("file://" + file.getAbsolutePath() +"?fontsize="+fontsize+"&mode="+mode+"&nopic="+nopic);
				}else{
					time = new SetApptime(start_time, "article", current_item.nid, "net");	
					wv.loadUrl("file:///android_asset/errorzh.html");
				}

			}else{
				time = new SetApptime(start_time, "article", current_item.nid, "net");
				// Online with no saved page: an empty "set_user" value starts DataLoadRunnable on
				// a new thread; otherwise message 1 goes straight to mHandler.
				if ("".equals(PerfHelper.getStringData("set_user")))
					new Thread(new DataLoadRunnable(this)).start();
				else
					mHandler.sendEmptyMessage(1); // 如果用户激活，直接刷新
			}
		}
	}
	
	@Override
	public void onfindView() {
		// 第一次进入文章页弹出帮助
		if (current_item.isread.intValue()==1&&!PerfHelper.getBooleanData("article_help")) {
			help = findViewById(R.id.article_help);
			helpImage=(ImageView)findViewById(R.id.close_help);
			help.setVisibility(View.VISIBLE);
			PerfHelper.setInfo("article_help", true);
			helpImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					help.setVisibility(View.GONE);
				}
			});
		}
		mp3_layout = findViewById(R.id.mp3);
		mp3_layout.setVisibility(View.GONE);
		
		mp3_icon = (ImageView) findViewById(R.id.mp3_content);
		mp3_play = (ImageView) findViewById(R.id.mp3_play);
		music_time = (TextView) findViewById(R.id.music_time);
		music_title = (TextView) findViewById(R.id.music_title);
		progressBar = (SeekBar) findViewById(R.id.news_progress);
		progressBar.setOnSeekBarChangeListener(new Mp3SeekBarListener(this));
	
		title_name = (TextView) findViewById(R.id.title_name);
		titleView = (TextView) findViewById(R.id.pname);
		// The column title comes from MainActivity.titlemap by the item's cid.
		titleView.setText((CharSequence) MainActivity.titlemap.get(current_item.cid));
		
		article_top_btn = (ImageView) findViewById(R.id.article_top_btn);
		article_top_btn.setOnClickListener(listener);
		content = findViewById(R.id.art_content_n);
		if (PerfHelper.getBooleanData("isdate")) {
			wv.setBackgroundColor(getResources().getColor(R.color.bg_article_night));
		} else {
			wv.setBackgroundResource(R.color.bg_article);
		}

		comment_number = (TextView) findViewById(R.id.comment_n);

		Intent intent = getIntent();
		// fromFengmian and fmItem are set only here, and initData reads both.
		fromFengmian = intent.getBooleanExtra("fromFengmian", false);
		if (fromFengmian) {
			fmItem = (Listitem) intent.getSerializableExtra("fengmian");
		}
		String radio_name = "";
		if (intent.hasExtra("part_name"))
			radio_name = intent.getStringExtra("part_name");
		// A missing or empty "part_name" extra falls back to the label "返回".
		if ("".equals(radio_name))
			radio_name = "返回";
		title_name.setText(radio_name);
		
		mPopOptionsMenu = (LinearLayout)findViewById(R.id.popMenu);
		mPopOptionsMenuTrans = findViewById(R.id.menu_trans);
		mPopOptionsMenuTuiSong_i = findViewById(R.id.push_i);
		
		layout_bottom = findViewById(R.id.layout_bottom);
		
		mPopOptionsMenuTuiSong_i.setOnClickListener(new ArticleEmptyClickListener(this));
		mPopOptionsMenuTrans.setOnClickListener(new ArticleHideMenuClickListener(this));
		// Set to true so that the first setting() call is not ignored before any animation has
		// run.
		isComplete = true; //动画完毕
		setAnimationListeners(); //设置监听器动画
		slideInAnim.setDuration(500l);
		slideOutAnim.setDuration(500l);
		pushStatusText = ((TextView)findViewById(R.id.push_status));
		pushIcon = ((ImageView) findViewById(R.id.push_icon));
		
		isClose = PerfHelper.getBooleanData("push_switcher"); //现在的推送状态应该是打开还是关闭
		if(isClose){
			pushIcon.setImageResource(R.drawable.push_on);
			pushStatusText.setText("推送功能已打开");
		} else {
			pushIcon.setImageResource(R.drawable.push_off);
			pushStatusText.setText("推送功能已关闭");
		}
		pushIcon.setOnClickListener(new ArticlePushToggleClickListener(this));
	}
	private OnClickListener listener = new ToolbarClickListener(this);
	
	public final GestureDetector myGestureDetector = new GestureDetector(
			new ArticleGestureListener(this));
	
	Handler uiHandler = new ScrollTopHandler(this);
	
	ImageView article_top_btn;
	private View content;
	
	/**
	 * 注册播放进度和暂停广播
	 */
	public void registerReceiver() {
		// The null checks make repeat calls register each receiver only once.
		// RECEIVER_NOT_EXPORTED keeps other apps' broadcasts on these two actions from reaching
		// them.
		if (progressReceiver == null) {
			progressReceiver = new ProgressReceiver(this);
			IntentFilter filter = new IntentFilter("com.keke.paly.progress");
			registerReceiver(progressReceiver, filter, RECEIVER_NOT_EXPORTED);
		}
		if (pauseReceiver == null) {
			pauseReceiver = new Mp3StatusReceiver(this);
			IntentFilter filter2 = new IntentFilter("com.keke.paly.pause");
			registerReceiver(pauseReceiver, filter2, RECEIVER_NOT_EXPORTED);
		}
	}
	View help;
	private ImageView helpImage;
	
	ArrayList<Listitem> articleList= new ArrayList<Listitem>();

	public String miao = "";
	int mp3_duration = 1; 
	/**
	 * showHTML drops any page containing this text before it sends its handler message.
	 */
	String errorMarker = "fsfdsfas_23fdsfdsfds432_fsdaf";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "loadhtml" bridge, like "android", is added only on API 17 and up, so older devices
		// never receive page callbacks. The WebView app cache is switched off.
		MyLoadHtml myLoadHtml = new MyLoadHtml();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			wv.addJavascriptInterface(myLoadHtml, "loadhtml");
		wv.getSettings().setAppCacheEnabled(false);
	}
	
	
	/**
	 * The page script calls these methods on the WebView's bridge thread, not the UI thread, so
	 * work that touches views is posted to handler.
	 */
	public class MyLoadHtml extends Entity {
		final ArticleActivity activity = ArticleActivity.this;

		@JavascriptInterface
		public void receiverArticle(String id) {
			// Expects JSON with "id" and "title". A missing key or bad JSON throws, is caught, and
			// leaves current_item and articleList unchanged. On success the new item keeps the
			// current cid, becomes current_item, is appended, and a reload is posted.
			try {
				JSONObject json1 = new JSONObject(id);
				if (articleList==null) {
					articleList = new ArrayList();
				}
				Listitem item = new Listitem();
				item.nid = json1.getString("id");
				item.cid = current_item.cid;
				item.title = json1.getString("title");
				item.getMark();
				current_item = item;
				articleList.add(item);
				handler.post(new ReloadRunnable(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public synchronized void showHTML(final String nid, final String mark, String str){
			if (str.indexOf(errorMarker) != -1) {
				return;
			}
			handler.sendEmptyMessage(1);
			
			
			if (str.indexOf("Vertical centering in valid CSS") != -1) {
				return;
			}
			if (str.indexOf("android-weberror.png") != -1) {
				handler.post(new ErrorLoadRunnable(this));
				return;
			}
			
			// The share image is the first upload path matching "big", then "cross", then "top",
			// and is stored for this mark in readitem's share_image. If none matches, shareURL is
			// left null.
			if ((shareURL = findFirstMatch("/upload[\\w./]*big[\\w./]*[jpg|png]", str))!=null) {
				LocalDataStore.updateFavorite("readitem", mark, "share_image", shareURL);
			} else {
				if ((shareURL = findFirstMatch("/upload[\\w./]*cross[\\w./]*[jpg|png]", str))!=null) {
					LocalDataStore.updateFavorite("readitem", mark, "share_image", shareURL);
				} else if ((shareURL = findFirstMatch("/upload[\\w./]*top[\\w./]*[jpg|png]", str))!=null) {
					LocalDataStore.updateFavorite("readitem", mark, "share_image", shareURL);
				}
			}
			
			// Known remote image paths are mapped to sdcard files, and play and pause fall back to
			// Urls.main when no local copy exists.
			urls.put("/ms_images/plug_iphone4.png", "file://"+FileUtils.sdPath+"image/plug_iphone4.png");
			urls.put("/ms_images/look.png", "file://"+FileUtils.sdPath+ "/image/look.png");
			if(FileUtils.isFileExist("/image/play.png")){
				urls.put("images/play.png", "file://"+FileUtils.sdPath+"image/play.png");
			}else{
				urls.put("images/play.png", Urls.main+"/images/play.png");
			}
			if(FileUtils.isFileExist("/image/pause.png")){
				urls.put("images/pause.png", "file://"+FileUtils.sdPath+"image/pause.png");
			}else{
				urls.put("images/pause.png", Urls.main+"/images/pause.png");
			}
			Iterator iter = urls.entrySet().iterator();
			Map.Entry entry = null;
			String key = "", value = "";
			while(iter.hasNext()) {
				entry = (Map.Entry) iter.next();
				key = (String) entry.getKey();
				value = (String) entry.getValue();
				// replaceAll treats each key as a regex, so the dots in keys like
				// "images/play.png" match any character.
				str = str.replaceAll(key, value);
			}
			str = str.replaceAll("../..file://", "file://");		
			File root = new File(FileUtils.sdPath + "html/");
			if (!root.exists()) {
				root.mkdirs();
			}
			// The same html/<nid>.html that initData loads first. The canonical-path check returns
			// without writing if nid leads outside the html root, for example a nid of "../x". An
			// existing file is never overwritten, so the first saved copy stays.
			File file = new File(FileUtils.sdPath + "html/" + nid + ".html");
			try {
				String rootPath = root.getCanonicalPath() + File.separator;
				if (!file.getCanonicalPath().startsWith(rootPath)) {
					return;
				}
				if (!file.exists()) {
					file.createNewFile();
					FileOutputStream out = new FileOutputStream(file);
					out.write(str.getBytes("utf-8"));
					out.flush();
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		// Only receivers that registerReceiver created are unregistered. MusicService is then
		// stopped, so playback ends with this screen.
		if (progressReceiver != null) {
			unregisterReceiver(progressReceiver);
		}
		if (pauseReceiver != null) {
			unregisterReceiver(pauseReceiver);
		}
		Intent intent = new Intent();
		intent.setClass(this, MusicService.class);
		stopService(intent);
		super.onDestroy();
	}

	@Override
	public boolean onKeyReturn() {
		// A showing popup consumes the back key: it is dismissed and false is returned instead of
		// deferring to the base class.
		if(pop!=null){
			pop.dismiss();
			pop=null;
			return false;
		} else {
			return super.onKeyReturn();
		}
	}
}
