/*
 * Supplies the help gallery's pages from the help activity's helpImages array. Count and item come
 * from that array, and the id is the position. A new view is inflated only when none is passed in
 * for reuse. Each page sets its picture as the image's background and adds a row of indicator
 * images, with the current page's indicator drawn differently.
 */
package com.ellavel.nfrwzk.function;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellavel.nfrwzk.R;

public class HelpGalleryAdapter extends BaseAdapter {
	private Activity hostActivity;
	final ToHelpExplainActivity helpActivity;

	public HelpGalleryAdapter(ToHelpExplainActivity toHelpExplainActivity,
			Activity activity) {
		super();
		helpActivity = toHelpExplainActivity;
		hostActivity = activity;
	}

	public int getCount() {
		return helpActivity.helpImages.length;
	}

	public Object getItem(int position) {
		return helpActivity.helpImages[position];
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// position indexes helpImages directly, so it must lie between 0 and length minus 1.
		int id = helpActivity.helpImages[position];
		View basevie = convertView;
		if (basevie == null) {
			basevie = LayoutInflater.from(hostActivity).inflate(
					R.layout.activity_baseaddgallery, null);
			// MATCH_PARENT both ways, so each page fills the gallery.
			basevie.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		}

		((ImageView) basevie.findViewById(R.id.base_image))
				.setBackgroundResource(id);
		LinearLayout indic = (LinearLayout) basevie
				.findViewById(R.id.indicators);
		// With eight help images, page 3 adds eight indicators. All of them use img_1 except the
		// fourth, which becomes img_3.
		ImageView[] indicators = new ImageView[helpActivity.helpImages.length];
		for (int i = 0, l = indicators.length; i < l; i++) {
			indicators[i] = new ImageView(hostActivity);
			indicators[i].setImageResource(R.drawable.img_1);
			indicators[i].setMinimumHeight(40);
			indicators[i].setMinimumWidth(30);
			indicators[i].setScaleType(ImageView.ScaleType.CENTER);
			indic.addView(indicators[i]);
		}
		indicators[position].setImageResource(R.drawable.img_3);
		return basevie;
	}
}
