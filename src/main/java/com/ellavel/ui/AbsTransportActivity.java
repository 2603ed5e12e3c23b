/*
 * Base for fragment screens that slide a highlight image from one tab view to another and then let
 * the subclass switch content. When a subclass's hasHome returns false, onCreate also does
 * app-level start work: the shared image fetcher, database seeding, the time statistics service, a
 * version check and a popup ad. In that case onPause and onDestroy record end times through
 * SetApptime. onSlide animates oView toward the clicked view, and TransportAnimationListener then
 * calls onAnimMoveEnd followed by onClickMove.
 */
package com.ellavel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ellavel.DimenResIds;
import com.ellavel.ad.AdManager;
import com.ellavel.app.ShareApplication;
import com.ellavel.apptime.AppTimeStatisticsService;
import com.ellavel.apptime.SetApptime;
import com.ellavel.cache.PushUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.ImageCache;
import com.utils.cache.ImageCache.ImageCacheParams;
import com.utils.cache.ImageFetcher;

import java.util.Date;

public abstract class AbsTransportActivity extends FragmentActivity {
	public static final String IMAGE_CACHE_DIR = "images";
	public ImageFetcher mImageWorker;
	public int mImageThumbSize;
	protected ImageView oView;

	protected View cView;
	public DBHelper db;
	private SetApptime mSetApptime;
	private Date mStartDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		db = DBHelper.getDBHelper();
		// All start-up work below runs only when a subclass overrides hasHome to return false.
		if (!hasHome()) {
			// The fetcher is built once and kept on ShareApplication for later screens. If another
			// screen already built it, mImageWorker and mImageThumbSize stay unset in this one.
			if (ShareApplication.imageFetcher == null) {
				ImageCacheParams cacheParams = new ImageCacheParams(
						IMAGE_CACHE_DIR);
				mImageThumbSize = getResources().getDimensionPixelSize(
						DimenResIds.image_thumbnail_size);
				mImageWorker = new ImageFetcher(this, mImageThumbSize);
				mImageWorker.setImageCache(ImageCache.findOrCreateCache(this,
						cacheParams));
				ShareApplication.imageFetcher = mImageWorker;
			}

			// The weibo record is inserted only when none exists, so repeated launches do not add
			// duplicates.
			if (db.select_weibomar() == null) {
				db.insertWeibo();
			}

			try {
				db.up_app_mark();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent sisdas1 = new Intent(this, AppTimeStatisticsService.class);
			mStartDate = new Date();
			// mStartDate and mSetApptime are set only in this branch; onPause and onDestroy read
			// them under the same hasHome check.
			mSetApptime = new SetApptime(mStartDate, "app", "0", "0");
			startService(sisdas1);

			PushUtils.startVersionCheck(this);
			new AdManager().showPopupAd(this, 2, 2, "");

		}
	}

	/**
	 * Default true skips all setup in onCreate and all end-time recording in onPause and
	 * onDestroy.
	 */
	public boolean hasHome() {

		return true;
	}

	public boolean hasSlide() {

		return false;
	}

	@Override
	protected void onDestroy() {
		if (!hasHome()) {
			// Records the end time with flag "0" here, while onPause passes "1".
			mSetApptime.up_end_time(mStartDate, new Date(), "0");
			Intent sisdas1 = new Intent(this, AppTimeStatisticsService.class);
			stopService(sisdas1);
			// Ends the whole app process, not just this screen, after the statistics service is
			// stopped.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!hasHome()) {
			mSetApptime.up_end_time(mStartDate, new Date(), "1");
		}
	}

	public void onSlide(View ncView, final View view) {
		if (oView != null) {
			// Moves oView along X by the gap between the two left edges. For example, ncView left
			// 300 and oView left 100 gives a 200 px slide to the right.
			Animation mAnim = new TranslateAnimation(Animation.ABSOLUTE,
					0.0f, Animation.ABSOLUTE, ncView.getLeft()
							- oView.getLeft(), Animation.ABSOLUTE, 0.0f,
					Animation.ABSOLUTE, 0.0f);
			mAnim.setDuration(400);
			// Without fill the image snaps back when done; onAnimMoveEnd then hides it and shows
			// the target view instead.
			mAnim.setFillAfter(false);
			mAnim.setFillBefore(false);
			mAnim.setAnimationListener(new TransportAnimationListener(this, ncView));
			oView.startAnimation(mAnim);
		}
	}

	public abstract void onClickMove(View view, FragmentManager fm);

	/**
	 * Casts colorView to ImageView, so the view given to onSlide must be an ImageView. That view
	 * becomes the start point of the next slide.
	 */
	public void onAnimMoveEnd(View colorView) {
		oView.setVisibility(View.INVISIBLE);
		colorView.setVisibility(View.VISIBLE);
		oView = (ImageView) colorView;

	}


}
