/*
 * Shows home items in a Gallery with left and right arrows and a loading view. onCreateView
 * inflates the layout once and binds the views; findView then sets up animations and listeners and
 * starts the first load through initData. initData, refresh and startLoading reset or advance
 * loadState, show the loading view, post message 10006 to the handler and start a background
 * thread. update then turns data.list into a new adapter and splits its items into text and
 * picture groups by sugfrom. rootView is kept between onCreateView calls, so views and fields
 * outlive the fragment's view being recreated.
 */
package com.ellavel.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.utils.BaseActivity;
import com.utils.cache.ImageWorker;
import com.utils.cache.PerfHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;

/**
 * 图集列表
 * 
 */
public class HomeGalleryFragment extends Fragment implements BaseActivity {


	/**
	 * Last known x value
	 */
	public double lastX;
	/**
	 * Last known y value
	 */
	public double lastY;



	public int pageSize = 8; // 每页大小
	
	public Activity activity; //fragment依托的Activity
	public HomeGalleryAdapter adapter; // gallery 适配器
	public int loadState; // 加载状态
	Context context;

	public Data data = null; // 数据源
	
	public Handler handler = new GalleryHandler(this);
	/**
	 * 图集的切换间隔
	 */
	public int autoScrollInterval = 2 * 1000;
	public Timer timer;
	
	/**
	 * textItems holds the Listitems with sugfrom 0, and picItems holds PicItem copies of those
	 * with sugfrom 1; update rebuilds both.
	 */
	public ArrayList textItems = new ArrayList();
	public ArrayList picItems = new ArrayList();

	OnGalleryItemClickListener callback;
	
	/**
	 * Maps a position in data.list to the group its item went into; a position whose item has any
	 * other sugfrom has no entry.
	 */
	public Map positionToGroup = new HashMap();
	public ArrayList items = new ArrayList();
	/**
	 * Number of ads put before the remote items; the remote offsets leave them out.
	 */
	public int adOffset;
	public Data nextData;
	/**
	 * Position of the selected gallery item.
	 */
	public long selectedId;

	@Override
	public void findView() {
		gallery = (Gallery) rootView.findViewById(ViewIds.top_Gallery);
		rightArrow = (ImageView) rootView.findViewById(ViewIds.right);
		leftArrow = (ImageView) rootView.findViewById(ViewIds.left);
		loadingView = (LinearLayout) rootView.findViewById(ViewIds.loading);
		initAnimations();
		addListener();
		// initData uses loadingView and handler, so it runs last, after the views are found.
		initData("");
	}

	public void onImageClick(ImageView img) {
		
	}
	/**
	 * 处理点击事件
	 */
	public View.OnClickListener clickListener = new GalleryClickListener(this);
	
	public void setCallback(OnGalleryItemClickListener callback) {
		this.callback = callback;
	}

	public OnGalleryItemClickListener getCallback() {
		return callback;
	}

	@Override
	public void initData(String tip) {
		// Resets paging before the first load; the adapter is cleared only if an earlier update
		// created one.
		loadState = 0;
		pageIndex = 0;
		if (null != this.adapter) {
			this.adapter.items.clear();
			this.adapter.notifyDataSetChanged();
		}
		loadingView.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(10006);
		(new HomeInitialLoadThread(this)).start();
	}

	public void bindViews(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		// With the old adapter dropped, initData skips clearing it, and update builds a fresh one.
		adapter = null;
		findView();
	}

	public void startLoading(String tip) {
		// Moves loadState from 0 to 1; any other value is kept.
		if (0 == loadState)
			loadState = (loadState + 1);
		this.loadingView.setVisibility(View.VISIBLE);
		this.handler.sendEmptyMessage(10006);
		(new HomeLoadMoreThread(this)).start();
	}

	@Override
	public void update() {
		if (data != null && data.list != null) {
			loadingView.setVisibility(View.GONE);
			adapter = new HomeGalleryAdapter(this, data.list);
			this.gallery.setAdapter(adapter);

			// The cast does not copy, so items and data.list are the same list object.
			items = (ArrayList) data.list;
			int len = data.list.size();
			
			positionToGroup.clear();
			textItems.clear();
			picItems.clear();
			// For sugfrom values 0, 1, 1, textItems gets one item and picItems two copies, and
			// positionToGroup maps 0 to textItems and maps 1 and 2 to picItems. Any other value is
			// skipped.
			for ( int i = 0; i < len; i++) {
				Listitem item = ((Listitem) data.list.get(i));
				switch (item.sugfrom) {
				case 1:
					positionToGroup.put(i, picItems);
					// The copy keeps nid, title, icon, des and n_mark; isread and update_date keep
					// their PicItem defaults.
					PicItem picItem = new PicItem();
					picItem.nid = item.nid;
					picItem.title = item.title;
					picItem.icon = item.icon;
					picItem.des = item.des;
					picItem.n_mark = item.n_mark;
					picItems.add(picItem);
					break;
				case 0:
					positionToGroup.put(i, textItems);
					textItems.add(item);
					break;

				default:
					break;
				}
			}

		}
	}

