/*
 * Shows one zoomable image as a ViewPager page. newInstance stores the image index in the
 * arguments, onCreate reads it into position, onCreateView finds the GestureImageView and gives it
 * the pager and host activity, and onActivityCreated loads the image through the host's shared
 * ImageWorker. The load needs that order, so that both the view and the position are set.
 */
package com.ellavel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.ellavel.ui.AbsImageDetailActivity;
import com.ellavel.view.ImageDetailViewPager;
import com.ellavel.zoom.GestureImageView;
import com.utils.Utils;
import com.utils.cache.ImageWorker;

public class ImageDetailFragment extends Fragment {
	private AbsImageDetailActivity hostActivity;
	private ImageDetailViewPager pager;
	private int position;
	private GestureImageView imageView;
	private ImageWorker imageWorker;

	/**
	 * pager and hostActivity are handed to the image view in onCreateView; the no-argument
	 * constructor leaves both null.
	 */
	public ImageDetailFragment(ImageDetailViewPager pager, AbsImageDetailActivity imageDetailActivity) {
		this.pager = pager;
		this.hostActivity = imageDetailActivity;
	}

	public ImageDetailFragment() {
	}

	public static ImageDetailFragment newInstance(int imageResId, ImageDetailViewPager pager, AbsImageDetailActivity hostActivity) {
		final ImageDetailFragment f = new ImageDetailFragment(pager, hostActivity);
		final Bundle args = new Bundle();
		args.putInt("resId", imageResId);
		f.setArguments(args);
		return f;
	}

	public void releaseImage() {
		// Cancels pending work for the view, clears its drawable and drops the reference;
		// imageView stays null until onCreateView runs again.
		ImageWorker.cancelWork(imageView);
		imageView.setImageDrawable(null);
		imageView = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Use the parent activity to load the image asynchronously into the
		// ImageView (so a single
		// cache can be used over all pages in the ViewPager
		if (AbsImageDetailActivity.class.isInstance(getActivity())) {
			imageWorker = ((AbsImageDetailActivity) getActivity()).getImageWorker();
			imageWorker.loadImage(position, imageView);
		}

		// Pass clicks on the ImageView to the parent activity to handle
		if (View.OnClickListener.class.isInstance(getActivity()) && Utils.hasActionBar()) {
			imageView.setOnClickListener((View.OnClickListener) getActivity());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no arguments, position is -1.
		position = getArguments() != null ? getArguments().getInt("resId") : -1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(LayoutIds.draw_detail_fragment, container, false);

		imageView = (GestureImageView) v.findViewById(ViewIds.imageView);
		imageView.setViewPager(pager);
		imageView.setOnPageChangeCallback(hostActivity);

		return v;
	}

}
