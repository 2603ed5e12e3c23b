/*
 * Receives the big-image download result on the thread that created it; msg.obj must be a
 * DataTransport whose bit drawable goes into the popup ImageView, and the caption shows the
 * activity title, hidden when that title is empty.
 */
package com.ellavel.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.entity.DataTransport;

/**
 * Sets the downloaded image into the popup ImageView.
 */
@SuppressLint("HandlerLeak")
class BigImageHandler extends Handler {
	final ArticleWebViewClient webClient;
	private final ImageView imageView;
	private final TextView textView;

	BigImageHandler(ArticleWebViewClient webClient, ImageView imageView, TextView textView) {
		this.webClient = webClient;
		this.imageView = imageView;
		this.textView = textView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (imageView != null) {
			DataTransport data = (DataTransport) msg.obj;
			imageView.setImageDrawable(data.bit);
			textView.setText(webClient.activity.title);
			if (webClient.activity.title.equals("") || "" == webClient.activity.title)
				textView.setVisibility(View.GONE);
			else
				textView.setVisibility(View.VISIBLE);
		}
	}
}
