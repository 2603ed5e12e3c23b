/*
 * Renders one tab's article list on top of the ListFragment base: rows from listitem_zl with
 * read-state colours, a reusable header with an optional remote image, and text part views whose
 * selection is highlighted. Pages come through loadRemoteData, which reads a local favourites
 * table when the tag starts with AbsFavoritesActivity and otherwise builds an offset/count URL for
 * ContentLoader. Part type and part name survive recreation through the saved state, and the part
 * name travels to ArticleActivity when an item is opened. onViewCreated prepares resources, the
 * placeholder image and the scroll listener before handing over to super.onViewCreated.
 */
package com.ellavel.nfrwzk.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.Part;
import com.ellavel.fragment.ListFragment;
import com.ellavel.nfrwzk.R;
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;

import org.json.JSONException;

public class ListFragment_zl_item extends ListFragment{ 
	/**
	 * The public no-argument constructor lets the framework recreate the fragment, and partName
	 * then comes back from the saved state in onCreateView.
	 */
	public ListFragment_zl_item(){}
	 /**
     * 视图项为列表(listview)
     */
    @Override
    public View getItemView(final View view,final Entity entity,final int index) {
    	return bindItemView(view, (Listitem)entity, index);
    }
    
    public View bindItemView(final View view, final Listitem entity, final int index) {
		View v = view;
	    // A recycled row view is reused as is, and a new row is inflated from listitem_zl only
	    // when none is passed in.
	    if(v == null ){
	    	v = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_zl, null);
	    }
        TextView titleTextView = (TextView)v.findViewById(R.id.item_title);
        TextView desView=(TextView) v.findViewById(R.id.item_des);
        titleTextView.setText(entity.title);
        String s=entity.des;
        // The description may be null or the literal text "null"; both are shown as empty before
        // the HTML is parsed.
        if(s==null || "null".equals(s)){
        	s="";
        }
        desView.setText(Html.fromHtml(s+""));
        // A row counts as read when readitem has a row whose nid equals the item's n_mark, quoted
        // with sqlEscapeString. Read rows get the _r colour on both title and description.
        long count = LocalDataStore.countItems("readitem", "nid=" + DatabaseUtils.sqlEscapeString(String.valueOf(entity.n_mark))); 
    	if(count>0){
    		titleTextView.setTextColor(getResources().getColor(R.color.list_item_title_color_r));
    		desView.setTextColor(getResources().getColor(R.color.list_item_title_color_r));
    	}else{
    		titleTextView.setTextColor(getResources().getColor(R.color.list_item_title_color));
    		desView.setTextColor(getResources().getColor(R.color.list_item_title_color));
    	}
        ImageView imageView = (ImageView)v.findViewById(R.id.item_isread);
        //显示已读标记
        if(entity.isread == 1){
        	// Only isread equal to 1 shows the mark, and any other value hides it with GONE, so
        	// the mark takes no space.
        	imageView.setVisibility(View.VISIBLE);
        }else{
        	imageView.setVisibility(View.GONE);
        }
		return v;
	}
    /**
     * 头视图
     */
    @Override
    public View getHeaderView(final Entity t) {
    	return bindHeaderView((Listitem)t);
    }
    public View bindHeaderView(final Listitem entity) {
    	// The header view is inflated once and reused. Each bind resets the text and puts the
    	// placeholder image back before any new image load.
    	if(headerView == null){
    		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.headlist_zl, null);
    	}
    	final ImageView imageView = (ImageView)headerView.findViewById(R.id.head_image);
    	final TextView headerTextView = (TextView)headerView.findViewById(R.id.head_text);
    	headerTextView.setText(entity.des);
    	imageView.setImageDrawable(placeholderDrawable);
    	// The image is fetched only when text-only mode (model_text) is off and the trimmed icon
    	// path is longer than 10 characters. The path is appended to Urls.main.
    	if (!PerfHelper.getBooleanData("model_text") && (entity.icon != null) && (entity.icon.trim().length() > 10))
    		ShareApplication.imageFetcher.loadImage(Urls.main + entity.icon, imageView);
		return headerView;

	}


