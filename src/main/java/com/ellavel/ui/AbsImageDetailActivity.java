/*
 * Base activity for a full-screen, paged image detail view of one PicItem. onCreate binds the
 * layout and calls findview, which reads the "content" and "current_index" intent extras, wires
 * the toolbar buttons to one shared listener and ends with initData. initData refreshes the
 * favorite icon from the "listitempicfa" table, starts a PicsLoadThread and restarts the
 * SetApptime timer that onPause and onDestroy report on. update then builds the pager from the
 * static URL adapter, and changeIndex keeps the "n/total" label, the title and description, and
 * currents in step with the page shown. The static mImageWorker, pics and imageWorkerUrlsAdapter
 * are shared by every instance of the class.
 */
package com.ellavel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.ellavel.DimenResIds;
import com.ellavel.DrawableResIds;
import com.ellavel.ViewIds;
import com.ellavel.LayoutIds;
import com.ellavel.ArrayResIds;
import com.ellavel.StringIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.apptime.SetApptime;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.PicItem;
import com.ellavel.fragment.ImageDetailFragment;
import com.ellavel.entity.PicListItem;
import com.ellavel.view.ImageDetailViewPager;
import com.ellavel.zoom.OnIndexChangeListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.utils.FileUtils;
import com.utils.Urls;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.ImageCache;
import com.utils.cache.ImageCache.ImageCacheParams;
import com.utils.cache.ImageFetcher;
import com.utils.cache.ImageResizer;
import com.utils.cache.ImageWorker;
import com.utils.cache.ImageWorker.ImageWorkerAdapter;
import com.utils.cache.PerfHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public abstract class AbsImageDetailActivity extends FragmentActivity implements View.OnClickListener, OnIndexChangeListener {
    /**
     * Intent extra key holding the page to open on; update treats -1, the default, as "leave the
     * pager on its default page".
     */
    public static final String EXTRA_IMAGE = "extra_image";
    private static final String IMAGE_CACHE_DIR = "bigimages";
    /**
     * Shared by all instances and created only when null in onCreate, so the first instance's
     * screen size fixes the fetcher's size for later ones.
     */
    public static ImageResizer mImageWorker;
    /**
     * Image list for the current item; while null, changeIndex only records the index, and the
     * share button does nothing.
     */
    public static List<PicListItem> pics = null;
    /**
     * Installed into mImageWorker by update; its getSize at that moment becomes the pager's fixed
     * page count.
     */
    public static ImageWorker.ImageWorkerAdapter imageWorkerUrlsAdapter = new PicUrlWorkerAdapter();
    public IWXAPI api;
    public PicListItem current_image;
    public PicItem current_item;
    /**
     * Index of the page now shown, set by changeIndex and bounds-checked against pics before the
     * share dialog opens.
     */
    public int currents;
    TextView loadingText;
    public TextView des_content;
    public TextView des_title;
    public SlidingDrawer drawdes;
    ProgressBar progressBar;
    public ImageView favorite_image;
    public TextView itemindex;
    public AbsImageDetailActivity mActivity;
    public ImagePagerAdapter mAdapter;
    public ImageDetailViewPager mPager;
    public ImageView next_draw;
    public ImageView previous_draw;
    public String shortID;
    public ImageView showdes_image;
    private Date start_time;
    private SetApptime time;
    public View toolbar;
    public Vibrator vibrator;
    public DBHelper db = DBHelper.getDBHelper();
    public View load = null;
    public View top = null;
    public View bottom_bar = null;
    /**
     * Position of current_item within ShareApplication.itemList, moved by the next and previous
     * buttons.
     */
    public int current_index = 0;
    Handler handler = new ImageDetailHandler(this);
    /**
     * One listener instance is attached to every toolbar button in findview.
     */
    View.OnClickListener clickListener = new DetailButtonClickListener(this);
    /**
     * When false, hidetitle leaves that bar's visibility untouched, not just unanimated.
     */
    public boolean hasBottonAnimation = true;
    public boolean hasTopAnimation = true;
    public Handler wxHandler = new LoadingHandler(this);

    /**
     * Returns the prefix followed by the current epoch milliseconds, or the milliseconds alone
     * when prefix is null; for example "img" gives "img" plus the digits of currentTimeMillis.
     */
    final String appendTimeMillis(String prefix) {
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return (new StringBuilder(String.valueOf(prefix))).append(System.currentTimeMillis()).toString();
        }
    }

    /**
     * Scales through a matrix so the result is about newWidth by newHeight; a 200x100 bitmap asked
     * for 100x50 gets factors 0.5 and 0.5, while unequal factors stretch the image.
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    // Crops the centered square, scales it and shrinks it once more if the JPEG is larger than 32 KB.
    public static Bitmap zoomImage(Bitmap bitmap, float width, float height) {
        // The crop side is the shorter edge; for an 800x600 bitmap, side is 600 and the crop
        // starts at x=100, y=0.
        float srcWidth = bitmap.getWidth();
        float srcHeight = bitmap.getHeight();
        float side;
        if (srcWidth > srcHeight)
            side = srcHeight;
        else
            side = srcWidth;
        // The filtered crop is then resized to exactly width by height, so a non-square target
        // distorts the square crop.
        Bitmap scaled = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, (int) ((srcWidth - side) / 2F), (int) ((srcHeight - side) / 2F), (int) side, (int) side, null, true), (int) width, (int) height, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        // The byte count is divided as an int before becoming a double, so sizeKb is whole
        // kilobytes, rounded down.
        double sizeKb = stream.toByteArray().length / 1024;
        if (sizeKb > 32D) {
            // For 96 KB the ratio is 96/32+1 = 4, and dividing each side by sqrt(4) halves both
            // sides, leaving a quarter of the pixels; only this one pass is made, and the double
            // arguments select the matrix overload.
            double ratio = sizeKb / 32D + 1.0D;
            scaled = zoomImage(scaled, scaled.getWidth() / Math.sqrt(ratio), scaled.getHeight() / Math.sqrt(ratio));
        }
        return scaled;
    }

    /**
     * Dispatches on the clicked view's id, and every matched branch returns; the back button
     * simply finishes the activity.
     */
    public void but_click(View view) {
        if (view.getId() == ViewIds.back_btn) {
            finish();
        } else {
            if (view.getId() == ViewIds.draw_download) {
                if (current_image != null) {
                    // The icon is looked up in the memory cache first and then in the disk cache,
                    // both keyed by Urls.main plus the icon path; nothing is fetched from the
                    // network here.
                    Bitmap bitmap = mImageWorker.mImageCache.getBitmapFromMemCache((new StringBuilder(String.valueOf(Urls.main))).append(current_image.icon).toString());
                    if (bitmap == null) {
                        bitmap = mImageWorker.getImageCache().getBitmapFromDiskCache((new StringBuilder(String.valueOf(Urls.main))).append(current_image.icon).toString());
                    }
                    if (bitmap == null) {
                        Utils.showToast(StringIds.draw_load_toast);
                    } else {
                        // The progress dialog is shown before the file is written, using the icon
                        // path to name the output.
                        Utils.showProcessDialog(this, StringIds.draw_load_down);
                        FileUtils.writeToFile(bitmap, current_image.icon);
                    }
                }
                return;
            }
            if (view.getId() == ViewIds.draw_forward) {
                // The share chooser opens only with a network connection and when currents points
                // at a non-null entry of pics; the chosen item is handled by
                // ShareDialogClickListener.
                if (!Utils.isNetworkAvailable(this))
                    Utils.showToast(StringIds.network_error);
                else if (pics != null && currents < pics.size() && pics.get(currents) != null)
                    new AlertDialog.Builder(this).setTitle(getResources().getString(StringIds.share_ways)).setItems(getResources().getStringArray(ArrayResIds.article_wb_list_name), new ShareDialogClickListener(this)).setNegativeButton(getResources().getString(StringIds.cancel), null).show();
                return;
            }
            if (view.getId() == ViewIds.draw_next) {
                // At the last index of ShareApplication.itemList a toast is shown instead;
                // otherwise the index advances, the loading overlay shows, and initData reloads
                // for the new item.
                if (current_index == ShareApplication.itemList.size() - 1)
                    Utils.showToast(StringIds.no_more_data);
                else
                    try {
                        current_index = current_index + 1;
                        load.setVisibility(View.VISIBLE);
                        current_item = (PicItem) ShareApplication.itemList.get(current_index);
                        initData();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                return;
            }
            if (view.getId() == ViewIds.draw_previous) {
                try {
                    // At index 0 only the toast appears; otherwise the index steps back and
                    // initData reloads.
                    if (0 == current_index) {
                        Utils.showToast(StringIds.no_more_data);
                    } else {
                        current_index = current_index - 1;
                        if (current_index >= 0) {
                            load.setVisibility(View.VISIBLE);
                            current_item = (PicItem) ShareApplication.itemList.get(current_index);
                        }
                        initData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Toggles the favorite: a lookup by escaped nid that finds a row deletes it and shows
            // the unfaved icon, while a null result, including one from a failed query, inserts
            // current_item and shows the faved icon.
            if (view.getId() == ViewIds.draw_fav) {
                Object favorite = null;
                try {
                    favorite = db.select_Obj_last("listitempicfa", PicItem.class, (new StringBuilder("nid=")).append(DatabaseUtils.sqlEscapeString(String.valueOf(current_item.nid))).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (favorite == null) {
                    // The icon changes before the insert, so it shows as faved even when the
                    // insert throws.
                    favorite_image.setImageResource(DrawableResIds.pic_faved_btn);
                    try {
                        db.insertObject(current_item, "listitempicfa");
                        Utils.showToast(StringIds.collect_success);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (favorite != null) {
                    favorite_image.setImageResource(DrawableResIds.pic_favorites_btn);
                    db.delete_fav("listitempicfa", "nid=?", new String[] {
                        current_item.nid
                    });
                    Utils.showToast(StringIds.cancel_collect);
                }
                return;
            }
        }
    }

    /**
     * Called with the zero-based page index; page 0 of 12 pics shows "1/12".
     */
    @Override
    public void changeIndex(int i) {
        try {
            if (pics != null) {
                itemindex.setText((new StringBuilder(String.valueOf(i + 1))).append("/").append(pics.size()).toString());
                current_image = pics.get(i);
                // A null title or description, or the literal text "null", is shown as a single
                // space so the view keeps its height.
                if (current_image.des == null || current_image.des.equals("null"))
                    des_content.setText(" ");
                else
                    des_content.setText(current_image.des);
                if (current_image.title == null || current_image.title.equals("null"))
                    des_title.setText(" ");
                else
                    des_title.setText(current_image.title);
            }
            // Skipped when the block above throws, for example for an index outside pics, so
            // currents keeps its old value.
            currents = i;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Requires the intent to carry a PicItem under "content"; without it current_item is null and
     * the cid check throws.
     */
    public void findview() {
        current_item = (PicItem) getIntent().getSerializableExtra("content");
        current_index = getIntent().getIntExtra("current_index", 0);
        des_title = (TextView) findViewById(ViewIds.draw_title);
        next_draw = (ImageView) findViewById(ViewIds.draw_next);
        previous_draw = (ImageView) findViewById(ViewIds.draw_previous);
        des_content = (TextView) findViewById(ViewIds.draw_content);
        drawdes = (SlidingDrawer) findViewById(ViewIds.slidingdrawer);
        load = findViewById(ViewIds.loading);
        top = findViewById(ViewIds.top_bar);
        bottom_bar = findViewById(ViewIds.bottom_bar);
        showdes_image = (ImageView) findViewById(ViewIds.show_des);
        itemindex = (TextView) findViewById(ViewIds.item_index);
        toolbar = findViewById(ViewIds.draw_toolbar);
        favorite_image = (ImageView) findViewById(ViewIds.draw_fav);
        // A null or empty cid disables next and previous and swaps in their greyed-out images.
        if (current_item.cid == null || current_item.cid.equals("")) {
            next_draw.setClickable(false);
            next_draw.setImageResource(DrawableResIds.article_next_btn_n);
            previous_draw.setClickable(false);
            previous_draw.setImageResource(DrawableResIds.article_prev_btn_n);
        }
        drawdes.setOnDrawerOpenListener(new DrawerOpenListener(this));
        drawdes.setOnDrawerCloseListener(new DrawerCloseListener(this));
        // Must follow the lookup of drawdes and load, since both helpers use those views.
        setDrawdesLayoutParam();
        initloadprocess();
        findViewById(ViewIds.back_btn).setOnClickListener(clickListener);
        findViewById(ViewIds.draw_download).setOnClickListener(clickListener);
        findViewById(ViewIds.draw_forward).setOnClickListener(clickListener);
        findViewById(ViewIds.draw_next).setOnClickListener(clickListener);
        findViewById(ViewIds.draw_previous).setOnClickListener(clickListener);
        findViewById(ViewIds.draw_fav).setOnClickListener(clickListener);
        findViewById(ViewIds.draw_fav).setOnClickListener(clickListener);
        // Runs last so the favorite icon and the timer start only after every view is bound.
        initData();
    }

    public List getDataFromNet(String key) throws IllegalAccessException, InstantiationException, JSONException {
        // Loads the picture list for key from Urls.draw_content_url through LocalDataStore,
        // passing 0 and 100 as the range arguments.
        return LocalDataStore.getPicList(Urls.draw_content_url, key, 0, 100);
    }

    public ImageWorker getImageWorker() {
        return AbsImageDetailActivity.mImageWorker;
    }

    /**
     * Each call vibrates for 30 ms and flips both bars; the top bar's visibility alone decides the
     * direction, so the bottom bar simply follows it.
     */
    public void hidetitle() {
        vibrator.vibrate(30L);
        if (top.getVisibility() == View.GONE) {
            if (hasBottonAnimation) {
                // Y runs from 1.0 to 0 of the bar's own height, so the bar slides up from just
                // below its place over 500 ms.
                TranslateAnimation showBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
                showBottom.setDuration(500L);
                bottom_bar.setAnimation(showBottom);
                bottom_bar.setVisibility(View.VISIBLE);
            }
            if (hasTopAnimation) {
                // Y runs from -1 to 0 of its own height, so the top bar slides down into place.
                TranslateAnimation showTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1F, Animation.RELATIVE_TO_SELF, 0.0F);
                showTop.setDuration(500L);
                top.setAnimation(showTop);
                showTop.setAnimationListener(new DrawerShowAnimationListener(this));
                top.setVisibility(View.VISIBLE);
            }
        } else {
            if (hasBottonAnimation) {
                // The description drawer is hidden at once, without animation, before the bottom
                // bar slides out.
                drawdes.setVisibility(View.GONE);
                TranslateAnimation hideBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
                hideBottom.setDuration(500L);
                bottom_bar.setAnimation(hideBottom);
                bottom_bar.setVisibility(View.GONE);
            }
            if (hasTopAnimation) {
                TranslateAnimation hideTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1F);
                hideTop.setDuration(500L);
                top.setAnimation(hideTop);
                top.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called on first bind and after each next or previous move; each call restarts the timer for
     * the current item's nid.
     */
    public void initData() {
        Object favorite;
        try {
            // A query that throws is treated the same as no favorite row.
            favorite = db.select_Obj_last("listitempicfa", PicItem.class, (new StringBuilder("nid=")).append(DatabaseUtils.sqlEscapeString(String.valueOf(current_item.nid))).toString());
        } catch (Exception exception) {
            exception.printStackTrace();
            favorite = null;
        }
        if (favorite == null)
            favorite_image.setImageResource(DrawableResIds.pic_favorites_btn);
        else
            favorite_image.setImageResource(DrawableResIds.pic_faved_btn);
        (new PicsLoadThread(this)).start();
        start_time = new Date();
        // The timer records "net" or "cache" by network availability at this moment; replacing
        // time and start_time means onPause and onDestroy report on the latest item.
        if (Utils.isNetworkAvailable(this))
            time = new SetApptime(start_time, "article", current_item.nid, "net");
        else
            time = new SetApptime(start_time, "article", current_item.nid, "cache");
    }

    /**
     * Needs load to be bound already, which findview does before calling this.
     */
    public void initloadprocess() {
        loadingText = (TextView) findViewById(ViewIds.loading_text);
        progressBar = (ProgressBar) findViewById(ViewIds.processbar);
        // Tapping the loading text triggers a reload through ReloadClickListener.
        loadingText.setOnClickListener(new ReloadClickListener(this));
        load.setOnTouchListener(new ConsumeTouchListener(this));
    }

    /**
     * Empty hook, called at the very end of onCreate for subclasses.
     */
    public void onBeginCreate() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Must come before setContentView; the platform rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(LayoutIds.draw_detail_pager);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // findview and its initData run before mActivity is set and before the shared image worker
        // exists on a first launch.
        findview();
        // The app id from resources both creates the WXAPIFactory client and registers it.
        String appId = getResources().getString(StringIds.wx_app_id);
        api = WXAPIFactory.createWXAPI(this, appId, false);
        api.registerApp(appId);
        mActivity = this;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        // The longer screen side is used so the one shared fetcher fits both orientations; a
        // 1080x1920 screen gives 1920.
        if (heightPixels <= widthPixels)
            heightPixels = widthPixels;
        // Only the first instance builds the fetcher over the "bigimages" cache with fade-in off;
        // later instances reuse it.
        if (mImageWorker == null) {
            mImageWorker = new ImageFetcher(this, heightPixels);
            mImageWorker.setImageCache(ImageCache.findOrCreateCache(this, new ImageCache.ImageCacheParams(IMAGE_CACHE_DIR)));
            mImageWorker.setImageFadeIn(false);
        }
        onBeginCreate();
    }

    @Override
    public void onDestroy() {
        // Reports the end of viewing with flag "0"; time must already be set by initData, or this
        // throws.
        time.up_end_time(start_time, new Date(), current_item.nid, "0");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Same report as onDestroy with flag "1", so a pause and a final destroy are told apart.
        time.up_end_time(start_time, new Date(), current_item.nid, "1");
        super.onPause();
    }

    /**
     * Hands the content to a WxImageShareThread, so the share work runs off the UI thread.
     */
    public void sendToWeixin(String content) {
        (new WxImageShareThread(this, content)).start();
    }

    public void setDrawdesLayoutParam() {
        // The drawer takes a fifth of the stored phone height, such as 384 px for 1920.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, PerfHelper.getIntData(PerfHelper.phone_h) / 5);
        drawdes.setLayoutParams(layoutParams);
    }

    /**
     * The attachment resolves to sdPath/pic_cache/http/cache_ plus the converted name; a null
     * attachment or a missing file sends text only as "plain/text".
     */
    public void shareEmail(String body, String attachment, String subject) {
        System.out.println((new StringBuilder(String.valueOf(attachment))).append("000").toString());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (attachment != null) {
            File file = new File((new StringBuilder(String.valueOf(FileUtils.sdPath))).append("/pic_cache/http/cache_").append(FileUtils.converPathToName(attachment)).toString());
            System.out.println((new StringBuilder(String.valueOf(file.getAbsolutePath()))).append("==").toString());
            if (file.exists()) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                // With the file present, the MIME type comes from its extension: .gz and .txt get
                // their own types and anything else is octet-stream.
                if (file.getName().endsWith(".gz"))
                    intent.setType("application/x-gzip");
                else
                if (file.getName().endsWith(".txt"))
                    intent.setType("text/plain");
                else
                    intent.setType("application/octet-stream");
            } else {
                intent.setType("plain/text");
            }
        } else {
            intent.setType("plain/text");
        }
        try {
            // When no app can handle ACTION_SEND, the exception is caught and a toast is shown.
            startActivity(intent);
        } catch (Exception exception) {
            Utils.showToast("\u8BF7\u5B89\u88C5\u90AE\u4EF6\u5BA2\u6237\u7AEF");
        }
    }

    /**
     * Marks the item read, installs the URL adapter and builds the pager, whose page count stays
     * fixed until update runs again.
     */
    public void update() {
        LocalDataStore.markRead(current_item.n_mark);
        mImageWorker.setAdapter(imageWorkerUrlsAdapter);
        // The adapter is built before mPager is assigned, which works because getItem is first
        // called only after setAdapter below.
        mAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(), mImageWorker.getAdapter().getSize());
        mPager = (ImageDetailViewPager) findViewById(ViewIds.pager);
        mPager.setOnViewListener(new ImageDetailViewCallback(this));
        mPager.setAdapter(mAdapter);
        mPager.setPageMargin((int) getResources().getDimension(DimenResIds.image_detail_pager_margin));
        int position = getIntent().getIntExtra(EXTRA_IMAGE, -1);
        if (position != -1)
            mPager.setCurrentItem(position);
        // Syncs the labels to whatever page the pager ends on, including page 0 when no
        // EXTRA_IMAGE was given.
        changeIndex(mPager.getCurrentItem());
    }

    /**
     * State-saving pager adapter whose page count is fixed at construction; every page is an
     * ImageDetailFragment.
     */
    public static class ImagePagerAdapter extends FragmentStatePagerAdapter {

        final AbsImageDetailActivity activity;
        private final int count;

        public ImagePagerAdapter(AbsImageDetailActivity activity, FragmentManager fragmentManager, int count) {
            super(fragmentManager);
            this.activity = activity;
            this.count = count;
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object object) {
    		((ImageDetailFragment) object).releaseImage();
    		try {
    			// Exceptions from the base removal are printed and swallowed, so a paging failure
    			// does not crash the activity.
    			super.destroyItem(container, pos, object);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public Fragment getItem(int position) {
            // Needs activity.mPager and activity.mActivity set, which update and onCreate do
            // before any page is requested.
            return ImageDetailFragment.newInstance(position, this.activity.mPager, this.activity.mActivity);
        }
    }
}
