/*
 * Shows a thumbnail that can be tapped for a larger image, with a marker when a large image URL
 * exists. The two-argument constructor used for XML inflation builds the child views and a
 * detached big-image layout, then gives tap handling to ImageDownClickListener. setImg stores the
 * large URL and loads the thumbnail through ShareApplication.imageFetcher.
 */
package com.ellavel.weibo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ellavel.R;
import com.ellavel.app.ShareApplication;

/**
 * 详情页面的图片视图
 * 
 * <dl>
 * <dt>WeiboImageDownView.java</dt>
 * </dl>
 */
public class WeiboImageDownView extends FrameLayout {

	ImageView pointImageView;
	View contentView;
	View bigLayout;
	ImageView bigImageView;
	boolean enabled = true;
	String bigImageUrl = "";
	public ImageView thumbImageView;
	private Handler handler=new ImageDownHandler(this);
	/**
	 * Static, so one options object is shared by all instances; a sample size of 4 decodes at a
	 * quarter of each side.
	 */
	static BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
	static {
		sampleOptions.inSampleSize = 4;
	}

	/**
	 * Builds no child views, so setImg would find null fields; only the XML constructor prepares
	 * them.
	 */
	public WeiboImageDownView(Context context) {
		super(context);
	}
	/**
	 * 封装了微博详情的大图信息
	 */
	public WeiboImageDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contentView = LayoutInflater.from(context).inflate(R.layout.wb_imageview, this, true);
		// Inflated with no parent, so this layout is not attached to this view.
		bigLayout = LayoutInflater.from(context).inflate(R.layout.bigimage_down, null);
		bigImageView = (ImageView) bigLayout.findViewById(R.id.image);
		thumbImageView = (ImageView) contentView.findViewById(R.id.wb_myimageview_img);
		pointImageView = (ImageView) contentView.findViewById(R.id.wb_myimageview_point);
		thumbImageView.setOnClickListener(new ImageDownClickListener(this, context));
		
	}

	private void loadImage(ImageView view, String url, String prefix) {
		// An empty or null URL returns before any view is touched, so nothing is made visible.
		if ("".equals(url) || null == url) {
			return;
		}
		ShareApplication.imageFetcher.loadImage(url, view);
		view.setVisibility(View.VISIBLE);
		bigImageView.setVisibility(View.VISIBLE);
	}

	public void setImg(String img, String imgbig) {
		this.bigImageUrl = imgbig;
		loadImage(thumbImageView, img, "thumb_");
		// A null large URL is stored as "", and the marker is only shown when a URL is present.
		if ("".equals(bigImageUrl) || null == bigImageUrl) {
			bigImageUrl = "";
		} else {
			pointImageView.setVisibility(View.VISIBLE);
		}
	}
}