/**
 * 创建分类视图
 */
     @Override
     public View createPartView(final Part part, final int index) {
    	 TextView view=(TextView) LayoutInflater.from(getActivity()).inflate(R.layout.second_text, null);
    	 view.setText(part.part_name);
    	 // Part tabs get a fixed width of 120 pixels and the full parent height.
    	 FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(120,FrameLayout.LayoutParams.FILL_PARENT);
    	 view.setLayoutParams(params);
    	 return view;
     }
    ColorStateList unreadTextColor;
	ColorStateList readTextColor;
	View headerView;
	Drawable placeholderDrawable;

	Resources resources;

	int firstVisibleItem;
	int visibleItemCount;
	int totalItemCount;
 
    private String partName;
	public ListFragment_zl_item(String part_name){
    	this.partName=part_name;
    }
    public static ListFragment newInstance(String part_type,String part_name){
    	// partName goes through the constructor, and the part type through the base class's
    	// setPartType.
    	ListFragment_zl_item local = new ListFragment_zl_item(part_name);
    	local.setPartType(part_type);
    	return local;
    }
    /**
     * 首次加载本地缓存数据
     */
    @Override
    public Data loadCachedData(final String tag, final int pageIndex, final int pageSize) throws IllegalAccessException, java.lang.InstantiationException {
    	// Favourites tags have no local cache, so null is returned. When offline,
    	// ContentLoader.loadLocalData runs before the cached page is read.
    	if(tag.startsWith("AbsFavoritesActivity")){
			return null;
		}else{
			if(!Utils.isNetworkAvailable(activity)){
	        	ContentLoader.loadLocalData(partType, 2);
	        }
	        return super.loadCachedData(tag, pageIndex, pageSize);
		}
    }
    /**
     * 立即开始加载远程数据
     */
    @Override
	public Data loadRemoteData(final String url, final String Tag, final int pageIndex, final int pageSize, final boolean clean, final String maxId) throws IllegalAccessException, java.lang.InstantiationException, JSONException{
		Data l = null;
		if(Tag.startsWith("AbsFavoritesActivity")){
			DBHelper dbhelper = DBHelper.getDBHelper();
			// The favourites table name is the tag with its prefix removed, so
			// "AbsFavoritesActivitynews" reads table "news" with the given page index and size.
			ArrayList list = dbhelper.select(Tag.replace("AbsFavoritesActivity", ""), Listitem.class, null, pageIndex, pageSize);
			l = new Data();
			l.list = list;
		}else{
        	// The offset is pageIndex*pageSize, so page 2 of size 20 appends "&offset=40&count=20"
        	// after url+Tag.
        	String popular = url+Tag+"&offset="+(pageIndex*pageSize)+"&count="+pageSize;
    		l = ContentLoader.loadArticleList(popular, Tag, clean);
		}
		return l;
    }
    /**
     * 视图初始化回调
     */
    @Override
	public void onViewCreated(final View v) {
		listView.setDivider(null);

		// These resources are loaded here, before super.onViewCreated, so they are ready before
		// the base class runs.
		resources = getResources();
		listView.setBackgroundResource(R.color.setting_background);
		readTextColor = resources.getColorStateList(R.color.list_item_title_r);
		unreadTextColor = resources.getColorStateList(R.color.list_item_title_n);
		placeholderDrawable = resources.getDrawable(R.drawable.listitem_zl_default);
		//禁止启用列表内容缓存
		setCacheEnabled(false);
		
		//添加上拉加载
		this.listView.setOnScrollListener(new ScrollLoadListener(this));
		//取消点击事件
		this.footerInfoView.setOnClickListener(null);
		super.onViewCreated(v);
	}
    /**
     * 分类切换回调
     */
    @Override
	public void onPartSwitch(View newView,final View oldView, final View headerView) {
			// Only TextView part views are highlighted. The previous view, when there is one, goes
			// back to the plain menu background.
			if(newView instanceof TextView){
				if(oldView!=null)
					oldView.setBackgroundColor(resources.getColor(R.color.second_menu_bg));
				newView.setBackgroundColor(resources.getColor(R.color.second_menu_sel_bg));
			}
	}
    /**
     * 列表项默认响应函数
     */
	@Override
	public void onItemClicked(final Entity entity, final int position) {
		this.openArticle((Listitem)entity, position);
	}
	
	// 打开文章
	public void openArticle(final Listitem article, final int position) {
		// An item opens only when canRefresh is set and the item is not a head item. The adapter's
		// current items are shared through ShareApplication.tempList.
		if (canRefresh && !"true".equals(article.ishead)) {
			ShareApplication.tempList = adapter.items;
			Intent intent = new Intent();
			if (article != null) {
				//让文章知道自己是第几条
				intent.putExtra("current_index", position-listView.getHeaderViewsCount());
				intent.setClass(activity, ArticleActivity.class);
				intent.putExtra("part_name",partName);
				intent.putExtra("item", article);
				activity.startActivity(intent);
			}
		}
	}
	@Override
    public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState) {
		// Both values are restored whenever the parttype key is present, replacing anything set by
		// newInstance.
		if ((savedInstanceState != null) && (savedInstanceState.containsKey("ListFragment_zl_item:parttype"))) {
			partType=savedInstanceState.getString("ListFragment_zl_item:parttype");
			partName=savedInstanceState.getString("ListFragment_zl_item:part_name");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
    }   
	@Override
	public void onResume() {
		super.onResume();
		if(adapter!=null){
			// Rebinding the rows on resume re-runs the readitem lookup in bindItemView, so
			// articles opened meanwhile show in the read colour.
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("ListFragment_zl_item:parttype", partType);
		outState.putString("ListFragment_zl_item:part_name", partName);
	}
}
