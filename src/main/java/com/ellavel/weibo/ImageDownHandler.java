/*
 * Shows a downloaded image once its message arrives: the handler finds the ImageView inside
 * bigImageView whose tag equals the image URL, sets the drawable and makes the view visible.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.ellavel.entity.DataTransport;

class ImageDownHandler extends Handler
{
	final WeiboImageDownView view;

    ImageDownHandler(WeiboImageDownView view)
	{
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		DataTransport st = (DataTransport) msg.obj;
		View v = view.bigImageView.findViewWithTag(st.url);
		// If no view still has this URL as its tag, the result is dropped.
		if (v != null)
		{
			((ImageView) v).setImageDrawable(st.bit);
			v.setVisibility(ImageView.VISIBLE);
		}
	}
}
