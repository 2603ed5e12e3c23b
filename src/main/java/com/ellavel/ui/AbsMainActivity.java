/*
 * Base main screen that, unless hasHome is set, also owns app-wide start and exit work. onCreate
 * calls the beginCreate hook, then on a non-home instance sets the notification time, schedules
 * the weekly alarm, builds the shared thumbnail fetcher once, updates database marks, starts the
 * session timer and stats service, and checks the version. It then picks the starting indicator
 * view from INIT_PART and posts PopupAdRunnable after 2 seconds. startSlip animates the old
 * indicator toward a new one, and updataCurView swaps which indicator is visible.
 */
package com.ellavel.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ellavel.DimenResIds;
import com.ellavel.LayoutIds;
import com.ellavel.StringIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.apptime.AppTimeStatisticsService;
import com.ellavel.apptime.SetApptime;
import com.ellavel.cache.PushUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.ImageCache;
import com.utils.cache.ImageCache.ImageCacheParams;
import com.utils.cache.ImageFetcher;
import com.utils.cache.PerfHelper;

import java.util.Date;

public abstract class AbsMainActivity extends FragmentActivity  {
    public static final String IMAGE_CACHE_DIR = "images";
    public static final String INIT_PART = "init_part";
    public DBHelper db;
    public Fragment frag;
    public int  mImageThumbSize;
    public ImageFetcher mImageWorker;
    public ImageView[] m_MoveView;
    public ImageView m_OldMoveView;
    private Date start_time;
    private SetApptime time;
    public FragmentManager fragmentManager = null;
    /**
     * Number of indicator slots initMoveView allocates; INIT_PART must be below it.
     */
    public int m_PartSize = 5;
    public boolean hasAnimation = false;
    public boolean hasHome = false;
    Handler handler = new Handler();
    public int number = 0;

    public void beginCreate() {
    }

    public abstract void changePart(View view, FragmentManager fragmentManager);

    public abstract void dothings(View view);

    public ImageView[] initMoveView(int size) {
        return new ImageView[size];
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.db = DBHelper.getDBHelper();
        PerfHelper.getPerferences(this);
        setContentView(LayoutIds.main);
        beginCreate();
        // Subclasses must call sethasHome inside beginCreate for this check to see it.
        if (!this.hasHome) {
            PerfHelper.setInfo(PerfHelper.P_NOTIFICATION_TIME, PushUtils.generateNotifyTime());
            PushUtils.scheduleWeeklyAlarm(this, true);
            // The fetcher is built only when ShareApplication has none, so it is shared app-wide.
            if (ShareApplication.imageFetcher == null) {
                ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(IMAGE_CACHE_DIR);
                mImageThumbSize = getResources().getDimensionPixelSize(DimenResIds.image_thumbnail_size);
                this.mImageWorker = new ImageFetcher(this, this.mImageThumbSize);
                this.mImageWorker.setImageCache(ImageCache.findOrCreateCache(this, cacheParams));
                ShareApplication.imageFetcher = this.mImageWorker;
            }
            // A default weibo row is inserted only when none exists.
            if (this.db.select_weibomar() == null) {
                this.db.insertWeibo();
            }
            try {
                this.db.up_app_mark();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.start_time = new Date();
            this.time = new SetApptime(this.start_time, "app", "0", "0");
            startService(new Intent(this, AppTimeStatisticsService.class));
            PushUtils.startVersionCheck(this);
        }
        int partIndex = getIntent().getIntExtra(INIT_PART, 0);
        this.fragmentManager = getSupportFragmentManager();
        this.m_MoveView = initMoveView(this.m_PartSize);
        // initMoveView returns an array of nulls unless overridden, so subclasses must fill it for
        // m_OldMoveView to be usable.
        this.m_OldMoveView = this.m_MoveView[partIndex];
        this.handler.postDelayed(new PopupAdRunnable(this), 2000L);
    }

    @Override
    protected void onDestroy() {
        if (!this.hasHome) {
            this.time.up_end_time(this.start_time, new Date(), "0");
            stopService(new Intent(this, AppTimeStatisticsService.class));
            // Killing the process ends the whole app after the stats service stops.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: the non-home screen asks for confirmation through a dialog,
        // while a home screen simply finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!this.hasHome) {
                new AlertDialog.Builder(this).setTitle(StringIds.exit).setMessage(StringIds.exit_message).setPositiveButton(StringIds.done, new MainExitConfirmListener(this)).setNegativeButton(StringIds.cancel, new MainExitCancelListener(this)).show();
            } else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!this.hasHome) {
            // Reports a pause with flag "1"; only non-home instances have a timer.
            this.time.up_end_time(this.start_time, new Date(), "1");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setPartSize(int size) {
        this.m_PartSize = size;
    }

    public void sethasHome(boolean hasHome) {
        this.hasHome = hasHome;
    }

    public void startSlip(View partView, View moveView) {

        // Slides the old indicator along X by the gap between left edges; old at 0 and new at 120
        // moves 120 px over 400 ms.
        TranslateAnimation slideAnimation = new TranslateAnimation(0.0F, moveView.getLeft() - this.m_OldMoveView.getLeft(), 0.0F, 0.0F);
        this.number = moveView.getLeft();
        slideAnimation.setDuration(400L);
        // Without fill, the view snaps back when the animation ends, and the end listener gets
        // both views.
        slideAnimation.setFillAfter(false);
        slideAnimation.setFillBefore(false);
        slideAnimation.setAnimationListener(new MoveEndAnimationListener(this, moveView, partView));
        m_OldMoveView.startAnimation(slideAnimation);
    }

    public void updataCurView(View view) {
        // Hides the previous indicator, shows the new one and makes it the origin of the next
        // slide.
        this.m_OldMoveView.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
        this.m_OldMoveView = ((ImageView) view);
    }

}
