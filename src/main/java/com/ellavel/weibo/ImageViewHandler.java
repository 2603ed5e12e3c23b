/*
 * Delivers a downloaded picture to the big image view. The DataTransport in msg.obj carries the
 * URL and the drawable, and the target view is the one whose tag equals that URL.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.ellavel.entity.DataTransport;

class ImageViewHandler extends Handler {
    final WeiboImageView imageView;

    ImageViewHandler(WeiboImageView view) {
        imageView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DataTransport dt = (DataTransport) msg.obj;
        // bigImageView must already be set by a click. If no view there carries the URL as its
        // tag, the image is dropped.
        ImageView iv = (ImageView) imageView.bigImageView.findViewWithTag(dt.url);
        if (iv != null) {
            iv.setImageDrawable(dt.bit);
            iv.setVisibility(View.VISIBLE);
        }
    }

}
