/*
 * Follows the binding WebView's navigation and reacts to two marker URLs: the cancel marker closes
 * the activity, and the bound marker records the binding. The loading view is shown when a link is
 * followed and hidden when a page finishes. For sina and qq the activity stays open until
 * loadUserInfo's reply reaches messageHandler, which finishes it; other platforms finish at once.
 */
package com.ellavel.weibo;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellavel.R;
import com.ellavel.app.ShareApplication;
import com.utils.Utils;

class BindingWebViewClient extends WebViewClient {
    final WeiboBangdingActivity bindingActivity;

    BindingWebViewClient(WeiboBangdingActivity activity) {
        bindingActivity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        bindingActivity.loading.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The cancel marker skips super and all later handling; it only ends the activity.
        if (url.startsWith("http://weibo_bind_canceled")) {
            bindingActivity.finish();
        } else {
            if (url.startsWith("http://weibo_binded/")) {
                // With tuijian_switch on at the moment of binding, the app is recommended.
                if (bindingActivity.tuijian_switch) {
                    try {
                        WeiboApi.sendSuggestion(bindingActivity.sname, "1", ShareApplication.instance.getVersionName(), bindingActivity.messageHandler);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // The account id is the text after the last "=". For example, "...?wbid=123" gives
                // "123"; with no "=", lastIndexOf is -1 and the whole URL is kept.
                String wbid = url.substring(url.lastIndexOf("=") + 1);
                bindingActivity.db.up_webo(bindingActivity.sname, "true", wbid);
                // Cache and back history are cleared before the local success page loads.
                bindingActivity.webView.clearCache(true);
                bindingActivity.webView.clearHistory();
                bindingActivity.webView.loadUrl("file:///android_asset/bangdingsuccess.html");
                if (bindingActivity.sname.equals("sina") || bindingActivity.sname.equals("qq")) {
                    try {
                        WeiboApi.loadUserInfo(bindingActivity.sname, wbid, bindingActivity.messageHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(R.string.account_binding_success);
                    bindingActivity.finish();
                }

            }
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load, so a page with a certificate problem is not shown. The
        // null check guards the handler.
        if (handler != null) {
            handler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The loading view is shown for each followed link. Returning super's result leaves the
        // loading to the WebView.
        bindingActivity.loading.setVisibility(View.VISIBLE);
        return super.shouldOverrideUrlLoading(view, url);
    }

}
