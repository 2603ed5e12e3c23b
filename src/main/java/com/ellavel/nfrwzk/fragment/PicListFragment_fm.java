/*
 * Shows a two-column picture list whose rows are filled either from the favorites table or from
 * article lists, read from the local store or fetched remotely. Both loaders convert each result
 * with PicListLoader.toPicData and group it into rows of columnCount items with
 * PictorialOperate.packing. The raw, ungrouped items are also kept in items across pages.
 * onViewCreated must run before any row is bound, because bindPictorial reuses the layout params
 * and placeholder it creates. update then builds or extends the adapter and tells the handler
 * whether a full page arrived.
 */
package com.ellavel.nfrwzk.fragment;

import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.ad.AdManager;
import com.ellavel.app.ShareApplication;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.entity.Pictorial;
import com.ellavel.fragment.ItemAdapter;
import com.ellavel.fragment.ListFragment;
import com.ellavel.nfrwzk.R;
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.app.picture.PicListLoader;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;
import com.utils.cache.PictorialOperate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

// 画报
public class PicListFragment_fm extends ListFragment {
	/**
	 * Items per row; it sets the row grouping, the reuse check in bindPictorial and the page size
	 * multiplier in the loaders and in update.
	 */
	private int columnCount = 2;
	String partName;
	/**
	 * Flat list of every loaded item across pages, replaced on a first page and appended to on
	 * later ones.
	 */
	List items;
	LinearLayout.LayoutParams imageParams, firstColumnParams, secondColumnParams;
	Drawable placeholder;
	int firstVisibleItem;
	int visibleItemCount;
	int totalItemCount;
	View.OnClickListener itemClickListener = new FmItemClickListener(this);

	public PicListFragment_fm() {
	}

	public PicListFragment_fm(String partName) {
		this.partName = partName;
	}

	/**
	 * partName goes through the constructor and the part type through setPartType;
	 * onSaveInstanceState stores both so a fragment rebuilt with the empty constructor can recover
	 * them.
	 */
	public static ListFragment newInstance(String parttype, String partName) {
		ListFragment fragment = new PicListFragment_fm(partName);
		fragment.setPartType(parttype);

		return fragment;
	}

	@Override
	public View getItemView(View convertView, Entity entity, int position) {

		return bindPictorial(convertView, (Pictorial) entity, position);
	}

	public View bindPictorial(View view, Pictorial pictorial, int i) {
		// Row width in cells; a short last row holds fewer items than columnCount.
		int col = pictorial.piclist.size();

		PicViewHolderList holder = view != null ? (PicViewHolderList) view.getTag() : null;

		// A recycled row is reused only when it has columnCount cells and this row is full, so a
		// short row such as a single trailing item is always built fresh.
		if (holder == null || holder.holders.length != columnCount || col != columnCount) {
			LinearLayout layout = new LinearLayout(getActivity());
			layout.setOrientation(LinearLayout.HORIZONTAL);
			holder = new PicViewHolderList();
			holder.holders = new PicViewHolder[col];

			view = layout;
			for (int j = 0; j < col; j++) {
				PicViewHolder viewHolder = new PicViewHolder();
				View cellView = LayoutInflater.from(getActivity()).inflate(R.layout.picitem, null);
				viewHolder.image = (ImageView) cellView.findViewById(R.id.image);
				viewHolder.title = (TextView) cellView.findViewById(R.id.text);
				viewHolder.container = (FrameLayout) cellView.findViewById(R.id.container);
				viewHolder.container.setLayoutParams(imageParams);
				holder.holders[j] = viewHolder;
				viewHolder.image.setTag(pictorial.piclist.get(j));
				if (j == 0) {
					view = layout;
					((LinearLayout) view).addView(cellView, firstColumnParams);
				} else {
					view = layout;
					((LinearLayout) view).addView(cellView, secondColumnParams);
				}
				viewHolder.image.setOnClickListener(itemClickListener);
			}
			view.setTag(holder);
		}

		// Runs for reused and new rows alike, so every cell's text, tags and image are reset for
		// this position.
		for (int j = 0; j < col; j++) {
			PicItem item = (PicItem) pictorial.piclist.get(j);
			PicViewHolder viewHolder = holder.holders[j];
			// Favorites rows skip the read-state colour; other rows show the read colour when the
			// item's n_mark appears in "readitem".
			if (!partType.startsWith("AbsFavoritesActivity")) {
				if (LocalDataStore.countItems("readitem", "nid=" + DatabaseUtils.sqlEscapeString(String.valueOf(item.n_mark))) > 0)
					viewHolder.title.setTextColor(getResources().getColor(R.color.read));
				else
					viewHolder.title.setTextColor(getResources().getColor(R.color.titlecolor));
			}
			viewHolder.title.setText(item.other);
			viewHolder.image.setTag(R.id.container, item);
			// Flat index of the cell across all rows, e.g. row 3, column 1 with two columns gives
			// 2*3+1 = 7.
			viewHolder.image.setTag(R.id.text, columnCount * i + j);
			// The placeholder goes in first, so a recycled cell never keeps a previous item's
			// picture while the new one loads.
			viewHolder.image.setImageDrawable(placeholder);
			// Images load only when the "model_text" preference is off and the icon path has more
			// than one non-blank character.
			if (!PerfHelper.getBooleanData("model_text") && item.icon != null && item.icon.trim().length() > 1) {
				ShareApplication.imageFetcher.loadImage(Urls.main + item.icon, viewHolder.image);
			}
		}

		return view;
	}

