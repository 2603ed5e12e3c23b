/*
 * Shows the bundled error page in the article WebView; ArticleWebViewClient skips its usual
 * finishing work for that URL.
 */
package com.ellavel.nfrwzk.ui;

class ErrorLoadRunnable implements Runnable {
    final ArticleActivity.MyLoadHtml loadHtml;

    ErrorLoadRunnable(ArticleActivity.MyLoadHtml loadHtml) {
        this.loadHtml = loadHtml;
    }

    @Override
    public void run() {
        loadHtml.activity.wv.loadUrl("file:///android_asset/errorzh.html");
    }
}
