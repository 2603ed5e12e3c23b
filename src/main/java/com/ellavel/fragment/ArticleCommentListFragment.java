/*
 * Shows one article's comments through ListFragment hooks. loadRemoteData builds a paged
 * commentlist URL from the instance's commentId, and parseComments turns the reply into Items
 * rows, with the total count as text in data.date. Caching is off: onViewCreated disables it and
 * loadCachedData returns null. commentId is saved in onSaveInstanceState and read back in
 * onCreateView under one key, so a recreated fragment keeps its article. After a preload, the data
 * goes to an optional DataCallback.
 */
package com.ellavel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellavel.LayoutIds;
import com.ellavel.StringIds;
import com.ellavel.ViewIds;
import com.ellavel.cache.ListParser;
import com.ellavel.entity.Data;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表
 */
@Deprecated
public class ArticleCommentListFragment extends ListFragment {

	/**
	 * 每个实例保存自己文章的id值
	 */
	private String commentId;

	/**
	 * commentId belongs to the instance, so each fragment keeps requesting its own article's
	 * comments in loadRemoteData.
	 */
	public static ArticleCommentListFragment newInstance(String id) {
		ArticleCommentListFragment f = new ArticleCommentListFragment();
		f.commentId = id;
		f.setPartType(id);
		return f;
	}
	
	


	@Override
	public View getItemView(View view, Entity item, int position) {
		return fillItemView(view, (Items) item, position);
	}

	/**
	 * 按自己的布局填充条目
	 * @param convertView
	 * @param items
	 * @param position
	 * @return
	 */
	public View fillItemView(View convertView, Items items, final int position) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(LayoutIds.article_comment_items, null);
		}
		TextView titleView = (TextView) convertView.findViewById(ViewIds.article_comment_title);
		TextView decrTextView = (TextView) convertView
				.findViewById(ViewIds.article_comment_des);
		TextView uTextView = (TextView) convertView
				.findViewById(ViewIds.article_comment_time);

		String des = items.des;
		// The text "null" is blanked as well, so an empty comment body shows nothing.
		if (des == null || "null".equals(des)) {
			des = "";
		}
		decrTextView.setText(des);

		titleView.setText(items.title);
		// other holds the comment's adddate, as set by parseComments.
		uTextView.setText(items.other);
		return convertView;
	}



	@Override
	public void onItemClicked(Entity item, int position) {
		onItemClickItem((Items) item, position);
	}


	/**
	 * 单击某项调用
	 * @param item
	 * @param position
	 */
	public void onItemClickItem(Items item, int position) {

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/**
		 * 每次调用时，被强杀后，取值
		 */
		if(commentId == null && savedInstanceState!=null&&savedInstanceState.containsKey("ArticleCommentListFragment:mId")){
			// The saved id is used only when the instance has none, as when the system recreates the
			// fragment. An id that is already set wins over it.
			commentId = savedInstanceState.getString("ArticleCommentListFragment:mId");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	public View getHeaderView(Entity item) {
		return createRowViewForItem((Items) item);
	}

	/**
	 * 自定义头部View
	 * @param items
	 * @return
	 */
	public View createRowViewForItem(Items items) {
		// Returns null, so no header view is supplied.
		return null;
	}

	
	
	@Override
	public Data loadCachedData(String cacheId, int page, int pagesize) {
		// Nothing is read from cache; comments come only from loadRemoteData.
		return null;
	}


	@Override
	public Data loadRemoteData(String cacheId, String refreshType, int page, int pagesize, boolean needwriteCache, String appendParam) throws JSONException {
		// offset counts items, not pages: page 2 with pagesize 20 sends offset 40 and count 20.
		String postUrl = new StringBuilder(getResources().getString(StringIds.main_url)).append("/api_v2.php?action=commentlist").append("&id=")
				.append(commentId).append("&offset=").append(page * pagesize).append("&count=").append(pagesize).toString();
		return parseComments(postUrl);
	}
	
	



	/**
	 * 解析评论列表，totals 存入 date
	 * @param path
	 * @return
	 * @throws JSONException
	 */
	public static Data parseComments(String path) throws JSONException {
		Data data = new Data();
		String json = ListParser.fetchBody(path);

		JSONObject jsonObject = new JSONObject(json);
		JSONArray jsonArray = jsonObject.getJSONArray("list");
		// "list" and "totals" are both required; if either is missing, a JSONException is thrown.
		String total = jsonObject.getString("totals");

		ArrayList<Items> items_ = new ArrayList<Items>();
		int length = jsonArray.length();
		for (int i = 0; i < length; i++) {

			JSONObject object = jsonArray.getJSONObject(i);
			Items items = new Items();
			// name, content and adddate become title, des and other, and all three are required
			// for each entry.
			items.title = object.getString("name");
			items.des = object.getString("content");
			items.other = object.getString("adddate");
			items_.add(items);
		}
		data.list = items_;
		data.date = total;
		return data;
	}





	@Override
	public void onPreload() {
		super.onPreload();
		// listener is optional; when it is set, it gets the data loaded by the preload.
		if (listener != null) {
			listener.onData(data);
		}
	}
	private DataCallback listener;
	public void setListener(DataCallback listener) {
		this.listener = listener;
	}
	@Override
	public void onViewCreated(View layout) {
		getResources();
		// Comments are not cached; the empty state uses the comment-specific text.
		setCacheEnabled(false);
		setNoDataResId(StringIds.no_data_comments);
	}
	



	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stored under the key that onCreateView reads, before the superclass saves its own state.
		outState.putString("ArticleCommentListFragment:mId", commentId);
		super.onSaveInstanceState(outState);
	}
	
	
}
