package com.ellavel.weibo;

import android.webkit.CookieManager;

import com.ellavel.app.ShareApplication;

import java.util.Date;

/**
 * Clears all cookies, then has the UI thread load the binding URL. The appended date and
 * urlParams make each request URL distinct.
 */
class BindingCookieThread extends Thread {
    final WeiboBangdingActivity bindingActivity;

    BindingCookieThread(WeiboBangdingActivity activity) {
        bindingActivity = activity;
    }

    @Override
    public void run() {
        CookieManager.getInstance().removeAllCookie();
        final String url = bindingActivity.bdurl + "&date=" + new Date() + ShareApplication.urlParams;
        // A WebView is driven from the UI thread only.
        bindingActivity.runOnUiThread(new Runnable() {
            public void run() {
                bindingActivity.webView.loadUrl(url); // 将页面显示出来
            }
        });
    }

}
