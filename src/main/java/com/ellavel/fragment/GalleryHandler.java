/*
 * Runs gallery UI updates on the handler's looper thread, so timer tasks such as HideLeftTask post
 * codes here instead of touching HomeGalleryFragment's views from their own thread.
 */
package com.ellavel.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.ellavel.StringIds;
import com.ellavel.entity.DataTransport;
import com.utils.Utils;
import com.utils.cache.ImageLoadUtils;

/**
 * Runs gallery work on the handler's thread. Messages: 4 network error, 1 update, 9 no more data,
 * 5 and 6 hide the left and right buttons, IMAGE_LOADED shows a loaded image.
 */
class GalleryHandler extends Handler{
	final HomeGalleryFragment owner;
	GalleryHandler(HomeGalleryFragment fragment) {
		owner = fragment;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			Utils.showToast(owner.context.getResources().getString(StringIds.network_error));
			owner.loadingView.setVisibility(View.GONE);
			break;
		case 1:
			owner.update();
			break;
		case 9:
			owner.loadingView.setVisibility(View.GONE);
			Utils.showToast("无更多数据");
			break;
		case 5:
			// Animating only while the arrow is visible keeps a late or repeated hide message from
			// replaying the slide-out on an arrow that is already hidden.
			if(owner.leftArrow.getVisibility()==View.VISIBLE){
				owner.leftArrow.startAnimation(HomeGalleryFragment.slideLeftOut);
				owner.leftArrow.setVisibility(View.INVISIBLE);
			}
			break;
		case 6:
			if(owner.rightArrow.getVisibility()==View.VISIBLE){
				owner.rightArrow.startAnimation(HomeGalleryFragment.slideRightOut);
				owner.rightArrow.setVisibility(View.INVISIBLE);
			}
			break;
		case ImageLoadUtils.IMAGE_LOADED:
			// msg.obj must be a DataTransport that carries the image url and the drawable; the url
			// is also the tag of the target view.
			DataTransport msgInfos = (DataTransport)msg.obj;
			String url = msgInfos.url;
			View itemView = owner.containerLayout.findViewWithTag(url);
			// When no view in containerLayout is tagged with that url, the image is dropped; a
			// tagged view is assumed to be an ImageView.
			if(itemView != null){
				ImageView imageView = (ImageView)itemView;
				imageView.setImageDrawable(msgInfos.bit);
				itemView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
