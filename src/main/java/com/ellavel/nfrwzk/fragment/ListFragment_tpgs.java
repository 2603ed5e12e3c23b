/*
 * Shows a staggered two-column picture list. Item views are inflated into column LinearLayouts
 * that sit inside a footer of a PullToRefreshListView, and no list adapter is used. init resets
 * paging and starts InitialLoadThread; loadPage then places items in alternating columns, and
 * image heights cycle through a three-step pattern that differs per column. Scroll, footer-click,
 * refresh and item-click handling go to helper classes that receive this fragment. onResume
 * recolours titles by read state or, for favorites, runs RefreshTask. fetchData reads either a
 * local favorites table or a remote article list.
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
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.R;
import com.ellavel.view.PullToRefreshListView;
import com.utils.Urls;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ListFragment_tpgs extends Fragment {

	private LinearLayout wrapper;// 布局的根布局
	private View rootView;
	ListView listView;// 列表
	LinearLayout container;// 各列的父布局，在此进行列的添加


	/**
	 * Drives the column width, the column each item lands in, and the item lookup in onResume.
	 */
	int columnCount = 2;

	int currentPage = 0;
	int pageSize = 16;
	
	int totalItemCount;
	int visibleItemCount;
	
	public List items;
	/**
	 * One-based count of items placed so far across pages, passed to addItemView.
	 */
	int itemIndex = 0;

	Context context;
	Resources resources;

	ArrayList columns;
	private int columnWidth;
	private DisplayMetrics displayMetrics;

	int firstVisibleItem;

	Data data = null;

	boolean loading = false;
	Handler handler = new ListMessageHandler(this);
	ListAdapter adapter = null;

	/**
	 * Used on system recreation, where type comes back from instance state in onCreateView.
	 */
	public ListFragment_tpgs() {

	}
	String type;
	String name;
	LinearLayout footer_content;
	private View footer_v;
	ProgressBar load_pb;
	TextView text;
	View listEmptyView;

	public ListFragment_tpgs(String type,String name) {
		this.type = type;
		this.name = name;
	}

	public static ListFragment_tpgs newInstance(String type, String name) {
		ListFragment_tpgs picListFragment = new ListFragment_tpgs(type, name);
		picListFragment.type = type;
		return picListFragment;
	}


	/**
	 * Needs an attached activity. The column width is screen width divided by columnCount, so 1080
	 * px gives 540.
	 */
	final void init() {
		context = getActivity();
		resources = context.getResources();
		columns = new ArrayList();
		displayMetrics = resources.getDisplayMetrics();
		columnWidth = displayMetrics.widthPixels / columnCount;
		currentPage = 0;
		// On a retry the views exist: fresh columns replace the old ones.
		if (container != null) {
			container.removeAllViews();
			createColumns();
		}
		new InitialLoadThread(this).start();
	}

	void loadPage(int page, int size) {
		// The loop covers indices from page*size up to the end of currentPage or the end of items,
		// starting in column start_index % columnCount. The diff argument is the row number:
		// itemIndex 17 gives ceil(17/2) = 9.
		int start_index = page * size;
		int columnsize = start_index % columnCount;
		int ii = items.size();
		int i;
		for (i = start_index; i < pageSize * (currentPage + 1) && i < ii; i++) {
			itemIndex++;
			if (columnsize >= columnCount) {
				columnsize = 0;
			}
			addItemView(columnsize++, (int) Math.ceil(itemIndex
					/ ((double) columnCount)), itemIndex);
		}
		// On page 0 the list gets a null adapter, so it shows only its headers and footers,
		// including the one holding the columns.
		if (page == 0) {
			container.invalidate();
			footer_v.invalidate();
			adapter = null;
			listView.setAdapter(adapter);
			listView.invalidate();

		}
	}


	private void setupViews() {
		// The layout's listview must be a PullToRefreshListView, or this cast and the one in the
		// refresh setup throw.
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listview);
		listView.setTag(type);
		listView.setDivider(null);
		footer_v = LayoutInflater.from(context).inflate(
				R.layout.afi_tpgs_footer, null);
		footer_v.setBackgroundResource(R.color.float_transparent);
		
		container = (LinearLayout) footer_v.findViewById(R.id.container);
		
		loadingView = rootView.findViewById(R.id.loadingView);
		loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_pb);
		emptyText = (TextView) rootView.findViewById(R.id.info);
		footer_content=(LinearLayout) footer_v.findViewById(R.id.footer_content);
		load_pb=(ProgressBar) footer_v.findViewById(R.id.footer_progress);
		text=(TextView) footer_v.findViewById(R.id.info_tv);
		
		listEmptyView = footer_v.findViewById(R.id.empty);
		footer_content.setOnClickListener(headerClickListener);
		createColumns();
		// The columns live in this footer. A blank footer 1 px tall is added after it.
		listView.addFooterView(footer_v);
		View v = new View(context);
		v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
		listView.addFooterView(v);

		((PullToRefreshListView) listView)
				.setOnRefreshListener(new RefreshCallback(this));
		// The empty message fills the phone height minus 240 px.
		int phone_h = PerfHelper.getIntData(PerfHelper.phone_h)-240;
		
		emptyText.setHeight(phone_h);
		emptyText.setOnClickListener(new RefreshClickListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	private View.OnClickListener itemClickListener=new ArticleClickListener(this);

	/**
	 * 加载图片
	 * 
	 */
	private void addItemView(int column, int diff, int index) {
		LinearLayout v = (LinearLayout) LayoutInflater.from(context).inflate(
				column == 0 ? R.layout.afi_pic_list_item_left
						: R.layout.afi_pic_list_item_right, null);
		ImageView imageView = (ImageView) v.findViewById(R.id.imageView1);
		
		// index is one-based, so items[index-1] is the item. The zero-based position is stored as
		// a tag for the click listener.
		Listitem listitem = (Listitem) items.get(index - 1);

		imageView.setTag(index - 1);
		imageView.setOnClickListener(itemClickListener);
		FrameLayout fl_item_image = (FrameLayout)v.findViewById(R.id.fl_item_image);
		// Image width is half the phone width minus 2 px. The height follows calculateImageHeight.
		int image_height = calculateImageHeight(column, diff, PerfHelper.getIntData(PerfHelper.phone_w) / 2 - 2);
		
		fl_item_image.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, image_height));
		
		ShareApplication.imageFetcher.loadImage(Urls.main
				+ ((Listitem) items.get(index - 1)).icon, imageView);
		
		TextView title = (TextView)v.findViewById(R.id.item_title);
		TextView des = (TextView)v.findViewById(R.id.item_msg);
		title.setText(listitem.title);
		des.setText(listitem.des);
		title.setTag(index-1);
		title.setOnClickListener(itemClickListener);
		des.setTag(index-1);
		des.setOnClickListener(itemClickListener);
		// Favorites keep the layout's default colours; other items use read or unread colours from
		// "readitem".
		if (!type.startsWith("AbsFavoritesActivity")) {
			//读取数据库并且设置阅读模式;
			long l = LocalDataStore.countItems("readitem","nid=" + DatabaseUtils.sqlEscapeString(String.valueOf(listitem.n_mark)));
			if (l > 0) {
				title.setTextColor(resources.getColor(R.color.read_title));
				des.setTextColor(resources.getColor(R.color.read_title));
			}else {
				title.setTextColor(resources.getColor(R.color.un_read_title));
				des.setTextColor(resources.getColor(R.color.un_read_des));
			}
		}
		((LinearLayout) columns.get(column)).addView(v);
	}


	final void loadMore() {
		// Moves currentPage from 0 to 1 only; any other value is left as it is before
		// LoadMoreThread starts.
		if (currentPage == 0) {
			currentPage++;
		}
		new LoadMoreThread(this).start();
	}

	final void createColumns() {
		for (int i = 0; i < columnCount; i++) {
			LinearLayout linearLayout = new LinearLayout(context);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(columnWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setPadding(2, 0, 2, 0);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(param);
			columns.add(linearLayout);
			container.addView(linearLayout);
		}
	}


	/**
	 * Uses row mod 3 against a 278 base. Column 0 cycles 212, 384, 278 and column 1 cycles 278,
	 * 212, 384, so side-by-side cells differ. With defaultW 358 on a 720 px phone, column 0 at row
	 * 1 gives 384*358/278 = 494.
	 */
	public int calculateImageHeight(int column, int diff, int defaultW) {
		int pic_hegiht = 0;
		try {
			diff = diff % 3;
			if (column == 0) {
				if (diff == 0) {
					pic_hegiht = 212;
				} else if (diff == 1) {
					pic_hegiht = 384;
				} else {
					pic_hegiht = 278;
				}
			} else {
				if (diff == 0) {
					pic_hegiht = 278;
				} else if (diff == 1) {
					pic_hegiht = 212;
				} else {
					pic_hegiht = 384;
				}
			}
			pic_hegiht = defaultW * pic_hegiht / 278;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pic_hegiht;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Restored only when type is null, so a type set by the constructor is kept.
		if (type == null && savedInstanceState != null
				&& savedInstanceState.containsKey("PicListFragment:type")) {
			type = savedInstanceState.getString("PicListFragment:type");

		}
		if (rootView == null) {
			init();
			this.wrapper = new LinearLayout(this.context);
			rootView = inflater.inflate(R.layout.afi_pic_list_view, null);
			setupViews();
		} else {
			// Emptying the old wrapper detaches rootView so that it can be added to the new
			// wrapper.
			wrapper.removeAllViews();
			this.wrapper = new LinearLayout(this.context);
		}
		wrapper.addView(rootView);
		return wrapper;
	}


	@Override
	public void onResume() {
		if (this.container != null && items != null && items.size() > 0) {
			if (!type.startsWith("AbsFavoritesActivity")) {
				int ii = this.container.getChildCount();
				for (int i = 0; i < ii; i++) {
					LinearLayout ll = (LinearLayout) this.container.getChildAt(i);
					int ii2 = ll.getChildCount();
					for (int j = 0; j < ii2; j++) {
						// Assumes row-major placement starting in column 0: row j of column i is
						// items[columnCount*j + i]. For example, column 1, row 2 maps to item 5.
						Listitem listitem = (Listitem) items.get(columnCount * j + i);
						View child = ll.getChildAt(j);
						TextView title = (TextView)child.findViewById(R.id.item_title);
						TextView des = (TextView)child.findViewById(R.id.item_msg);
						long l = LocalDataStore.countItems("readitem","nid=" + DatabaseUtils.sqlEscapeString(String.valueOf(listitem.n_mark)));
						
						if (l > 0) {
							title.setTextColor(resources.getColor(R.color.read_title));
							des.setTextColor(resources.getColor(R.color.read_title));
						}else {
							title.setTextColor(resources.getColor(R.color.un_read_title));
							des.setTextColor(resources.getColor(R.color.un_read_des));
						}
					}
					((LinearLayout) this.container.getChildAt(i)).invalidate();
				}
				this.container.invalidate();
				footer_v.invalidate();
			} else {
				// Favorites are reloaded through RefreshTask instead of being recoloured.
				new RefreshTask(this).execute();
			}
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PicListFragment:type",type);
	}
	View loadingView;
	ProgressBar loadingProgress;
	TextView emptyText;

	public static Data fetchData(String url, String type, int page, int count,
			boolean refresh) throws IllegalAccessException,
			java.lang.InstantiationException, JSONException {
		Data data;
		// The favorites table name is type without the prefix, and page is passed as-is. The
		// remote offset is page*count, and refresh is always true.
		if (type.startsWith("AbsFavoritesActivity")) {
			ArrayList list = DBHelper.getDBHelper()
					.select(type.replace("AbsFavoritesActivity", ""), Listitem.class,
							null, page, count);

			data = new Data();
			data.list = list;
		} else {
			data = ContentLoader.loadArticleList(
					url + type + "&offset=" + (page * count) + "&count="
							+ count, type, true);
		}
		return data;
	}
	/**
	 * Field initializers run at construction, so this listener and itemClickListener both exist
	 * before setupViews and addItemView attach them.
	 */
	private View.OnClickListener headerClickListener =new LoadMoreClickListener(this);
}
