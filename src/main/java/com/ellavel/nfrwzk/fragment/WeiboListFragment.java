/*
 * Shows a list of posts. loadRemoteData fetches every page through LocalDataStore.getWeiboList,
 * and update merges each page into an ItemAdapter, optionally with ads. getItemView binds each row
 * through a WeiboViewHolder kept in the row's tag, and a row click opens WeiboInfoActivity with
 * the whole item. Status goes to weiboHandler as message 2 for an empty page and 6 otherwise,
 * after the WeiboEndRunnable that showLoadingText posts.
 */
package com.ellavel.nfrwzk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.ad.AdManager;
import com.ellavel.app.ShareApplication;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Listitem;
import com.ellavel.fragment.ItemAdapter;
import com.ellavel.fragment.ListFragment;
import com.ellavel.nfrwzk.R;
import com.ellavel.weibo.WeiboImageView;
import com.ellavel.weibo.WeiboInfoActivity;
import com.ellavel.weibo.WeiboItemInfo;
import com.utils.cache.PerfHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class WeiboListFragment extends ListFragment { // 微博列表

	/**
	 * Sets partType on the new fragment before it is attached; onSaveInstanceState and
	 * onCreateView carry it across recreation.
	 */
	public static ListFragment newInstance(String partType) {
		ListFragment fragment = new WeiboListFragment();
		fragment.setPartType(partType);
		return fragment;
	}

	int firstVisibleItem;
	int visibleItemCount;
	int totalItemCount;
	/**
	 * Gives strings like "yyyy-MM-dd HH:mm"; it is used only while binding rows.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Built once per fragment with the fragment passed in. Every status message and
	 * WeiboEndRunnable goes through it, in posting order.
	 */
	Handler weiboHandler = new WeiboListHandler(this);

	/**
	 * Does nothing for a null or empty target. Otherwise it loads the image and makes the
	 * container visible again, which a recycled row may have hidden.
	 */
	private void loadThumbnail(ImageView imageView, WeiboImageView sina, String target, String type) {
		// "".equals(null) is false, so the order of the two checks doesn't matter and a null
		// target also returns here.
		if ("".equals(target) || target == null)
			return;
		ShareApplication.imageFetcher.loadImage(target, imageView);
		sina.setVisibility(View.VISIBLE);
	}

	@Override
	public View getItemView(View convertView, Entity entity, int position) {
		return bindWeibo(convertView, (WeiboItemInfo) entity, position);
	}

	/**
	 * Returns the row it was given or a new one. A null item binds nothing, so a reused row keeps
	 * showing its previous item.
	 */
	public View bindWeibo(View view, WeiboItemInfo item, int i) {
		WeiboViewHolder viewHolder;
		// A holder is built once per inflated row and read back from the tag on reuse.
		if (view == null) {
			view = LayoutInflater.from(getActivity()).inflate(R.layout.weibo_item, null);
			viewHolder = new WeiboViewHolder();
			viewHolder.time = (TextView) view.findViewById(R.id.time);
			viewHolder.badge = (ImageView) view.findViewById(R.id.badge);
			viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
			viewHolder.name = (TextView) view.findViewById(R.id.name);
			viewHolder.source = (TextView) view.findViewById(R.id.source);
			viewHolder.picture = (WeiboImageView) view.findViewById(R.id.picture);
			viewHolder.repostLayout = (LinearLayout) view.findViewById(R.id.repost_layout);
			viewHolder.repostName = (TextView) view.findViewById(R.id.repost_name);
			viewHolder.repostPicture = (WeiboImageView) view.findViewById(R.id.repost_picture);
			viewHolder.repostTime = (TextView) view.findViewById(R.id.retime);
			viewHolder.repostSource = (TextView) view.findViewById(R.id.ccount);
			viewHolder.countView = (TextView) view.findViewById(R.id.rcount);
			viewHolder.repostText = (TextView) view.findViewById(R.id.repost_text);
			view.setTag(viewHolder);
		} else
			viewHolder = (WeiboViewHolder) view.getTag();
		if (item != null) {
			String thumbnail_pic = item.getThumbnail_pic();
			// Both branches set visibility because rows are recycled and keep the previous item's
			// state.
			if (!"".equals(thumbnail_pic) && thumbnail_pic != null) {
				// loadThumbnail repeats this empty check, so here it always loads and shows the
				// picture.
				loadThumbnail(viewHolder.picture.thumbImageView, viewHolder.picture, thumbnail_pic, "thumb_");
				viewHolder.picture.setImg(thumbnail_pic, item.getBmiddle_pic());
				viewHolder.badge.setVisibility(View.VISIBLE);
			} else {
				viewHolder.picture.setVisibility(View.GONE);
				viewHolder.badge.setVisibility(View.GONE);
			}

			ShareApplication.imageFetcher.loadImage(item.getProfile_image_url(), viewHolder.avatar);
			// Both enabled flags are set on every bind, so a value changed on this row earlier
			// never carries over to the next item.
			viewHolder.picture.enabled = true;
			viewHolder.repostPicture.enabled = true;
			viewHolder.name.setText(item.getName());
			Date date = item.getCreated_at();
			// created_at must be non-null; SimpleDateFormat.format does not accept null.
			viewHolder.time.setText(this.dateFormat.format(date));
			// The post text goes into the view called source, and the source field itself is shown
			// in repostTime below.
			viewHolder.source.setText(item.getText());
			if (item.getRetweeted() != null) {
				viewHolder.repostLayout.setVisibility(View.VISIBLE);
				viewHolder.repostName.setText(item.getRetweeted().getName());
				viewHolder.repostText.setText(item.getRetweeted().getText());
				String repostThumbnail = item.getRetweeted().getThumbnail_pic();
				if (!"".equals(repostThumbnail) && repostThumbnail != null) {
					loadThumbnail(viewHolder.repostPicture.thumbImageView, viewHolder.repostPicture, repostThumbnail, "thumb_");
					viewHolder.repostPicture.setImg(repostThumbnail, item.getRetweeted().getBmiddle_pic());
					// The badge shows when either the post or its repost has a thumbnail.
					viewHolder.badge.setVisibility(View.VISIBLE);
				} else {
					// The badge is left as the post's branch set it: on if the post has a
					// thumbnail, off if neither the post nor the repost has one.
					viewHolder.repostPicture.setVisibility(View.GONE);
				}
			} else {
				viewHolder.repostLayout.setVisibility(View.GONE);
			}
			// repostSource shows getcCount and countView shows getrCount. The view ids ccount and
			// rcount match these; the field names don't.
			viewHolder.repostSource.setText(item.getcCount());
			viewHolder.countView.setText(item.getrCount());
			// The source field is HTML, so fromHtml strips the markup before it is shown after
			// "来自".
			viewHolder.repostTime.setText("来自" + Html.fromHtml(item.getSource()));
		}
		return view;
	}

	@Override
	public View getHeaderView(Entity entity) {
		// The cast assumes the header entity is a WeiboItemInfo, and with createWeiboView below
		// the result is always null.
		return createWeiboView((WeiboItemInfo) entity);
	}

	public View createWeiboView(WeiboItemInfo weibo) {
		return null;
	}

	@Override
	public Data loadCachedData(String url, int offset, int count) {
		// This list keeps no local cache and always goes to loadRemoteData.
		return null;
	}

	@Override
	public Data loadRemoteData(String mainurl, String url, int offset, int count, boolean isArticle, String key) throws ParseException, JSONException {
		// The base address ends with uid=, and getWeiboList receives it along with url, offset and
		// count.
		String url_ = "https://api.weibo.com/2/statuses/user_timeline.json?source=WEIBO_APP_KEY&uid=";
		return LocalDataStore.getWeiboList(url_, url, offset, count);
	}

	@Override
	public void onViewCreated(final View view) {
		getResources();
		// Goes with loadCachedData returning null, so every page of this list comes from
		// loadRemoteData.
		setCacheEnabled(false);
		listView.setOnScrollListener(new WeiboScrollListener(this));

		footerInfoView.setOnClickListener(null);
	}

	@Override
	public void onItemClicked(Entity entity, int position) {
		openWeiboInfo((WeiboItemInfo) entity, position);
	}

	/**
	 * Opens the detail screen with the item serialized under "weoboInfo"; the receiving activity
	 * must read that exact key.
	 */
	public void openWeiboInfo(WeiboItemInfo item, int position) {
		// putExtras merges the bundle into the intent, so weoboInfo and sname arrive side by side
		// as extras. The whole item is serialized, along with everything it references.
		Intent sina = new Intent(getActivity(), WeiboInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("weoboInfo", item);
		sina.putExtra("sname", "sina");
		sina.putExtras(bundle);
		startActivity(sina);
	}

	@Override
	public void showLoadingText() {
		// Posts WeiboEndRunnable on weiboHandler instead of running the base class's loading text.
		weiboHandler.post(new WeiboEndRunnable(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A partType set through newInstance wins over the saved one.
		if (partType == null && savedInstanceState != null && savedInstanceState.containsKey("TestWeiboListFragment:parttype")) {
			partType = savedInstanceState.getString("TestWeiboListFragment:parttype");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This is the same key that onCreateView reads; change both together, or a recreated
		// fragment loses its partType.
		outState.putString("TestWeiboListFragment:parttype", partType);
	}

	@Override
	public void update() {
		// Called first so WeiboEndRunnable is queued ahead of this page's message 2 or 6 and runs
		// before it.
		showLoadingText();
		loadingView.setVisibility(View.GONE);
		if (data != null) {
			listView.setTag(currentKey);
			canRefresh = true;
			// No adapter yet means the first page, so the adapter and ads are built; otherwise the
			// page is appended to the existing adapter.
			if (adapter == null) {
				onPreload();
				// When data.obj is present it becomes row 0 with ishead set to the string "true";
				// it must be a Listitem or the cast fails.
				if (data.obj != null) {
					((Listitem) data.obj).ishead = "true";
					data.list.add(0, (Listitem) data.obj);
				}
				adapter = new ItemAdapter(this, data.list, partType);
				// adManager is created once and kept. It gets the adapter, the range adStartIndex
				// to adEndIndex and adKey before the list shows the adapter.
				if (adEnabled) {
					if (adManager == null)
						adManager = new AdManager();
					adManager.showAdWithCallback(activity, adStartIndex, adEndIndex, adapter, adKey);
				}
				listView.setAdapter(adapter);

				PerfHelper.getStringData("pull_update_time" + currentKey);
				// Unlike the picture list, only an empty page sends message 2.
				if (data.list.size() < 1) {
					weiboHandler.sendEmptyMessage(2);
				} else {
					weiboHandler.sendEmptyMessage(6);
				}

			} else {
				// Example: a page arriving with page 0 gets data.obj prepended, while one with
				// page 2 is appended unchanged.
				if (page == 0 && data.obj != null) {
					((Listitem) data.obj).ishead = "true";
					data.list.add(0, (Listitem) data.obj);
				}
				adapter.appendItems(data.list);
				if (data.list.size() < 1) {
					weiboHandler.sendEmptyMessage(2);
				} else {
					weiboHandler.sendEmptyMessage(6);
				}
			}
		}
	}

}
