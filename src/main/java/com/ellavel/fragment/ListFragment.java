/*
 * Base for a paged list screen with an optional row of category tabs, called parts. onCreateView
 * inflates the layout once, and setup runs findView, which wires listeners and then either builds
 * the part tabs from the local part_list table or loads the list for partType directly. Background
 * loaders such as DataLoadThread and RefreshTask share data, page and currentKey with the UI
 * thread and post codes to handler. update builds the ItemAdapter on the first data and appends
 * later pages; subclasses supply the header views, row views and click handling.
 */
package com.ellavel.fragment;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavel.ColorResIds;
import com.ellavel.DrawableResIds;
import com.ellavel.LayoutIds;
import com.ellavel.StringIds;
import com.ellavel.ViewIds;
import com.ellavel.ad.AdManager;
import com.ellavel.cache.ListDataRequest;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.Part;
import com.ellavel.setting.AbsFavoritesActivity;
import com.ellavel.view.PullToRefreshListView;
import com.utils.BaseActivity;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public abstract class ListFragment extends Fragment implements BaseActivity{
	public ListView listView = null;
	public ItemAdapter adapter = null;
	public LinearLayout secondItems;
	public View footerView = null;
	public ProgressBar footerProgress;
	public TextView footerText;
	public View footerInfoView;
	public View loadingView;
	public Data data = null;
	/**
	 * Key of the selected part; background loaders compare it with the value they started with and
	 * drop results for a part that is no longer selected.
	 */
	public String currentKey = "";
	public Activity activity;
	public View contentView;
	public View currentItemView;
	public ColorStateList titleColors;
	/**
	 * Page index for the next DataLoadThread request: initData resets it to 0, loadNextPage bumps
	 * 0 to 1, and each successful load increments it.
	 */
	public int page = 0;
	public boolean canRefresh = true;
	/**
	 * A returned page shorter than this counts as the last one; with 15, a cached page of 12 rows
	 * also triggers a remote fetch.
	 */
	public int pageSize = 15;
	public ListDataRequest dataLoader = null;
	/**
	 * Decides in findView between building part tabs and loading partType directly; buildPartViews
	 * clears it when no parts are stored.
	 */
	public boolean useDbCache = true;
	public boolean scrollEnabled = true;
	/**
	 * Maps a part key to its PageData, so selectPart can restore a part's rows and page instead of
	 * reloading. Each buildPartViews call creates it afresh and empty.
	 */
	public Map listCache;
	public View leftArrow;
	public View rightArrow;
	public FrameLayout allItemLayout;
	public View secondLayout;
	public HorizontalScrollView secondContent;
	public LinearLayout moveItems;
	public View selectedMoveView;
	public ImageView[] moveImages;
	View[] itemViews;
	public boolean showMoveItems = true;
	public boolean adEnabled = true;
	TextView loadingText;
	ProgressBar loadingProgress;
	public boolean loadingMore = false;
	public AdManager adManager;
	public int adStartIndex = 1; 
	public int adEndIndex = 1;
	public String adKey = "";
	public String partType;
	public int layoutResId;
	LinearLayout rootLayout;
	float lastX = 0.0F;
	
	/**
	 * Default layout; setLayoutResId can replace it, but the new value only takes effect if set
	 * before onCreateView first inflates.
	 */
	public ListFragment(){
		layoutResId = LayoutIds.main_list;
		
	}
	
	public void onPreload(){
		
	}
	public abstract View getHeaderView(Entity entity);
	public  abstract View getItemView(View view,Entity item,int index);
	public  View createPartView(Part partInfos,int partIndex){
		return LayoutInflater.from(activity).inflate(LayoutIds.second_text,null);
	}
	public  void onViewCreated(View contentView){
		
	}
	/**
	 * onPartSwitch runs before currentItemView is replaced, so its second argument is the
	 * previously selected tab. Only the tag text before the first underscore becomes the key: a
	 * tag "news_3" gives "news", and "a_b_1" gives "a".
	 */
	public  void selectPart(View currentView,View lastItemView){
		onPartSwitch(currentView, currentItemView, lastItemView);
		currentItemView = currentView;
		String tag = currentItemView.getTag().toString();
		//获取栏目key和位置索引,如"宿迁_2"
		currentKey = tag.split("_")[0];//tag中含有满足栏目索引
		listView.setTag(currentKey);
		PageData pageData = (PageData)listCache.get(currentKey);
		// A cached part is swapped in without a network load; an uncached part goes through
		// initData, which resets page to 0.
		if(pageData != null){
			if(adapter == null){
				adapter = new ItemAdapter(this,pageData.items,partType);
				this.listView.setAdapter(adapter);
			}else{
				// Only the list reference is replaced here; the notifyDataSetChanged call further
				// down makes the ListView redraw.
				adapter.items = pageData.items;
			}
			canRefresh = true;
			page = pageData.page;
			//分栏切换使删除广告
			if(adManager != null && adManager.hidden){
				adapter.removeAdItem();
			}
			//移除footer
			if(pageData.totalCount == 0){
				listView.removeFooterView(footerView);
			}else{
				if(listView.getFooterViewsCount() == 0){
					listView.addFooterView(footerView);
				}			
			}
			adapter.notifyDataSetChanged();
			loadingView.setVisibility(View.GONE);
			listView.setSelection(0);
			
		}else{
			initData(currentKey);
		}
	}
	public  void onPartSwitch(View currentView,View lastItemView,View toItems){
		
	}
	/**
	 * Override point; DataLoadThread tries this first and goes remote only when it returns null or
	 * a short page.
	 */
	public Data loadCachedData(final String partId, final int page,final int pageSize) throws IllegalAccessException,java.lang.InstantiationException{
		return LocalDataStore.getArticleList(partId, page, pageSize);
	}
	/**
	 * Triggers dataLoader.load(null) when a loader is set, then returns the store's result.
	 * DataLoadThread passes cacheEnabled false and RefreshTask passes true; exceptions reach the
	 * caller, which handles JSONException separately from the others.
	 */
	public  Data loadRemoteData(final String listUrl,final String  partId, final int page,final int pageSize,final boolean cacheEnabled,final String partType) throws IllegalAccessException,java.lang.InstantiationException,ParseException,JSONException{
		if(dataLoader != null){
			dataLoader.load(null);
		}
		return LocalDataStore.getFavoritesOrRemote(listUrl, partId, page, pageSize, cacheEnabled, partType);
	}
	public  void onDataReceived(Data data){
		
	}
	public  abstract void onItemClicked(Entity entity,int position);
	public void onLoadError(Exception exception){
		
	}
	public void setCacheEnabled(boolean enabled){
		this.useDbCache = enabled;
	}

	public void setLayoutResId(int id){
		if(id == 0){
			layoutResId = LayoutIds.main_list;
		}else{
			layoutResId = id;
		}
	}


	
	
	@Override
	public void addListener() {
		footerView.setOnClickListener(new FooterClickListener(this));
		footerInfoView.setOnClickListener(new LoadMoreClickListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		try {
			((PullToRefreshListView)listView).setOnRefreshListener(new ListRefreshListener(this));
		} catch (Exception e) {
		}
	}

	public void onLoadStart() {
		
	}



	public int noDataResId = StringIds.no_data;
	public void setNoDataResId(int noDataResId){
		this.noDataResId = noDataResId;
	}
	/**
	 * Clears adapter so the next update builds a fresh one; findView also starts the first load,
	 * so titleColors is set only after that load has begun.
	 */
	public void  setup(Activity activity,View contentView){
		this.activity = activity;
		this.contentView = contentView;
		adapter = null;
		findView();
		
		titleColors = this.activity.getBaseContext().getResources().getColorStateList(ColorResIds.list_item_title_r);
	}
	/**
	 * The first call only records the target; later calls also make currentItemView visible again.
	 */
	public void selectMoveItem(final View target){
		if(showMoveItems){
			selectedMoveView.setVisibility(View.INVISIBLE);
			target.setVisibility(View.VISIBLE);
			if(firstMove){
				firstMove = false;
			}else{
				currentItemView.setVisibility(View.VISIBLE);
			}
			selectedMoveView = target;
		}
	}
	int widthSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
	int heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
	/**
	 * Only the first part view ever built becomes the initial currentItemView, because the flag is
	 * never reset.
	 */
	boolean firstItemPending = true;
	/**
	 * Reads the parts whose part_type equals partType from the part_list table. With no parts, or
	 * when the query throws, it falls back to a single list keyed by partType and hides the tab
	 * row. Otherwise it builds one tab and one indicator per part, wires the gestures and selects
	 * the first tab through the tab click listener.
	 */
	public void buildPartViews(){
		List partList = null;
		if(partList == null){
			DBHelper mDBHelper = DBHelper.getDBHelper();
			try {
				partList = mDBHelper.select_col("part_list", com.ellavel.entity.Part.class,"part_type='"+partType+"'" , 0, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(partList == null || partList.size() == 0){
				useDbCache = false;
				currentKey = this.partType;
				secondLayout.setVisibility(View.GONE);
				initData(currentKey);
				return;
			}
		}
		if(!scrollEnabled){
			secondContent.setEnabled(false);
		}
		listCache = new HashMap();
		int partCount = partList.size();
		moveImages = new ImageView[partCount];
		itemViews = new View[partCount];
		int width = 0;
		for(int index= 0 ;index<partCount;index++){
			final Part part = (com.ellavel.entity.Part)partList.get(index);
			final View partView = createPartView(part, index);
			itemViews[index] = partView;
			if(firstItemPending){
				currentItemView = partView;
				firstItemPending = false;
			}
			
			partView.setClickable(true);
			partView.setTag(part.part_sa+"_"+index);
			//标题点击事件----用来切和请求获取文章列表
			partView.setOnClickListener(itemClickListener);
			secondItems.addView(partView);
			if(showMoveItems){
				partView.measure(widthSpec, heightSpec);
				final int w = partView.getMeasuredWidth();
				final int h = partView.getMeasuredHeight();
				width+=w;
				moveImages[index] = (ImageView)createMoveIndicator(index);
				// Each indicator is as wide as its tab's measured width, so moveIndicator can line
				// its centre up with a tab's centre.
				moveImages[index].setLayoutParams(new LinearLayout.LayoutParams(w,LinearLayout.LayoutParams.WRAP_CONTENT));
				moveImages[index].setVisibility(View.INVISIBLE);
				moveItems.addView(moveImages[index]);
			}
		}
			// When the summed tab widths are below PerfHelper's phone_w value, both arrows are
			// hidden.
			if(width < PerfHelper.getIntData(PerfHelper.phone_w)){
				rightArrow.setVisibility(View.GONE);
				leftArrow.setVisibility(View.GONE);
			}
		if(showMoveItems){
			selectedMoveView = moveImages[0];
		}
		//添加手势滑动的监听
		if(scrollEnabled){
			GestureDetector detector = new GestureDetector(new ScrollGestureListener(this));
			secondContent.setOnTouchListener(new GestureTouchListener(this,detector));
		}
		//加载时请求数据
		itemClickListener.onClick(currentItemView);
	}
	public void initLoadingView(){
		loadingText = (TextView)contentView.findViewById(ViewIds.loading_text);
		loadingProgress = (ProgressBar)contentView.findViewById(ViewIds.processbar);
		loadingText.setOnClickListener(new RetryClickListener(this));
	}
	
	/**
	 * When page is still 0 it becomes 1 first, so this path never requests page 0; after a
	 * successful load of page 1, page is 2 for the next call.
	 */
	public void loadNextPage(){
		if(page == 0){
			page++;
		}
		new DataLoadThread(this).start();
	}
	
	@Override
	public void findView() {
		listView = (ListView)contentView.findViewById(ViewIds.infomationlist);
		footerView = LayoutInflater.from(activity).inflate(LayoutIds.footer, null);
		footerProgress = (ProgressBar)footerView.findViewById(ViewIds.footer_pb);
		footerText = (TextView)footerView.findViewById(ViewIds.footer_text);
		footerInfoView = footerView.findViewById(ViewIds.info);
		loadingView = contentView.findViewById(ViewIds.loading);
		moveItems = (LinearLayout)contentView.findViewById(ViewIds.move_items);
		leftArrow = contentView.findViewById(ViewIds.second_left);
		rightArrow = contentView.findViewById(ViewIds.second_rigth);
		secondLayout = contentView.findViewById(ViewIds.second_layout);
		allItemLayout = (FrameLayout)contentView.findViewById(ViewIds.seccond_allitem);
		secondContent = (HorizontalScrollView)contentView.findViewById(ViewIds.second_content);
		secondItems = (LinearLayout)contentView.findViewById(ViewIds.second_items);
		loadingView.setOnClickListener(new NoOpClickListener(this));
		initLoadingView();
		addListener();
		onViewCreated(contentView);
		if(useDbCache){
			buildPartViews();
		}else{
			currentKey = this.partType;
			secondLayout.setVisibility(View.GONE);
			initData(currentKey);
		}
	}
	public Handler handler = new ListFragmentHandler(this);
	boolean firstMove = true;
	/**
	 * Slides the selected indicator by the distance between the two views' centres over 200 ms.
	 * For example, a target at left 200 with width 100 (centre 250) and an indicator at left 0
	 * with width 80 (centre 40) give 210. Without fill-after, the indicator returns to its start
	 * when the animation ends.
	 */
	public void moveIndicator(final View currentView,final View targetView){
		 TranslateAnimation anim = new TranslateAnimation(0,
				targetView.getLeft()+targetView.getWidth()/2-(selectedMoveView.getLeft()+selectedMoveView.getWidth()/2) ,0,0);
		 anim.setDuration(200);//设置动画持续时间
		 anim.setFillAfter(false);
		 anim.setFillBefore(false);
		 anim.setAnimationListener(new TabAnimationListener(this,currentView, targetView));
		 selectedMoveView.startAnimation(anim);
		 secondItems.invalidate();
	}
	public View createMoveIndicator(int index){
		ImageView imageView = new ImageView(activity);
		imageView.setBackgroundResource(DrawableResIds.list_second_move);
		return imageView;
	}
	public void onRefreshDone(){
		
	}
	/**
	 * Drops the adapter so the next update builds one for the new part type.
	 */
	public void setPartType(String partType){
		this.partType = partType;
		adapter = null;
	}
	/**
	 * Posted to the handler so the footer change runs on the handler's thread even when this is
	 * called from a worker thread.
	 */
	public void showLoadingText(){
		handler.post(new LoadingTextRunnable(this));
	}
	public View.OnClickListener itemClickListener = new TabClickListener(this);
	public void clearAdapterData() {
		if(adapter != null){
			adapter.items = new ArrayList();
		}
	}
	@Override
	public void initData(String lastTitle) {
		loadingView.setVisibility(View.VISIBLE);
		//获取选中的tab的标题加url请求服务器
		this.currentKey = lastTitle;
		//初始化page为0
		this.page = 0;
		//开启线程，连接网络
		new ListLoadThread(this).start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
			if (contentView == null) {
				rootLayout = new LinearLayout(getActivity());
				contentView = inflater.inflate(layoutResId, null);
				setup(getActivity(),contentView);
				activity = getActivity();
				rootLayout.addView(contentView);
			} else {
				// contentView must be detached from the previous root, because addView throws
				// IllegalStateException for a view that still has a parent.
				rootLayout.removeAllViews();
				rootLayout = new LinearLayout(getActivity());
				activity = getActivity();
				rootLayout.addView(contentView);
			}
			
		return rootLayout;
	}
	@Override
	public void onResume() {
		// Part types starting with AbsFavoritesActivity.FLAG are reloaded from page 0 on every
		// resume; the rest only redraw.
		if(adapter!=null){
			if(partType.startsWith(AbsFavoritesActivity.FLAG)){
				this.initData(this.currentKey);
			}else{
				adapter.notifyDataSetChanged();
			}
		}
		super.onResume();
	}
	@Override
	public void reflash() {
		if(adapter != null)
			adapter.notifyDataSetChanged();
	}

	
	@Override
	public void update() {
		showLoadingText();
		loadingView.setVisibility(View.GONE);
		if (data != null) {
			//数据不为空时刷新当前栏目的列表
			listView.setTag(currentKey);
			this.canRefresh = true;
			if (adapter == null) {
				onPreload();
				if(data.obj!=null){
					((Listitem)data.obj).ishead = "true";
					data.list.add(0, (Listitem)data.obj);
				}
				adapter = new ItemAdapter(this,data.list,partType);
				if(adEnabled){
					if(adManager == null){
						adManager = new AdManager();
					}
					// The AdManager is created once and reused; the adapter is passed as its
					// AdCallback, whose addAdItem and removeAdItem edit the row list.
					adManager.showAdWithCallback(activity, adStartIndex, adEndIndex, adapter,adKey);
				}
				System.out.println("数据更新:"+data.list.size());
				listView.setAdapter(adapter);
				//读取当前列表的最后更新时间
				PerfHelper.getStringData("pull_update_time" + currentKey);
				if (data.list.size() < pageSize) {
					handler.sendEmptyMessage(2);// 已经到达底了。
				} else {
					handler.sendEmptyMessage(6);// 继续显示查看更多
				}
			} else {
				if(page ==0&& data.obj!=null){
					((Listitem)data.obj).ishead = "true";
					data.list.add(0, (Listitem)data.obj);
				}
				adapter.appendItems(data.list);
				if (data.list.size() < pageSize) {
					handler.sendEmptyMessage(2);// 已经到达底了。
				} else {
					handler.sendEmptyMessage(6);// 继续显示查看更多
				}
			}		
		} 
	} 
}
