/*
 * Pages a comment list from the commentlist API into a list view and animates the reply avatar of
 * a selected row. loadRemoteData builds the paged URL from the static commentId set by
 * newInstance, and parseComments turns the JSON into Items held in a Data. getItemView binds each
 * Items row and records the holder at selectedPosition in selectedHolder. startLoading relies on
 * that holder and on the animations built in onViewCreated, so rows must be bound and the view
 * created before it runs. Click, item-click, animation and like work is done by helper classes
 * that receive this fragment.
 */
package com.ellavel.nfrwzk.fragment;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.cache.HttpHelper;
import com.ellavel.entity.Data;
import com.ellavel.entity.Entity;
import com.ellavel.entity.Items;
import com.ellavel.fragment.DataCallback;
import com.ellavel.fragment.ListFragment;
import com.ellavel.nfrwzk.R;
import com.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListFragment extends ListFragment {
	/**
	 * Static, so it is shared by every instance: the last newInstance call decides the id that all
	 * of them request in loadRemoteData.
	 */
	private static String commentId;
	private DataCallback loader;
	private Resources resources;
	/**
	 * -1 means no row is selected; getItemView only opens the reply layout of the row whose
	 * position equals this.
	 */
	int selectedPosition = -1;
	/**
	 * Set only while a row at selectedPosition is being bound, so it stays null until then.
	 */
	CommentViewHolder selectedHolder;
	private AlphaAnimation alphaAnimation;
	private AnimationSet animationSet;
	private TranslateAnimation translateAnimation;


	/**
	 * Blocking HTTP call: run it off the UI thread. A response without a "list" array, "totals" or any of
	 * the name, content or adddate fields throws JSONException.
	 */
	public static Data parseComments(final String url) throws JSONException {
		Data comments = new Data();
		String ret = HttpHelper.get(url);
		JSONObject data = new JSONObject(ret);

		JSONArray list = data.getJSONArray("list");

		ArrayList items = new ArrayList();
		for (int i = 0, cnt = list.length(); i < cnt; i += 1) {
			JSONObject obj = list.getJSONObject(i);
			Items item = new Items();
			// optString gives an empty string when id is missing, unlike the three getString calls
			// below.
			item.nid = obj.optString("id");
			item.title = obj.getString("name");// name
			item.des = obj.getString("content");// content
			item.other = obj.getString("adddate");// adddate
			items.add(item);
		}
		comments.list = items;
		// The total count is kept in the date field of Data.
		comments.date = data.getString("totals");
		return comments;
	}

	public static CommentListFragment newInstance(String id) {
		CommentListFragment f = new CommentListFragment();
		commentId = id;
		f.setPartType(id);
		return f;
	}

	public void setLoader(DataCallback loader) {
		this.loader = loader;
	}

	private View.OnClickListener clickListener = new CommentClickListener(this);
	
	/**
	 * Case 1 dereferences selectedHolder, so a row at selectedPosition must have been bound first,
	 * and onViewCreated must have built animationSet.
	 */
	void startLoading(final int type, final int position) {
		Utils.showProcessDialog(activity, resources.getString(R.string.load_urlAll));
		switch (type) {
		case 1:
			selectedHolder.avatar.setVisibility(View.VISIBLE);
			selectedHolder.avatar.startAnimation(animationSet);
			break;
		}
		new Thread(new CommentLikeRunnable(this)).start();
	}
	
	/*********************** ADAPTER *******************************/

	@Override
	public View getItemView(View view, Entity item, int position) {
		return getItemView(view, (Items) item, position);
	}

	public View getItemView(View view, Items item, final int position) {
		CommentViewHolder holder;
		// A recycled row reuses its holder from the tag, so the views are looked up and the
		// listeners attached once per inflated row.
		if (view == null) {
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_list_item, null);
			holder = new CommentViewHolder();
			holder.layout = (LinearLayout) view.findViewById(R.id.ll_comment_layout);
			holder.name = (TextView) view.findViewById(R.id.tv_comment_user_name);
			holder.time = (TextView) view.findViewById(R.id.tv_comment_add_time);
			holder.content = (TextView) view.findViewById(R.id.tv_comment_content);
			holder.replyLayout = (LinearLayout) view.findViewById(R.id.ll_comment_reply_layout);
			holder.avatar = (ImageView) view.findViewById(R.id.btn_comment_reply_avatar);
			holder.replyContent = (TextView) view.findViewById(R.id.tv_comment_reply_content);
			holder.likeIcon = (ImageView) view.findViewById(R.id.iv_comment_reply_like);
			holder.replyIcon = (ImageView) view.findViewById(R.id.iv_comment_reply_reply);
			holder.avatar.setOnClickListener(clickListener);
			holder.likeIcon.setOnClickListener(clickListener);
			holder.replyIcon.setOnClickListener(clickListener);
			view.setTag(holder);
		} else {
			holder = (CommentViewHolder) view.getTag();
		}
		if (selectedPosition == position) {
			selectedHolder = holder;
			holder.replyLayout.setVisibility(View.VISIBLE);
		} else {
			holder.replyLayout.setVisibility(View.GONE);
		}
		String tempDate = item.des;
		// The server can send the literal text "null", which is shown as an empty string.
		if (tempDate != null && "null".equals(tempDate)) {
			tempDate = "";
		}
		holder.content.setText(tempDate);
		holder.name.setText(item.title);
		// 时间隔转换
		String adddate = item.other;
		// formatTimeAgo expects epoch seconds and throws NumberFormatException when adddate is not
		// numeric.
		adddate = com.ellavel.nfrwzk.util.DateUtils.formatTimeAgo(adddate);

		holder.time.setText(adddate);
		return view;

	}

	@Override
	public View getHeaderView(Entity entity) {
		
		return createItemHeader((Items) entity);
	}

	public View createItemHeader(Items item) {
		return null;
	}
	
	@Override
	public Data loadCachedData(String url, int page, int pageSize) {
		return null;
	}

	@Override
	public Data loadRemoteData(String url, String lastItemId, int page, int pageSize, boolean isRefresh, String moduleTitle) throws JSONException {
		// The url argument is ignored and rebuilt from base_url.
		url = getResources().getString(R.string.base_url) + "/api_v2.php?action=commentlist";
		// Offset counts items, not pages: page 2 with pageSize 10 gives offset=20&count=10.
		url += "&id=" + commentId + "&offset=" + (page * pageSize) + "&count=" + pageSize;
		Data data = parseComments(url);
		return data;
	}

	@Override
	public void onPreload() {
		super.onPreload();
		if (loader != null) {
			// Hands the superclass's data to the callback set by setLoader, if there is one.
			loader.onData(data);
		}
	}

	@Override
	public void onViewCreated(View rootView) {
		resources = getResources();
		// loadCachedData returns null, so caching is turned off to match.
		setCacheEnabled(false);
		setNoDataResId(R.string.no_data_hitCommon);

		getResources().getDrawable(R.drawable.linewig);
		listView.setDivider(null);
		listView.setDividerHeight(0);

		// 初始化所有的动画
		alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(1400);
		// Moves the view up by half its own height while the alpha animation fades it out.
		translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -0.5f);
		translateAnimation.setDuration(1400);
		animationSet = new AnimationSet(true);
		animationSet.setDuration(1600);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(translateAnimation);
		// fillAfter keeps the avatar in its final faded, raised state after the set ends.
		animationSet.setFillAfter(true);
		animationSet.setAnimationListener(new CommentAnimationListener(this));
	}

	@Override
	public void onItemClicked(Entity item, int position) {
		onItemBound((Items) item, position);
	}

	public void onItemBound(Items item, int position) {
	}

	@Override
	public void addListener() {
		super.addListener();
		listView.setOnItemClickListener(new CommentItemClickListener(this));
	}
	
	

}
