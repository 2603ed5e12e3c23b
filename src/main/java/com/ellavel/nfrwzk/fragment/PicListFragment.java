/*
 * Shows picture items in two staggered columns held inside a footer of a pull-to-refresh list.
 * Pages of 16 come from a JSON endpoint or, for AbsFavoritesActivity tags, from a local favourites
 * table. onCreateView calls init, which sizes the columns and starts a PicListLoadThread, then
 * builds the views once and reuses them afterwards. fillColumns spreads items from the shared
 * items list across the columns through addItem, and computeHeight gives the items a repeating
 * three-step height pattern. parseList turns each remote page into PicItem objects and stores them
 * in listitempic. Read state from the readitem table colours the titles and is refreshed on
 * resume.
 */
package com.ellavel.nfrwzk.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.cache.PushUtils;
import com.ellavel.entity.Data;
import com.ellavel.entity.PicItem;
import com.ellavel.nfrwzk.R;
import com.ellavel.view.PullToRefreshListView;
import com.utils.Urls;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicListFragment extends Fragment {
	
	/**
	 * Drives both the column width and the round-robin placement in fillColumns.
	 */
	int columnCount = 2;
	
	// 当前标记
	int page = 0;
	
	// 页面默认的尺寸
	int pageSize = 16;
	
	// 用于计数
	int itemCounter = 0;
	
	Data data = null;
	
	/**
	 * Every loaded item in display order. Item view tags are indices into this list, and onResume
	 * maps column i, row j to index j*columnCount+i.
	 */
	public List items;
	
	// 是否正在加载
	boolean loading = false;
	
	Handler handler = new PicListHandler(this);

	LinearLayout columnsContainer; 
	
	/**
	 * One vertical LinearLayout per column, where the list index equals the column number passed
	 * to addItem.
	 */
	ArrayList columns;
	
	// 底部显示更多的内容
	LinearLayout footerLayout;
	ProgressBar footerProgress;
	TextView footerText;
	View footerContent;
	
	ProgressBar loadingBar;
	TextView loadingText;
	View emptyView;
	
	int firstVisibleItem;
	int visibleItemCount;
	int totalItemCount;
	
	// 每一列的宽度
	private int columnWidth;
	
	Resources resources;
	
	Context context;
	
	String type;
	
	private View rootView;
	
	private LinearLayout rootContainer;
	
	private DisplayMetrics metrics;
	
	public PicListFragment(){}
	
	/**
	 * newInstance uses this constructor and then sets type again.
	 */
	public PicListFragment(String type){
		this.type = type;
	}
	
	ListAdapter adapter = null;
	
	private View.OnClickListener titleClickListener = new PicListLoadMoreListener(this);
	
	private View.OnClickListener imageClickListener = new PicItemClickListener(this);
	
	// 加载列表数据
	public static Data loadPage(final String url, final String Tag, final int pageIndex, final int pageSize, final boolean clean) throws IllegalAccessException, java.lang.InstantiationException, JSONException{
		Data l = null;
		// Favourites read the table named by the tag without its prefix. Other tags fetch remotely
		// with offset pageIndex*pageSize, so page 1 of 16 asks for "&offset=16&count=16".
		if(Tag.startsWith("AbsFavoritesActivity")){
			DBHelper dbhelper = DBHelper.getDBHelper();
			ArrayList list = dbhelper.select(Tag.replace("AbsFavoritesActivity", ""), PicItem.class, null, pageIndex, pageSize);
			l = new Data();
			l.list = list;
		}else{
			String popular = url+Tag+"&offset="+(pageIndex*pageSize)+"&count="+pageSize;
			l = parseList(popular, Tag, clean);
		}
		return l;
	}
	
	// 解析json列表
	public static Data parseList(String path, final String cid , final boolean clean) throws IllegalAccessException, JSONException {
		// The page is posted with an empty parameter list. A "code" of 0 throws a JSONException
		// carrying "msg", while any other code goes on to read "list", whose absence also throws.
		DBHelper dbhelper = DBHelper.getDBHelper();
		String listjason = PushUtils.postForm(path, new ArrayList());
		JSONObject datajson = null;
		datajson = new JSONObject(listjason);
		//错误信息返回
		boolean haserror = datajson.has("code");
		if(haserror){
			if(datajson.getInt("code")==0){
				throw new JSONException(datajson.getString("msg"));
			}
		}
		//加载列表信息
		JSONArray jsonarray = datajson.getJSONArray("list");
		ArrayList list = new ArrayList();
		int page_s = jsonarray.length();
		Data data = new Data();
		// Old rows for this cid are deleted only when clean is set and the page is not empty, so
		// an empty refresh keeps the earlier cache.
		if(clean && page_s>0){
			LocalDataStore.deleteFavorite("listitempic", "cid=?", new String[]{cid});
		}
		//迭代解析
		for (int i = 0; i < page_s; i++) {
			PicItem e = new PicItem();
			JSONObject json = jsonarray.getJSONObject(i);
			e.nid = json.getString("id");
			// Straight single quotes in titles are replaced with the left single quotation mark
			// U+2018.
			e.title = json.getString("title").replaceAll("'", "\u2018");
			e.des = json.getString("des");
			e.icon = json.getString("icon");
			e.cid = cid;
			e.getMark();
			list.add(e);
		}
		data.list = list;
		//插入数据库	
		dbhelper.insert(list, "listitempic", PicItem.class);
		return data;
	}

	// 创建实例
	public static PicListFragment newInstance(final String type) {
		PicListFragment f = new PicListFragment(type);
		f.type = type;
		return f;
	}
	
	// 初始化
	final void init(){
		context = getActivity();
		resources = context.getResources();
		columns = new ArrayList();
		metrics = resources.getDisplayMetrics();
		// A 1080-pixel-wide screen gives two columns of 540 pixels.
		columnWidth = metrics.widthPixels / columnCount;
		page=0;
		// On a retry the views exist: fresh columns replace the old ones.
		if (columnsContainer != null) {
			columnsContainer.removeAllViews();
			createColumns();
		}
		new PicListLoadThread(this).start();
	}
	
	/*
	 *  @function 填充列
	 *  @param page 填充的位置
	 */
	final void fillColumns(int page,int size) {
		//页面开始截取位置
		int startIndex = page * size;
		// Items are taken by itemCounter, not by i, so itemCounter must equal the number already
		// placed. With page 1, size 16 and this.page 1, i runs 16 to 31, capped by items.size(),
		// and the columns alternate 0,1,0,1.
		int index = startIndex % columnCount;
		int I_size = items.size();
		for (int i = startIndex, L = pageSize * (this.page + 1); (i < L) && (i < I_size); i++) {
			itemCounter ++;
			int j;
			// Wraps the column back to 0 once it reaches columnCount.
			if (index >= columnCount)
				j = 0;
			else
				j = index;
			index = j + 1;
			//放置视图
			addItem(j, (int)Math.ceil((double)itemCounter/(double)columnCount),itemCounter);
		}
		//开始
		if(page==0){
			columnsContainer.invalidate();
			footerView.invalidate();
			adapter = null;
			listView.setAdapter(adapter);
			listView.invalidate();
		}
	}

	// 创建item信息
	private void addItem(int column,final int position ,final int extraIndex) {
		int i ;
		if(column == 0){
			// Column 0 uses fragment_funny_item, and every other column uses the _r layout.
			i = R.layout.fragment_funny_item;
		}else{
			i = R.layout.fragment_funny_item_r;
		}
		final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(i, null);
		ImageView image = (ImageView) layout.findViewById(R.id.item_img);
		// When extraIndex is past the end of items, the method returns without adding the inflated
		// view.
		if((items == null || items.size() < extraIndex)){
			return;
		}
		PicItem item = (PicItem)items.get(extraIndex-1);
		// Tags hold the 0-based item index that imageClickListener receives from the clicked view.
		image.setTag(extraIndex-1);
		image.setOnClickListener(imageClickListener);
		FrameLayout view = (FrameLayout)layout.findViewById(R.id.item_view);
		// The item width is phone_w/2-2, so a 720 phone width passes 358 to computeHeight.
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, computeHeight(column,position,(PerfHelper.getIntData(PerfHelper.phone_w))/2-2)));

		ShareApplication.imageFetcher.loadImage(Urls.main +((PicItem) items.get(extraIndex-1)).icon, image);
		
		TextView titleTextView = (TextView)layout.findViewById(R.id.draw_text_title);
		TextView desTextView = (TextView)layout.findViewById(R.id.draw_text_des);
		titleTextView.setText(item.title);
		desTextView.setText(item.des);
		titleTextView.setTag(extraIndex-1);
		titleTextView.setOnClickListener(imageClickListener);
		desTextView.setTag(extraIndex-1);
		desTextView.setOnClickListener(imageClickListener);
		
		// Favourites are not coloured by read state. Read items use list_title_n, while unread
		// ones use list_title_r for the title and list_date for the description.
		if(!type.startsWith("AbsFavoritesActivity")){
			long count = LocalDataStore.countItems("readitem", "nid=" + DatabaseUtils.sqlEscapeString(String.valueOf(item.n_mark))); 
			if(count>0){
				titleTextView.setTextColor(resources.getColor(R.color.list_title_n));
				desTextView.setTextColor(resources.getColor(R.color.list_title_n));
			}else{
				titleTextView.setTextColor(resources.getColor(R.color.list_title_r));
				desTextView.setTextColor(resources.getColor(R.color.list_date));
			}
		}
		
		((LinearLayout)columns.get(column)).addView(layout);
	}
	
	//加载更多的布局
	private View footerView;
	ListView listView;
	
	/**
	 * 初始化界面布局
	 */
	private void initViews(){
		listView = (PullToRefreshListView)rootView.findViewById(R.id.listview);
		listView.setTag(type);
		listView.setDivider(null);
		// The columns live inside footerView, which is added as a list footer, followed by a
		// 1-pixel filler footer.
		footerView = LayoutInflater.from(context).inflate(R.layout.yanjie_list_content, null);
		footerView.setBackgroundResource(R.color.setting_background);
		columnsContainer = (LinearLayout)footerView.findViewById(R.id.columns);
		emptyView = rootView.findViewById(R.id.empty_layout);
		loadingBar = (ProgressBar)rootView.findViewById(R.id.loading_progress_bar);
		loadingText = (TextView)rootView.findViewById(R.id.loading_progress_text);
		footerLayout = (LinearLayout)footerView.findViewById(R.id.footer_layout);
		footerProgress = (ProgressBar)footerView.findViewById(R.id.pull_to_refresh_progress);
		footerText = (TextView)footerView.findViewById(R.id.pull_to_refresh_text);
		footerContent = footerView.findViewById(R.id.footer_content);
		footerLayout.setOnClickListener(titleClickListener);
		createColumns();
		//添加加载更多布局
		this.listView.addFooterView(footerView);
		View fillView = new View(context);
		fillView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 1));
		//底部
		this.listView.addFooterView(fillView);
		//下拉刷新
		((PullToRefreshListView)this.listView).setOnRefreshListener(new PicListRefreshCallback(this));
		// The loading text fills the stored phone height minus 240 pixels.
		int height = PerfHelper.getIntData(PerfHelper.phone_h)-240;
		loadingText.setHeight(height);
		loadingText.setOnClickListener(new LoadMoreButtonListener(this));
		//设置滚动回调函数
		listView.setOnScrollListener(new PicListScrollListener(this));
	}
	
	// 加载更多
	final void loadMore(){
		// A first load-more request moves page from 0 to 1 before the thread starts.
		if (this.page == 0)
			this.page = 1;
		//调用上拉加载
		new PicListMoreThread(this).start();
	}
	
	// 创建列视图
	final void createColumns(){
		// Columns are appended to the columns list, and init replaces that list first so indices
		// restart at 0. The -2 height is WRAP_CONTENT.
		final int ccount = columnCount;
		for (int i = 0; i < ccount; i++) {
			LinearLayout linear = new LinearLayout(context);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, -2);
			
			linear.setPadding(2, 0, 2, 0);
			linear.setOrientation(LinearLayout.VERTICAL);
			linear.setLayoutParams(params);
			this.columns.add(linear);
			this.columnsContainer.addView(linear);
		}
	}
	
	//计算高度
	public int computeHeight(int type,int i,int width) {
		// Here type is the column, not the fragment's type field. The row modulo 3 picks 212, 384
		// or 278, shifted by one step for column 1, and the result is scaled by width/278. For
		// example, column 0, row 4 with width 358 gives 384*358/278 = 494, and column 1 gives
		// 212*358/278 = 273.
		int h = 0;
		try {
			i = i%3;
			if(type == 0){
				if(i == 0){
					h = 212;
				}else if(i==1){
					h = 384;
				}else{
					h = 278;
				}
			}else{
				if(i == 0){
					h = 278;
				}else if(i==1){
					h = 212;
				}else{
					h = 384;
				}
			}
			h = h*width/278;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return h;
	}

	
	// 创建视图
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		// The saved type is used only while type is still null.
		if ((type == null) && (savedInstanceState != null) && (savedInstanceState.containsKey("PicListFragment:type"))) {
			type = savedInstanceState.getString("PicListFragment:type");
		}
		// The root view is built only once. Later calls detach it from the old container and wrap
		// it in a new one, since a view can have only one parent.
		if(rootView == null){
			init();
			rootContainer = new LinearLayout(context);
			rootView = inflater.inflate(R.layout.fragment_funny, null);
			//初始化界面视图
			initViews();
		}else{
			//移除所有的view
			rootContainer.removeAllViews();
			rootContainer = new LinearLayout(context);
		}
		rootContainer.addView(rootView);
		return rootContainer;
	}
	

	@Override
	public void onResume() {
		// Recolours every placed item from readitem. Column 1, row 2 maps to item 2*2+1 = 5. For
		// favourites, a PicListRefreshTask runs instead.
		if(columnsContainer != null && items!= null && items.size() > 0){
			if(!type.startsWith("AbsFavoritesActivity")){
				//遍历所有的view
				for(int i=0;i<columnsContainer.getChildCount();i++){
					LinearLayout linearLayout = (LinearLayout)columnsContainer.getChildAt(i);
					for(int j=0;j<linearLayout.getChildCount();j++){
						PicItem item = (PicItem)items.get(j*columnCount + i);
						View viewGroup = linearLayout.getChildAt(j);
						TextView titleTextView = (TextView)viewGroup.findViewById(R.id.draw_text_title);
						TextView desTextView = (TextView)viewGroup.findViewById(R.id.draw_text_des);
						long count = LocalDataStore.countItems("readitem", "nid=" + DatabaseUtils.sqlEscapeString(String.valueOf(item.n_mark))); 
						if(count>0){
							titleTextView.setTextColor(resources.getColor(R.color.list_title_n));
							desTextView.setTextColor(resources.getColor(R.color.list_title_n));
						}else{
							titleTextView.setTextColor(resources.getColor(R.color.list_title_r));
							desTextView.setTextColor(resources.getColor(R.color.list_date));
						}
					}
					linearLayout.invalidate();
				}
				this.columnsContainer.invalidate();
				this.footerView.invalidate();
			}else{
				new PicListRefreshTask(this).execute();
			}
		}
		super.onResume();
	} 
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PicListFragment:type", type);
	}
}
