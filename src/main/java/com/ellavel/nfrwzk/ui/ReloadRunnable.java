/*
 * Reloads the current article: shows the loading view, blanks the WebView, then calls initData.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;

class ReloadRunnable implements Runnable {
    final ArticleActivity.MyLoadHtml loadHtml;

    ReloadRunnable(ArticleActivity.MyLoadHtml loadHtml) {
        this.loadHtml = loadHtml;
    }

    @Override
    public void run() {
        loadHtml.activity.load.setVisibility(View.VISIBLE);
        loadHtml.activity.wv.loadData("", "", "");
        loadHtml.activity.initData();
    }
}
