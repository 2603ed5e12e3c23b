/*
 * Supplies gallery pages for the home fragment. Each page is first offered to the fragment's
 * createItemView hook. When that returns null, a home_item layout is filled with one dot per item,
 * the title, description, date, author and an image. The image fetcher and its image cache are
 * created once in the constructor and passed into every createItemView call.
 */
package com.ellavel.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.DimenResIds;
import com.ellavel.DrawableResIds;
import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.ellavel.ad.AdManager;
import com.ellavel.entity.Listitem;
import com.utils.Urls;
import com.utils.cache.ImageCache;
import com.utils.cache.ImageFetcher;
import com.utils.cache.ImageWorker;

import java.util.List;

/**
 * If createItemView returns a view, that view is used as is. Otherwise home_item is filled here
 * with dots, text and an image.
 */
public class HomeGalleryAdapter extends BaseAdapter {

	final HomeGalleryFragment outerFragment;

	View cachedView = null;
	public ImageWorker mImageWorker;
	public List items;
	/**
	 * Item count captured at construction. The dot row uses this value, while getCount reads the
	 * live list size.
	 */
	int itemCount;

	public HomeGalleryAdapter(final HomeGalleryFragment outerFragment, List items) {

		this.outerFragment = outerFragment;
		this.items = items;
		itemCount = this.items.size();

		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams("images");
		// The fetcher is sized by the image_home_size dimension. The cast below requires the
		// fragment's activity to be a FragmentActivity, otherwise construction throws
		// ClassCastException.
		int w = outerFragment.activity.getResources().getDimensionPixelSize(DimenResIds.image_home_size);
		mImageWorker = new ImageFetcher(outerFragment.activity, w);
		mImageWorker.setImageCache(ImageCache.findOrCreateCache((FragmentActivity) outerFragment.activity, cacheParams));
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// 这里返回的position值，就是onItemSelected参数中的position，就是你前面所点的那个位置，这里并不是行ID什么的。
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final Listitem listitem = (Listitem)items.get(position);
		final View res = outerFragment.createItemView(position, listitem, convertView, parent, itemCount, mImageWorker);

		// A non-null view from the fragment replaces the default layout entirely, so none of the
		// filling below runs.
		if(res != null) {
			convertView = res;
			return convertView;
		}

		if (convertView == null) {
			convertView = LayoutInflater.from(outerFragment.context).inflate(LayoutIds.home_item, null);
			convertView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
		}

		LinearLayout layout = (LinearLayout) convertView.findViewById(ViewIds.yuandian);
		ImageView[] img = new ImageView[itemCount]; // 初始化显示圆点的个数
		// Adds one load_n dot per item counted at construction, then switches the dot at this
		// position to load_h. With itemCount 3 and position 1 the row reads load_n, load_h,
		// load_n.
		for (int i = 0; i < itemCount; i++) {
			img[i] = new ImageView(outerFragment.context);
			img[i].setImageResource(DrawableResIds.load_n);
			img[i].setPadding(7, 0, 0, 0);
			layout.addView(img[i]);
		}
		img[position].setImageResource(DrawableResIds.load_h);
		TextView des_tv = (TextView) convertView
				.findViewById(ViewIds.home_item_des);
		TextView ttv = (TextView) convertView
				.findViewById(ViewIds.head_item_title);
		TextView date = (TextView) convertView
				.findViewById(ViewIds.head_item_date);
		TextView autor = (TextView) convertView
				.findViewById(ViewIds.head_item_author);
		ttv.setText(listitem.title);
		String des = listitem.des;
		// Both a missing description and the literal text "null" are shown as empty.
		if (des == null || "null".equals(des)) {
			des = "";
		}
		des_tv.setText("　　" + des);
		date.setText(outerFragment.formatDate(listitem.u_date));
		autor.setText(listitem.other);
		String url = listitem.icon;
		ImageView iv = (ImageView) convertView.findViewById(ViewIds.home_item_image);

		outerFragment.setupImageView(iv);

		// Only URLs longer than one character after trimming are loaded. Ad items are resolved
		// against AdManager.baseUrl and all other items against Urls.main.
		if (url != null && url.trim().length() > 1) {
			if("true".equals(listitem.isad))
				mImageWorker.loadImage(AdManager.baseUrl+url, iv);
			else
				mImageWorker.loadImage(Urls.main + url, iv);
		}
		return convertView;
	}
}
