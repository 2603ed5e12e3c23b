/*
 * Turns gestures on the article screen into UI actions: a double tap shows or hides the header and
 * footer bars with slide animations, and a mostly horizontal rightward fling closes the activity.
 * All state lives on the shared ArticleActivity, whose showhead and showbotton flags decide which
 * bar may move.
 */
package com.ellavel.nfrwzk.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ArticleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ArticleActivity activity;

    ArticleGestureListener(ArticleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // 当为双击事件时的话
        if (activity.head.getVisibility() == View.VISIBLE) {
            if (activity.showhead) {
                activity.head.startAnimation(activity.up_ta_out);
                activity.head.setVisibility(View.GONE);
            }
            if (activity.showbotton) {
                activity.bottom.startAnimation(activity.down_ta_out);
                activity.bottom.setVisibility(View.GONE);
            }
        } else {
            if (activity.showhead) {
                activity.head.startAnimation(activity.up_ta);
                activity.head.setVisibility(View.VISIBLE);
            }
            if (activity.showbotton) {
                activity.bottom.startAnimation(activity.down_ta);
                activity.bottom.setVisibility(View.VISIBLE);
            }
        }
        return super.onDoubleTapEvent(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Example: a fling from (100,200) to (300,250) drifts 50 vertically and moves 200 right,
        // so the page closes; any other fling starts a FlingThread and returns false.
        if (Math.abs(e2.getY() - e1.getY()) < 100
                && e2.getX() - e1.getX() > 150) {
            // 向右滑动关闭页面
            activity.finish();
            return true;
        }
        new FlingThread(this).start();
        return false;
    }
}
