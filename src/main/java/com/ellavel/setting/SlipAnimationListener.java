/*
 * Finishes a tab change begun by AbsFavoritesActivity.startSlip. When the slide ends, it asks the
 * activity to switch content through changePart, passing the old view given to startSlip, then
 * moves the visible indicator to the tapped view. Start and repeat do nothing.
 */
package com.ellavel.setting;

import android.view.View;
import android.view.animation.Animation;

class SlipAnimationListener implements Animation.AnimationListener {
    final AbsFavoritesActivity activity;
    private final View oldview;
    private final View click;

    SlipAnimationListener(AbsFavoritesActivity activity, View oldview, View click) {
        this.activity = activity;
        this.oldview = oldview;
        this.click = click;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * 滑动动画结束时
     * 1、显示新的fragment
     * 2、移动小黑点
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        // The content switch comes before the indicator move, so showMoveView runs with the new
        // part already in place.
        activity.changePart(oldview,activity.getSupportFragmentManager());
        activity.showMoveView(click);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
