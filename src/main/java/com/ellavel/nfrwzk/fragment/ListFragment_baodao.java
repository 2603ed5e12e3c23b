/*
 * Shows a tabbed, horizontally scrolling view whose tabs are the "part_list" rows matching this
 * fragment's part type. Each tab's page fragment is picked from the tab's sn string. One
 * BaodaoSecondView is kept for the fragment's life and is placed in a new LinearLayout each time
 * the fragment's view is created. onResume rebuilds the tabs through onFinishInflate when the
 * "change_<type>" preference flag is set, and clears the flag first so the rebuild runs once.
 * partType is saved to instance state and read back only when nothing set it beforehand.
 */
package com.ellavel.nfrwzk.fragment;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.R;
import com.ellavel.view.SecondScrollView;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.List;

public class ListFragment_baodao extends Fragment {

	LinearLayout container;
	/**
	 * Survives view destruction: onCreateView reuses it, so tabs and loaded parts are not rebuilt
	 * when the fragment's view is recreated.
	 */
	BaodaoSecondView secondView;
	/**
	 * Feeds both the part_list query in loadParts and the "change_" preference key in onResume.
	 */
	String partType;

	public static ListFragment_baodao newInstance(String type) {

		ListFragment_baodao f = new ListFragment_baodao();
		f.setPartType(type);
		return f;
	}

	private void initView() {
	}

	public void setPartType(String type) {
		partType = type;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// On recreation through the no-arg constructor, newInstance never ran, so partType is null
		// and the saved value fills it. A value already set is never overwritten.
		if (partType == null && savedInstanceState != null
				&& savedInstanceState.containsKey("ListFragment_baodao:parttype")) {
			partType = savedInstanceState.getString("ListFragment_baodao:parttype");
		}

		if (secondView == null) {
			secondView = new BaodaoSecondView(this, getActivity());
			this.container = new LinearLayout(getActivity());
			this.container.addView(secondView);
			initView();
		} else {
			// A View can have only one parent. Clearing the old container detaches secondView so
			// that addView on the new container does not throw.
			if (this.container != null) {
				this.container.removeAllViews();
			}
			this.container = new LinearLayout(getActivity());
			this.container.addView(secondView);
		}

		return this.container;
	}

	@Override
	public void onResume() {
		// The flag is cleared before the reload, so a later resume does not reload again unless
		// something sets the flag anew.
		if (PerfHelper.getBooleanData("change_" + partType)) {
			PerfHelper.setInfo("change_" + partType, false);
			secondView.onFinishInflate();
		}
		super.onResume();
	}

	private List items = new ArrayList();

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must stay identical to the one read in onCreateView, or the type is lost on
		// recreation.
		outState.putString("ListFragment_baodao:parttype", partType);
	}

	public static class BaodaoSecondView extends SecondScrollView {
		/**
		 * Gives loadParts access to the enclosing fragment's partType.
		 */
		final ListFragment_baodao outerFragment;

		public BaodaoSecondView(ListFragment_baodao f,Context context) {
			super(context);
			outerFragment = f;
		}

		@Override
		public Fragment createFragment(int position, String sn) {
			// The sn "toutiao" gets HomeFragment, "fengmian" gets PicListFragment_fm, and any
			// other value gets ListFragment_cmn. Each receives the part_name of parts[position],
			// so position must lie within the loaded parts.
			return "toutiao".equals(sn) ? HomeFragment.newInstance(sn,
					((Part) this.parts.get(position)).part_name) : "fengmian"
					.equals(sn) ? PicListFragment_fm.newInstance(sn,
					((Part) this.parts.get(position)).part_name) : ListFragment_cmn
					.newInstance(sn, ((Part) this.parts.get(position)).part_name);
		}

		@Override
		public View createTabView(final int index, Part mynav) {
			TextView tv = new TextView(this.getContext());
			tv.setText(mynav.part_name);
			tv.setTextSize(16);
			tv.setPadding(20, 0, 20, 0);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(getResources().getColor(
					android.R.color.white));
			// Tab height is 60/480 of the phone width. A 720 px width gives 720*60/480 = 90 px.
			// Multiplying before dividing keeps integer precision.
			tv.setHeight(PerfHelper.getIntData(PerfHelper.phone_w) * 60 / 480);

			return tv;
		}

		@Override
		public void adjustLayout() {

			super.adjustLayout();
			tabContainer.invalidate();
			// Sums the measured widths of all tabs. For example, three tabs of 150 px give 450,
			// which is less than a 720 px screen, so the branch below runs.
			int s = 0;
			for (int i = 0; i < tabContainer.getChildCount(); i++) {
				s += tabContainer.getChildAt(i).getMeasuredWidth();
			}
			// 栏目总宽度不足一屏时居中显示
			if (s < PerfHelper.getIntData(PerfHelper.phone_w)) {
				// The indicator strip gets wrap-content size with centre gravity, and both edge
				// indicators are hidden because the tabs fit without scrolling.
				FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
				indicator.setLayoutParams(fl);
				rightIndicator.setVisibility(View.INVISIBLE);
				leftIndicator.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onTabSelected(View v) {
			((TextView) v).setTextColor(getResources().getColor(
					android.R.color.white));
			// Only a tab with a different tag fires moveIndicator. Tapping the current tab again only
			// recolors it. Tags must be non-null.
			if (this.selectedView == null || !v.getTag().equals(this.selectedView.getTag())) {
				this.selectedView = v;
				moveIndicator(v);
			}
		}

		@Override
		public void setHeaderView(int currentPage) {
		}

		@Override
		public View createIndicator(int index, Part mynav) {

			// Every tab gets the same top_vip background, whatever its index or part.
			ImageView imageView = new ImageView(getContext());

			imageView.setBackgroundResource(R.drawable.top_vip);
			return imageView;
		}

		@Override
		public List loadParts() {
			// Starting from a fresh empty list means a failed query returns an empty list, not the
			// previous parts.
			parts = new ArrayList();
			DBHelper mDb = DBHelper.getDBHelper();
			try {
				// sqlEscapeString wraps the type in quotes and escapes it. String.valueOf turns a
				// null partType into the text "null", which is then matched literally. select_col
				// gets fixed arguments 0 and 100.
				String sql = "part_type=" + DatabaseUtils.sqlEscapeString(String.valueOf(outerFragment.partType));
				parts = mDb
						.select_col("part_list", Part.class, sql,
								0, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return parts;
		}
	}
}
