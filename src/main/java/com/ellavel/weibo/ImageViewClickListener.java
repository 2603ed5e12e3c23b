/*
 * Shows a larger image in a dialog when the thumbnail is clicked. It inflates bigimage_new, shows
 * it through CustomDialog, then asks WeiboImageView to load bigImageUrl with the "bmiddle_"
 * prefix. ImageViewHandler later finds the target view inside bigImageView by its tag.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ellavel.R;
import com.utils.CustomDialog;

class ImageViewClickListener implements View.OnClickListener {
    final WeiboImageView imageView;

    private final Context context;

    ImageViewClickListener(WeiboImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (!"".equals(imageView.bigImageUrl)) {
            // Each click inflates a new layout, replacing the one stored in bigLayout and
            // bigImageView.
            imageView.bigLayout = LayoutInflater.from(context).inflate(R.layout.bigimage_new, null);
            imageView.bigLayout.setEnabled(true);
            // The cast requires context to be an Activity, or it throws ClassCastException.
            CustomDialog.getDialog((Activity) context, imageView.bigLayout, R.style.dialoga);
            imageView.bigImageView = (ImageView) imageView.bigLayout.findViewById(R.id.image);
            imageView.bigImageView.setEnabled(false);
            imageView.loadImage(imageView.bigImageView, imageView.bigImageUrl, "bmiddle_");
        }
    }

}
