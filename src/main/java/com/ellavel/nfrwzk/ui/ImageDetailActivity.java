/*
 * Shows a swipeable set of pictures with a caption panel, on top of the pager and views that
 * AbsImageDetailActivity provides. findview reads the intent's type and article flag, shows a help
 * overlay the first time, and wires the action button. getDataFromNet then fetches the picture
 * list for an id. Each page change goes through changeIndex, which updates the counter, caption
 * and title and records the current item. The bottom bar is given a quarter of the screen height
 * both when the layout is first set and after rotation.
 */
package com.ellavel.nfrwzk.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ellavel.entity.PicListItem;
import com.ellavel.nfrwzk.R;
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.app.picture.PicListLoader;
import com.ellavel.ui.AbsImageDetailActivity;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.util.List;

import org.json.JSONException;

/**
 * 图片详细类，左右翻页图片
 * 
 */
public class ImageDetailActivity extends AbsImageDetailActivity {
	View helpLayer;
	ImageView helpCloseButton;
	String contentType = "";
	private boolean isArticle = false;
	private View.OnClickListener listener = new ImageDetailActionClickListener(this);

	@Override
	public void changeIndex(int currents) {
		try {
			if (pics != null) {
				// Shows a 1-based position over the total, so index 0 of 12 pictures reads "1/12".
				itemindex.setText((currents + 1) + "/" + pics.size());
				PicListItem picitem = pics.get(currents);
				current_image = picitem;
				// A null description, an empty one, or the literal text "null" shows a fixed
				// placeholder text instead.
				if (picitem.des == null || picitem.des.equals("")
						|| picitem.des.equals("null")) {
					des_content.setText("暂无图说");
				} else {
					des_content.setText(picitem.des);
				}
				// A missing title is replaced by two spaces rather than left empty.
				if (picitem.title == null || picitem.title.equals("")
						|| picitem.title.equals("null")) {
					des_title.setText("  ");
				} else {
					des_title.setText(picitem.title);
				}
			}
			// This is recorded even when pics is null, but if get throws for an out-of-range
			// index, the catch below skips it and the previous index stays.
			this.currents = currents;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void findview() {
		// The flag is stored as soon as the overlay is shown, so the overlay appears on the first
		// visit only, whether or not its close button is pressed.
		if (!PerfHelper.getBooleanData("image_help")) {
			helpLayer = findViewById(R.id.help_imagedetail_layer);
			helpCloseButton = (ImageView) findViewById(R.id.help_close_imagedetail_button);
			helpLayer.setVisibility(View.VISIBLE);
			PerfHelper.setInfo("image_help", true);
			helpCloseButton
					.setOnClickListener(new ImageDetailHideClickListener(this));
		}
		// contentType is later passed to ContentLoader.loadLocalList in getDataFromNet.
		contentType = getIntent().getStringExtra("type");
		isArticle = getIntent().getBooleanExtra("isFromArticle", false);
		super.findview();
		findViewById(R.id.detailactionbutton).setOnClickListener(listener);
		// Pictures opened from an article hide the comment button.
		if (isArticle) {
			findViewById(R.id.comment_button).setVisibility(View.GONE);
		}

	}

	@Override
	public List getDataFromNet(String nid) throws IllegalAccessException,
			InstantiationException, JSONException {
		// Offline, ContentLoader.loadLocalList runs first, but the picture list below is requested
		// either way.
		if (!Utils.isNetworkAvailable(this)) {
			ContentLoader.loadLocalList(contentType, nid, 1);
		}
		List list = PicListLoader
				.loadPicList(Urls.draw_content_url, nid, 0, 100);
		return list;
	}

	@Override
	public void onBeginCreate() {
		super.onBeginCreate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		FrameLayout.LayoutParams lp = null;
		// Both branches build the same params from the current display metrics: full width, a
		// quarter of the height, anchored at the bottom. A 1080x1920 portrait screen gives
		// 1080x480, and a 1920x1080 landscape screen gives 1920x270.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp = new FrameLayout.LayoutParams(
					getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().heightPixels / 4);
			lp.gravity = Gravity.BOTTOM;
			bottom_bar.setLayoutParams(lp);
		} else {
			lp = new FrameLayout.LayoutParams(
					getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().heightPixels / 4);
			lp.gravity = Gravity.BOTTOM;
			bottom_bar.setLayoutParams(lp);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drawdes.animateOpen();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen directly instead of passing the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setDrawdesLayoutParam() {
		FrameLayout.LayoutParams lp = null;
		// Uses the same sizing as after rotation, so the bar keeps a quarter of the screen height
		// whichever path set it last.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横向 bottom_bar
			lp = new FrameLayout.LayoutParams(
					getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().heightPixels / 4);
			lp.gravity = Gravity.BOTTOM;
			bottom_bar.setLayoutParams(lp);
		} else {
			lp = new FrameLayout.LayoutParams(
					getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().heightPixels / 4);
			lp.gravity = Gravity.BOTTOM;
			bottom_bar.setLayoutParams(lp);
		}

	}

	@Override
	public void update() {
		super.update();
		mPager.setOnViewListener(new ImageDetailTitleListener(this));
		// A zero margin puts neighbouring pictures edge to edge while swiping.
		mPager.setPageMargin(0);
	}
}
