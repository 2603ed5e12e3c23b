/*
 * Feeds every touch to the activity's gesture detector, then tracks the distance between two
 * fingers and turns a pinch into one font-size step when the gesture ends. startDistance and
 * endDistance keep that distance across events, with -1 meaning not measured. Returning false
 * leaves the touch to the view.
 */
package com.ellavel.nfrwzk.ui;

import android.view.MotionEvent;
import android.view.View;

class PinchZoomTouchListener implements View.OnTouchListener {
    float startDistance;
    float endDistance;
    final ArticleActivity activity;

    PinchZoomTouchListener(ArticleActivity activity) {
        this.activity = activity;
        this.startDistance = -1.0F;
        this.endDistance = -1.0F;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.myGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            // 主点按下
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 2) {
                    float x = event.getX(1) - event.getX(0);
                    float y = event.getY(1) - event.getY(0);
                    startDistance = (float) Math.sqrt(x * x + y * y);
                }
                break;
            // 移动
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    float x = event.getX(1) - event.getX(0);
                    float y = event.getY(1) - event.getY(0);
                    endDistance = (float) Math.sqrt(x * x + y * y);
                    // The first two-finger move becomes the baseline when no distance was measured
                    // at the down event.
                    if (startDistance == -1) {
                        startDistance = endDistance;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 2) {
                    float x = event.getX(1) - event.getX(0);
                    float y = event.getY(1) - event.getY(0);
                    endDistance = (float) Math.sqrt(x * x + y * y);
                }
                // Example: fingers spreading from 200 to 260 pixels give +60 and one increase. A
                // one-finger tap leaves both at -1, so the difference is 0 and nothing changes.
                // Both values reset to -1 for the next gesture.
                float scale = endDistance - startDistance;
                if (scale > 0) {// 变大
                    activity.increaseFontSize();
                } else if (scale < 0) {// 变小
                    activity.decreaseFontSize();
                }
                endDistance = startDistance = -1;
        }
        return false;
    }
}