	@Override
	public View getHeaderView(Entity entity) {
		return createPictorialView((Pictorial) entity);
	}

	public View createPictorialView(Pictorial pictorial) {
		return null;
	}

	@Override
	public Data loadCachedData(String url, int offset, int count) throws IllegalAccessException, java.lang.InstantiationException {
		// Favorites part types return null here, so their rows come only from loadRemoteData.
		Data data = null;
		if (url.startsWith("AbsFavoritesActivity"))
			;
		else {
			if (!Utils.isNetworkAvailable(ShareApplication.getInstance())) {
				// When offline, ContentLoader.loadLocalData runs before the local store is read.
				ContentLoader.loadLocalData(partType, 4);
			}
			// Here offset is passed through unchanged, and count is in rows, so it is scaled to
			// items: 5 rows of 2 asks for 10.
			data = LocalDataStore.getArticleList(url, offset, count * columnCount);

			if (data != null && data.list != null && data.list.size() > 0) {
				// Only a nonzero offset adds to items; offset 0 starts the list again.
				if (offset != 0 && items != null)
					items.addAll(data.list);
				else
					items = data.list;

				data = PicListLoader.toPicData(data);
				data.list = (ArrayList) PictorialOperate.packing(data.list, columnCount);
				// Clearing obj means update gets no head item from this result.
				data.obj = null;
			}
		}
		return data;
	}

	@Override
	public Data loadRemoteData(String mainurl, String url, int offset, int count, boolean isArticle, String key) throws IllegalAccessException, java.lang.InstantiationException,
			JSONException {
		Data data;

		if (url.startsWith("AbsFavoritesActivity")) {
			// The favorites table name is the url without its "AbsFavoritesActivity" prefix, and
			// only rows with cid 'fengmian' are read.
			ArrayList<Listitem> list = DBHelper.getDBHelper().select(url.replace("AbsFavoritesActivity", ""), Listitem.class, "cid='fengmian'", offset, count);
			data = new Data();
			if (list != null && list.size() > 0) {
				// Items are replaced when isArticle is set or nothing has loaded yet; otherwise
				// the page is appended.
				if (isArticle || items == null)
					items = list;
				else
					items.addAll(list);
				data.list = list;
				data = PicListLoader.toPicData(data);
				data.list = (ArrayList) PictorialOperate.packing(data.list, columnCount);
				data.obj = null;
			}
		} else {
			// offset is a page index here, so it becomes an item offset: page 2 with count 5 and
			// two columns requests offset=20&count=10.
			mainurl = mainurl + url + "&offset=" + offset * count * columnCount + "&count=" + columnCount * count;
			data = ContentLoader.loadArticleList(mainurl, url, isArticle);

			if (data != null && data.list != null && data.list.size() > 0) {
				if (isArticle || items == null)
					items = data.list;
				else
					items.addAll(data.list);
				data = PicListLoader.toPicData(data);
				data.list = (ArrayList) PictorialOperate.packing(data.list, columnCount);
				data.obj = null;
			}
		}
		return data;

	}