	/**
	 * 刷新
	 */
	public void refresh() {
		// Same reset as initData, but the load runs through HomeRefreshThread.
		loadState = 0;
		pageIndex = 0;
		if (null != this.adapter) {
			this.adapter.items.clear();
			this.adapter.notifyDataSetChanged();
		}
		loadingView.setVisibility(View.VISIBLE);
		handler.sendEmptyMessage(10006);
		(new HomeRefreshThread(this)).start();
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	
	/**
	 * Returns the first index whose PicItem has the same nid, or 0 when none matches, so a miss
	 * looks like the first item. item.nid must not be null.
	 */
	public int indexOfItem(List list, PicItem item) {
		int result = 0;
		for ( int i = 0, len = list.size(); i < len; i++){
			if(item.nid.equals(((PicItem)list.get(i)).nid)){
				result = i;
				break;
			}
		}
		return result;
	}

	public View rootView;
	public Gallery gallery; // gallery

	public View createItemView(int position, Listitem item, View convertView, ViewGroup parent, int layoutResourceId, ImageWorker imageWorker) {
		return null;
	}

	/**
	 * u_date in seconds shows as yyyy-MM-dd; a date the home list already sends as text shows as it
	 * is, and ad items (AdManager.fetchAdList) carry none.
	 */
	public String formatDate(String date) {
		if (date == null || !date.trim().matches("\\d+"))
			return date == null ? "" : date;
		// A digit-only value counts as seconds: "86400" becomes 86,400,000 ms, one day after the
		// epoch, formatted in the default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(date.trim()) * 1000));
	}

	/**
	 * The image is as wide as the screen, at 480:246.
	 */
	public void setupImageView(ImageView imageView) {
		int width = PerfHelper.getIntData(PerfHelper.phone_w);
		// Integer math: a screen 720 pixels wide gives a height of 720 * 246 / 480 = 369.
		imageView.setLayoutParams(new FrameLayout.LayoutParams(width, width * 246 / 480));
	}
	
	@Override
	public void addListener() {
		rightArrow.setOnClickListener(clickListener);
		leftArrow.setOnClickListener(clickListener);
		loadingView.setOnClickListener(new GalleryEmptyClickListener(this));
		gallery.setOnTouchListener(new GalleryTouchListener(this));
		gallery.setOnItemClickListener(new HomeGalleryItemClickListener(this));
		gallery.setOnItemSelectedListener(new HomeGallerySelectionListener(this));
	}

	public String passThrough(String url) {
		return url;
	}

	@Override
	public void reflash() {

	}

	public Data loadPage(String cacheId, int page, int pagesize, boolean needwriteCache, int type) throws IllegalAccessException, JSONException {
		return LocalDataStore.getPagedData(cacheId, page, pagesize, needwriteCache, type);

	}

	public Data loadGalleryPage(int page, int pagesize) throws IllegalAccessException, java.lang.InstantiationException {
		return LocalDataStore.getHomeList(page, pagesize);
	}


	/* ================== Animation Stuff ================== */
	public static final TranslateAnimation slideLeftIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	/**
	 * The four animations are static, so all instances share them; each slides horizontally by one
	 * width of its own view, in from or out to one side.
	 */
	public static final TranslateAnimation slideRightIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	public static final TranslateAnimation slideLeftOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
	public static final TranslateAnimation slideRightOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

	public void initAnimations() {
		// Runs on each findView and sets the shared durations to 500 ms again.
		slideLeftIn.setDuration(500L);
		slideRightIn.setDuration(500L);
		slideLeftOut.setDuration(500L);
		slideRightOut.setDuration(500L);
	}

	/**
	 * 图片rightArrow leftArrow
	 */
	public ImageView rightArrow;
	public ImageView leftArrow;
	public LinearLayout loadingView;
	public LinearLayout containerLayout;
	/**
	 * Set back to 0 by initData and refresh.
	 */
	int pageIndex = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 加载布局
		if (rootView == null) {
			// On the first call the container is built and the layout is inflated and bound, which
			// also starts loading.
			containerLayout = new LinearLayout(getActivity());

			rootView = inflater.inflate(LayoutIds.home_gallery, null);
			bindViews(getActivity(), rootView);
			containerLayout.addView(rootView);

		} else {
			// A view can have only one parent, so removeAllViews detaches rootView from the old
			// container before it is added to the new one.
			containerLayout.removeAllViews();
			containerLayout = new LinearLayout(getActivity());
			containerLayout.addView(rootView);
		}
		return containerLayout;
	}
}
