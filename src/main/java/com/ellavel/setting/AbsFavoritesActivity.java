/*
 * Base screen for a tabbed settings page with a sliding indicator under the tabs. onCreate loads
 * the layout, collects five indicator images and picks the starting one from the INIT_PART intent
 * extra. It then calls the beginCreate hook for subclasses. A tab tap goes through startSlip,
 * which animates the current indicator toward the tapped view. SlipAnimationListener then calls
 * the subclass's changePart and showMoveView, so the visible indicator and m_OldMoveView change
 * only after the animation ends.
 */
package com.ellavel.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.utils.cache.DBHelper;

/**
 * 带滑动动画的设置界面，默认5个tab
 *
 */
@Deprecated
public abstract class AbsFavoritesActivity extends FragmentActivity {

    public static final String FLAG = "AbsFavoritesActivity";
    public static final String INIT_PART = "init_part";
    public FragmentManager fragmentManager = null;

    /**设置tab数量*/
    public int m_PartSize = 5;

    public boolean hasAnimation = false;
    public boolean hasHome = false;
    public TextView m_Oldclick = null;

    int lastLeft = 0;

    public ImageView[] m_MoveView;
    /**
     * The indicator now shown; startSlip measures the slide from it and showMoveView replaces it.
     */
    public ImageView m_OldMoveView;
    public DBHelper db;
    public Fragment frag;

    public abstract void changePart(View v,FragmentManager fragmentManager);

    public abstract void btn_click(View v);
    public void beginCreate(){

    }
    /**
     * 初始化 左右移动View
     */
    public ImageView[] initMoveView(int index) {

        ImageView[] imgs = new ImageView[index];

        imgs[0] = (ImageView)findViewById(ViewIds.main_part1_move);
        imgs[1] = (ImageView)findViewById(ViewIds.main_part2_move);
        imgs[2] = (ImageView)findViewById(ViewIds.main_part3_move);
        imgs[3] = (ImageView)findViewById(ViewIds.main_part4_move);
        imgs[4] = (ImageView)findViewById(ViewIds.main_part5_move);

        return imgs;
    }

    public void close(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires this call before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.st_shoucang);
        // Index into the indicator array; it defaults to 0 and must be below m_PartSize.
        int index = getIntent().getIntExtra(INIT_PART, 0);
        fragmentManager = getSupportFragmentManager();
        m_MoveView = initMoveView(m_PartSize);
        m_OldMoveView = m_MoveView[index];

        // Runs last, so subclasses can rely on fragmentManager and the indicators being set.
        beginCreate();

    }

    /**
     * 滑动动画
     */
    public void startSlip(View oldview, View click) {


        // Slides horizontally by the gap between the two left edges: an indicator at 0 and a
        // tapped view at 120 moves 120 pixels right.
        TranslateAnimation slip = new TranslateAnimation(0, click.getLeft() - m_OldMoveView.getLeft(), 0, 0);
        System.out.println(click.getLeft() - m_OldMoveView.getLeft());
        lastLeft = click.getLeft();
        slip.setDuration(400);
        // With fill-after off, the old indicator jumps back when the slide ends, just as
        // showMoveView hides it and shows the tapped view.
        slip.setFillAfter(false);
        slip.setAnimationListener(new SlipAnimationListener(this, oldview, click));
        m_OldMoveView.startAnimation(slip);

    }

    /**
     * 显示当前tab的点击状态
     */
    final void showMoveView(View click) {

        m_OldMoveView.setVisibility(View.INVISIBLE);
        System.out.println(m_OldMoveView);
        click.setVisibility(View.VISIBLE);
        // The tapped view must be an ImageView for this cast; it becomes the start point of the
        // next slide.
        m_OldMoveView = (ImageView) click;

    }

    /**
     * 按返回键时
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly instead of going through the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }


    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setPartSize(int size) {
        this.m_PartSize = size;
    }

}
