/*
 * Thumbnail view whose tap, handled by ImageViewClickListener, opens a larger image held in a
 * detached bigimage_new layout. The two-argument constructor builds every child view. setImg only
 * records the large-image URL and shows the marker when one exists. loadImage fetches a URL
 * through ShareApplication.imageFetcher into the large image view.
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
 * <dt>WeiboImageView.java</dt>
 * </dl>
 */
public class WeiboImageView extends FrameLayout {

	ImageView pointImageView;
	View contentView;
	View bigLayout;
	ImageView bigImageView;
	public boolean enabled = true;
	String bigImageUrl = "";
	public ImageView thumbImageView;
	private Handler handler=new ImageViewHandler(this);
	/**
	 * One options object shared by all instances; sample size 4 decodes at a quarter of each side.
	 */
	static BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
	static {
		sampleOptions.inSampleSize = 4;
	}

	/**
	 * Leaves every child view null, so only the XML constructor yields a working view.
	 */
	public WeiboImageView(Context context) {
		super(context);
	}
	
	public WeiboImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contentView = LayoutInflater.from(context).inflate(R.layout.wb_imageview, this, true);
		bigLayout = LayoutInflater.from(context).inflate(R.layout.bigimage_new, null);
		bigImageView = (ImageView) bigLayout.findViewById(R.id.image);
		thumbImageView = (ImageView) contentView.findViewById(R.id.wb_myimageview_img);
		pointImageView = (ImageView) contentView.findViewById(R.id.wb_myimageview_point);
		thumbImageView.setOnClickListener(new ImageViewClickListener(this, context));  //大图事件

	}

	final void loadImage(ImageView view, String url, String prefix) {
		// Empty or null URLs return early, leaving the large image hidden.
		if ("".equals(url) || null == url) {
			return;
		}
		// The image goes into bigImageView whatever view is passed, so the view argument has no
		// effect.
		ShareApplication.imageFetcher.loadImage(url, bigImageView);
		bigImageView.setVisibility(View.VISIBLE);
		System.out.println(url+"===2");
	}
	
	public void setImg(String img, String imgbig) {
		// Unlike the download variant, nothing is loaded into the thumbnail here.
		this.bigImageUrl = imgbig;
		// A null URL becomes "", so later reads of bigImageUrl never get null.
		if ("".equals(bigImageUrl) || null == bigImageUrl) {
			bigImageUrl = "";
		} else {
			pointImageView.setVisibility(View.VISIBLE);
		}
	}
}
