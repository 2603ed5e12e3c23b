/*
 * Sleeps one second on its own thread, then sends message 1 to the activity's uiHandler.
 */
package com.ellavel.nfrwzk.ui;

/**
 * Waits for the WebView to settle after a fling, then sends uiHandler message 1 so ScrollTopHandler
 * shows or hides the scroll-to-top button for the new position.
 */
class FlingThread extends Thread {
    final ArticleGestureListener listener;

    FlingThread(ArticleGestureListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short; the message is still sent.
            e.printStackTrace();
        }
        listener.activity.uiHandler.sendEmptyMessage(1);
    }
}