	@Override
	public void onViewCreated(final View view) {

		// Cell width is 189/480 of the screen width and height keeps a 189:260 ratio; a 480-pixel
		// screen gives 189 by 260.
		final int itemImage_width = PerfHelper.getIntData(PerfHelper.phone_w) * 189 / 480;
		final int itemImage_height = itemImage_width * 260 / 189;

		imageParams = new LinearLayout.LayoutParams(itemImage_width, itemImage_height);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.bg_list);

		firstColumnParams = new LinearLayout.LayoutParams(itemImage_width, itemImage_height);
		// Each half-screen has its leftover width split into thirds: on a 480-pixel screen,
		// (240-189)/3 = 17, giving margins of 34 and 17. The outer edges get double margins, so a
		// row spans 34+189+17+17+189+34 = 480.
		final int pdtem = (PerfHelper.getIntData(PerfHelper.phone_w) / 2 - itemImage_width) / 3;
		firstColumnParams.leftMargin = pdtem * 2;
		firstColumnParams.rightMargin = pdtem;
		firstColumnParams.topMargin = 16;
		firstColumnParams.bottomMargin = 4;
		firstColumnParams.gravity = Gravity.CENTER;
		secondColumnParams = new LinearLayout.LayoutParams(itemImage_width, itemImage_height);
		secondColumnParams.leftMargin = pdtem;
		secondColumnParams.rightMargin = pdtem * 2;
		secondColumnParams.topMargin = 16;
		secondColumnParams.bottomMargin = 4;
		secondColumnParams.gravity = Gravity.CENTER;

		placeholder = getResources().getDrawable(R.drawable.icon);
		setCacheEnabled(false);
		// Page size counts rows, so one full page is pageSize*columnCount = 10 items.
		pageSize = 5;
		listView.setOnScrollListener(new FmScrollListener(this));
		footerInfoView.setOnClickListener(null);
	}

	@Override
	public void onItemClicked(Entity entity, int position) {
		onPictorialClick((Pictorial) entity, position);
	}

	public void onPictorialClick(Pictorial pictorial, int position) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// These keys must match the ones written in onSaveInstanceState. Saved values fill in a
		// fragment recreated without its part type.
		if (partType == null && savedInstanceState != null && savedInstanceState.containsKey("PicListFragment_fm:parttype")) {
			partType = savedInstanceState.getString("PicListFragment_fm:parttype");
			partName = savedInstanceState.getString("PicListFragment_fm:part_name");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PicListFragment_fm:parttype", partType);
		outState.putString("PicListFragment_fm:part_name", partName);
	}

	@Override
	public void update() {
		showLoadingText();
		loadingView.setVisibility(View.GONE);
		// Nothing happens when data is null except that the loading view is hidden.
		if (data != null) {
			listView.setTag(currentKey);
			canRefresh = true;

			// The first page creates the adapter and may attach ads; later pages go to
			// appendItems.
			if (adapter == null) {
				onPreload();
				if (data.obj != null) {
					((Listitem) data.obj).ishead = "true";
					data.list.add(0, (Listitem) data.obj);
				}
				adapter = new ItemAdapter(this, data.list, partType);
				if (adEnabled) {
					if (adManager == null)
						adManager = new AdManager();
					adManager.showAdWithCallback(activity, adStartIndex, adEndIndex, adapter, adKey);
				}
				listView.setAdapter(adapter);

				PerfHelper.getStringData("pull_update_time" + currentKey);
				// Rows are unboxed back to items before counting, so a page is full only at 10
				// items; fewer sends message 2, otherwise 6.
				if (PictorialOperate.unboxing(data.list).size() < pageSize * columnCount) {
					handler.sendEmptyMessage(2);
				} else {
					handler.sendEmptyMessage(6);
				}

			} else {
				// A head item is inserted only on page 0.
				if (page == 0 && data.obj != null) {
					((Listitem) data.obj).ishead = "true";
					data.list.add(0, (Listitem) data.obj);
				}
				adapter.appendItems(data.list);
				if (PictorialOperate.unboxing(data.list).size() < pageSize * columnCount) {
					handler.sendEmptyMessage(2);
				} else {
					handler.sendEmptyMessage(6);
				}
			}
		}
	}

}
