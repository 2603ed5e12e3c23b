/*
 * Base home screen that sets up app-wide services and hosts a gallery fragment whose class name
 * comes from a string resource. onCreate schedules notifications, creates the shared image fetcher
 * if needed, ensures the account row exists, runs the beforeCreate hook, starts usage timing and
 * the statistics service, then attaches the fragment with this activity as its click callback.
 * Elapsed time is reported on every pause and on destroy, where the service is stopped and the
 * process ends.
 */
package com.ellavel.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.ellavel.DimenResIds;
import com.ellavel.LayoutIds;
import com.ellavel.StringIds;
import com.ellavel.ViewIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.apptime.AppTimeStatisticsService;
import com.ellavel.apptime.SetApptime;
import com.ellavel.cache.PushUtils;
import com.ellavel.fragment.HomeGalleryFragment;
import com.ellavel.fragment.OnGalleryItemClickListener;
import com.utils.cache.DBHelper;
import com.utils.cache.ImageCache;
import com.utils.cache.ImageCache.ImageCacheParams;
import com.utils.cache.ImageFetcher;
import com.utils.cache.PerfHelper;

import java.util.Date;

/**
 * 该类作为首页的Activity
 *
 */
public abstract class AbsHomeActivity extends FragmentActivity implements OnGalleryItemClickListener {
    public static final String IMAGE_CACHE_DIR = "images";
    public DBHelper db;
    // 计算运行时长start_time是activity start的时候 end_time是activity结束的时候
    public Date start_time;

    /**
     * 用于加载并缓存图片的 {@link com.utils.cache.ImageFetcher}
     */
    public ImageFetcher mImageWorker;

    public int mImageThumbSize;

    public void beforeCreate() {

    }

    public abstract void dothings(View v);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.home);
        PerfHelper.setInfo(PerfHelper.P_NOTIFICATION_TIME, PushUtils.generateNotifyTime());
        PushUtils.scheduleWeeklyAlarm(this, true);
        // 图片缓存
        if (ShareApplication.imageFetcher == null) {
            ImageCacheParams cacheParams = new ImageCacheParams(IMAGE_CACHE_DIR);

            mImageThumbSize = getResources().getDimensionPixelSize(DimenResIds.image_thumbnail_size);
            mImageWorker = new ImageFetcher(this, mImageThumbSize);
            mImageWorker.setImageCache(ImageCache.findOrCreateCache(this, cacheParams));

            ShareApplication.imageFetcher = mImageWorker;
        }
        db = DBHelper.getDBHelper();
        // 微博账号信息
        if (db.select_weibomar() == null) {
            db.insertWeibo();
        }
        try
        {
            // A failure here is printed and ignored so startup continues.
            db.up_app_mark();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Subclass hook; it runs after the database setup and before start_time is taken.
        beforeCreate();

        start_time = new Date();
        // 运行时长统计
        time = new SetApptime(start_time, "app", "0", "0");
        // 启动时间统计服务
        Intent service_intent = new Intent(this, AppTimeStatisticsService.class);
        startService(service_intent);

        PushUtils.startVersionCheck(AbsHomeActivity.this);


        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        String tag = "abshomeactivity";

        HomeGalleryFragment fragment = null;
        // After a configuration change the fragment manager restores the fragment under this tag,
        // so it is reused rather than created again.
        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            try {
                // The named class must be a HomeGalleryFragment with a public no-argument
                // constructor.
                fragment = (HomeGalleryFragment) Class.forName(getResources().getString(
                        StringIds.home_fragment)).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            fragment = (HomeGalleryFragment) f;

        // Set on both the new and the restored path so gallery clicks reach the current activity
        // instance.
        fragment.setCallback(this);
        // a fragment restored with the saved state is already in place
        if (f == null)
            transaction.add(ViewIds.home_content, fragment, tag);
        transaction.commit();
    }

    // 时间收集
    public SetApptime time;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        time.up_end_time(start_time, new Date(), "0");
        Intent service_intent = new Intent(this, AppTimeStatisticsService.class);
        stopService(service_intent);
        // Ends the app's process once timing is saved and the service stopped.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 按下Back键时弹出退出确认对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setTitle(StringIds.exit)
                    .setMessage(StringIds.exit_message)
                    .setPositiveButton(StringIds.done, new HomeExitConfirmListener(this))
                    .setNegativeButton(StringIds.cancel, new HomeExitCancelListener(this))
                    .show();
            // Returning true consumes Back so the activity is not finished here; the dialog's
            // listeners handle the choice.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause records elapsed time with flag "1", while destroy uses "0".
        time.up_end_time(start_time, new Date(), "1");
    }

}
