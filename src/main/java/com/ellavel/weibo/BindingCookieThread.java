package com.ellavel.weibo;

import android.webkit.CookieManager;

import com.ellavel.app.ShareApplication;

import java.util.Date;

/**
 * Clears all cookies before loading the binding URL. The appended date and currentValue make each
 * request URL distinct.
 */
class BindingCookieThread extends Thread {
    final WeiboBangdingActivity bindingActivity;

    BindingCookieThread(WeiboBangdingActivity activity) {
        bindingActivity = activity;
    }

    @Override
    public void run() {
        CookieManager.getInstance().removeAllCookie();
        bindingActivity.webView.loadUrl(bindingActivity.bdurl + "&date=" + new Date() + ShareApplication.currentValue); // 将页面显示出来
    }

}
