/*
 * Article-list fragment built on ListFragment: it binds plain rows and a single header item, loads
 * pages, and opens ArticleActivity when a row is tapped. A type that starts with
 * "AbsFavoritesActivity" reads from a local table named by the rest of the string; any other type
 * fetches a remote article list. update() builds the adapter on the first load and appends on
 * later loads, putting the head item at position 0 on page 0. Read state comes from "readitem"
 * rows keyed by n_mark and is shown as text colour. partType and partName are saved to and
 * restored from instance state.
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
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.ad.AdManager;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Listitem;
import com.ellavel.fragment.ItemAdapter;
import com.ellavel.fragment.ListFragment;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;

import org.json.JSONException;

public class ListFragment_cmn extends ListFragment {

	/**
	 * Single header view, inflated once and rebound on every bindHeaderView call.
	 */
	View cachedItemView;
	private Drawable placeholderDrawable;
	/**
	 * Filled in onViewCreated, so bindHeaderView depends on onViewCreated having run first.
	 */
	private FrameLayout.LayoutParams imageLayoutParams;
	private ColorStateList readTextColor;
	private ColorStateList unreadTextColor;
	private String partName;
	int firstVisibleItem;
	int visibleItemCount;
	int totalItemCount;

	public ListFragment_cmn() {

	}

	/**
	 * partName is held only in this field and in instance state. A system recreation uses the
	 * no-arg constructor and depends on onCreateView restoring it.
	 */
	public ListFragment_cmn(String part_name) {
		partName = part_name;
	}

	public static ListFragment newInstance(String type, String part_name) {
		ListFragment_cmn f = new ListFragment_cmn(part_name);
		f.setPartType(type);
		return f;
	}

	@Override
	public View getItemView(View v, Entity e, int index) {
		return bindItemView(v, (Listitem) e, index);
	}

	/**
	 * 列表图文Item的View的绑定
	 */
	public View bindItemView(View v, Listitem item, int index) {

		// A recycled view keeps its previous state, so every visibility and colour below is set
		// again on each bind.
		if (v == null) {
			v = LayoutInflater.from(getActivity()).inflate(
					R.layout.listview_item_baodao, null);
		}
		TextView title = (TextView) v.findViewById(R.id.title);
		TextView summary = (TextView) v.findViewById(R.id.summary);

		title.setText(item.title);
		String sum = item.des;
		// Both a null des and the literal text "null" display as an empty summary.
		if (sum == null || "null".equals(sum)) {
			sum = "";
		}
		summary.setText(Html.fromHtml((sum + "")));
		// 读取数据库和设置文本颜色
		if (!partType.startsWith("AbsFavoritesActivity")) {
			// Any "readitem" row whose nid equals the quoted n_mark marks the item read. Favorites
			// skip this block and keep whatever colour the view already had.
			if (LocalDataStore.countItems("readitem", "nid=" + DatabaseUtils.sqlEscapeString(String.valueOf(item.n_mark))) > 0) {
				title.setTextColor(getResources().getColor(R.color.list_item_title_color_r));
				summary.setTextColor(getResources().getColor(R.color.list_item_title_color_r));
			} else {
				title.setTextColor(getResources().getColor(R.color.list_item_title_color));
				summary.setTextColor(getResources().getColor(R.color.list_item_title_color));
			}
		}

		String icon = item.icon;
		ImageView read = (ImageView) v.findViewById(R.id.read);

		if (item.isread == 1) {
			read.setVisibility(View.VISIBLE);
		} else {
			read.setVisibility(View.GONE);
		}
		final ImageView image = (ImageView) v.findViewById(R.id.image);

		final FrameLayout rl = (FrameLayout) v.findViewById(R.id.rl);
		// Resets the image to the placeholder so a recycled row does not show the previous item's
		// picture while the new one loads.
		image.setImageDrawable(placeholderDrawable);
		if (PerfHelper.getBooleanData("model_text")) {
			rl.setVisibility(View.GONE);
		} else {
			// An icon of 10 characters or fewer after trimming counts as no image. In that case
			// the frame is hidden, except when currentKey is a favorites key, where it keeps its
			// current visibility.
			if (icon != null && icon.trim().length() > 10) {
				rl.setVisibility(View.VISIBLE);
				image.setVisibility(View.VISIBLE);
				ShareApplication.imageFetcher.loadImage(Urls.main + icon, image);
			} else if (!currentKey.startsWith("AbsFavoritesActivity")) {
				rl.setVisibility(View.GONE);
			}
		}
		return v;
	}

	@Override
	public View getHeaderView(Entity e) {
		return bindHeaderView((Listitem) e);
	}

	/**
	 * 列表Header的View的绑定
	 */
	public View bindHeaderView(Listitem item) {
		if (cachedItemView == null) {
			cachedItemView = LayoutInflater.from(getActivity()).inflate(
					R.layout.listview_item_huxiu_head, null);
		}

		ImageView image = (ImageView) cachedItemView.findViewById(R.id.head_image);
		TextView title = (TextView) cachedItemView.findViewById(R.id.head_text);
		ImageView iv = (ImageView) cachedItemView.findViewById(R.id.iv);

		// The header image and the overlay iv share one full-width params object, 250/640 of the
		// screen width tall.
		image.setLayoutParams(imageLayoutParams);
		iv.setLayoutParams(imageLayoutParams);

		title.setText(item.title);
		if (PerfHelper.getBooleanData("model_text")) {
			image.setVisibility(View.GONE);
		} else {
			if (item.icon != null && item.icon.trim().length() > 10) {
				ShareApplication.imageFetcher.loadImage(Urls.main + item.icon,
						image);
			}
		}

		return cachedItemView;
	}

	@Override
	public Data loadCachedData(String sn, int offset, int count)
			throws IllegalAccessException, java.lang.InstantiationException {
		// Favorites have no cache, so null is returned. When offline,
		// ContentLoader.loadLocalData(partType, 2) runs before the cache is read.
		if (sn.startsWith("AbsFavoritesActivity")) {
			return null;
		} else {
			if (!Utils.isNetworkAvailable(activity)) {
				ContentLoader.loadLocalData(partType, 2);
			}
			return super.loadCachedData(sn, offset, count);
		}

	}

	@Override
	@SuppressWarnings("unchecked")
	public Data loadRemoteData(String url, String sn, int offset, int count,
			boolean refresh, String refresh_data) throws IllegalAccessException,
			java.lang.InstantiationException, JSONException {
		ArrayList list = null;
		Data data;
		// The favorites table is sn with the prefix removed, so "AbsFavoritesActivityxyz" reads
		// table "xyz", excluding cid 'fengmian'. For remote loads the offset is page times count:
		// offset 2 with count 20 appends "&offset=40&count=20".
		if (sn.startsWith("AbsFavoritesActivity")) {
			list = DBHelper.getDBHelper().select(
					sn.replace("AbsFavoritesActivity", ""), Listitem.class,
					"cid<>'fengmian'", offset, count);
			data = new Data();
			data.list = list;
		} else {
			data = ContentLoader
					.loadArticleList(url + sn + "&offset=" + (offset * count)
							+ "&count=" + count, sn, refresh);
		}
		return data;
	}

	@Override
	public void onViewCreated(View view) {

		listView.setDivider(null);
		listView.setBackgroundResource(R.color.float_transparent);
		Resources r = getResources();
		int phone_w = PerfHelper.getIntData(PerfHelper.phone_w);
		// For a 720 px width the height is 720*250/640 = 281 px after integer truncation.
		int imageHeight = phone_w * 250 / 640;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(phone_w,
				imageHeight);
		imageLayoutParams = lp;

		readTextColor = r.getColorStateList(R.color.float_white);
		unreadTextColor = r.getColorStateList(R.color.float_normal_black);
		placeholderDrawable = r.getDrawable(R.drawable.nyt_placeholder);

		// Only favorites lists get the long-click handler.
		if (partType.startsWith("AbsFavoritesActivity")) {
			listView.setLongClickable(true);
			listView.setOnItemLongClickListener(new ListLongClickListener(this));
		}
		// Caching is turned off for every part type.
		setCacheEnabled(false);
		if (partType.startsWith("AbsFavoritesActivity")) {
			setCacheEnabled(false);
		}
		listView.setOnScrollListener(new ListScrollListener(this));
		footerInfoView.setOnClickListener(null);
		super.onViewCreated(view);
	}

	@Override
	public void onItemClicked(Entity item, int index) {
		openArticle((Listitem) item, index);
	}

	/**
	 * 打开文章
	 */
	public void openArticle(Listitem item, int index) {
		// Passes the adapter's current items through ShareApplication.tempList before the article
		// screen starts.
		if (adapter != null) {
			ShareApplication.tempList = adapter.items;
		}
		final Intent intent = new Intent();
		if (item != null) {
			intent.setClass(activity, ArticleActivity.class);
			// Subtracts list headers so the index matches the adapter's item list. For example,
			// position 3 with one header becomes 2.
			intent.putExtra("current_index",
					index - listView.getHeaderViewsCount());
			intent.putExtra("part_name", partName);
			intent.putExtra("item", item);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When the key is present, both saved values replace whatever newInstance set.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("ListFragment_cmn:parttype")) {
			partType = savedInstanceState.getString("ListFragment_cmn:parttype");
			partName = savedInstanceState.getString("ListFragment_cmn:part_name");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinding visible rows on return lets bindItemView apply read colours for articles
		// opened since.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	
		outState.putString("ListFragment_cmn:parttype", partType);
		outState.putString("ListFragment_cmn:part_name", partName);
	}

	/**
	 * 更新列表视图
	 */
	@Override
	public void update() {

		showLoadingText();
		loadingView.setVisibility(View.GONE);
		// With no data only the loading view is hidden; the adapter and list stay unchanged.
		if (data == null) {
			return;
		}
		listView.setTag(currentKey);
		canRefresh = true;
		if (adapter == null) {
			onPreload();
			// In text-only mode the head item becomes an ordinary first row: ishead is emptied and
			// obj is cleared, so the next block is skipped.
			if (PerfHelper.getBooleanData("model_text") && data.obj != null) {
				Listitem l = (Listitem) data.obj;
				l.ishead = "";
				data.list.add(0, l);
				data.obj = null;
			}
			if (data.obj != null) {
				((Listitem) data.obj).ishead = "true";
				data.list.add(0, (Listitem) data.obj);// 将headItem添加到列表中
			}

			adapter = new ItemAdapter(this, data.list, partType);
			// AdManager is created on first use and reused for later updates.
			if (adEnabled) {
				if (adManager == null) {
					adManager = new AdManager();
				}
				adManager.showAdWithCallback(activity, adStartIndex,
						adEndIndex, adapter, adKey);
			}
			System.out.println("数据更新:" + data.list.size());
			listView.setAdapter(adapter);
			String updateTime = PerfHelper.getStringData("pull_update_time"
					+ currentKey);
			// Message 2 is sent when the page is shorter than pageSize, otherwise message 6. For
			// example, 12 items with pageSize 20 send 2.
			if (data.list.size() < pageSize) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(6);
			}
		} else {
			if (page == 0) {// 只有是第一页的时候,头条图片才可能更新
				if (PerfHelper.getBooleanData("model_text") && data.obj != null) {
					Listitem l = (Listitem) data.obj;
					l.ishead = "";
					data.list.add(0, l);
					data.obj = null;
				}
				if (data.obj != null) {
					((Listitem) data.obj).ishead = "true";
					data.list.add(0, (Listitem) data.obj);
				}
			}
			// Later loads add to the existing adapter rather than replacing it.
			adapter.appendItems(data.list);
			if (data.list.size() < pageSize) {
				handler.sendEmptyMessage(2);
			} else {

				handler.sendEmptyMessage(6);
			}
		}
	}

}
