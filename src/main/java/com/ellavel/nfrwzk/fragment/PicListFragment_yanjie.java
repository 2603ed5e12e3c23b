/*
 * Hosts a horizontal tab strip of sub-parts for one part type, each tab showing its own list
 * fragment. YanjieSecondView reads the parts from the "part_list" table, builds a text tab and a
 * dot indicator for each, and creates the child fragment for the selected tab. The fragment keeps
 * a single tabView for its lifetime and re-parents it into a new container each time the view is
 * recreated. onResume re-runs the tab setup when a "change_" flag is set for the part type.
 */
package com.ellavel.nfrwzk.fragment;

import android.content.Context;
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

public class PicListFragment_yanjie extends Fragment {

	private List partList = new ArrayList();
	String partType;
	LinearLayout container;
	YanjieSecondView tabView;

	public PicListFragment_yanjie() {
	}

	public PicListFragment_yanjie(String partType) {
		this.partType = partType;
	}

	public static PicListFragment_yanjie newInstance(String partType) {
		return new PicListFragment_yanjie(partType);
	}

	public class YanjieSecondView extends SecondScrollView {

		public YanjieSecondView(Context context) {
			super(context);
			scrollView.setBackgroundResource(R.color.bg_list);
		}

		@Override
		public Fragment createFragment(int position, String tag) {
			// Parts tagged "tupiangushi" get ListFragment_tpgs with the part's name; every other
			// tag gets a PicListFragment.
			if ("tupiangushi".equals(tag)) {
				return ListFragment_tpgs.newInstance(tag, ((Part) this.parts.get(position)).part_name);
			}
			return PicListFragment.newInstance(tag);
		}

		@Override
		public View createTabView(int position, Part part) {
			TextView tab = new TextView(getContext());
			tab.setText(part.part_name);
			tab.setTextSize(16);// 标签字体大小
			tab.setPadding(20, 0, 20, 0);
			tab.setGravity(Gravity.CENTER);
			// Tab height scales from 60 pixels on a 480-pixel-wide screen, e.g. 90 on a 720-pixel
			// screen.
			int ht = 60 * PerfHelper.getIntData(PerfHelper.phone_w) / 480; // 标签高度
			tab.setHeight(ht);
			tab.setTextColor(getResources().getColor(android.R.color.white));
			return tab;
		}

		@Override
		public View createIndicator(int position, Part part) {
			ImageView dot = new ImageView(getContext());
			dot.setBackgroundResource(R.drawable.subscribe_dot_red);
			return dot;
		}

		@Override
		public void onTabSelected(View view) {
			((TextView) view).setTextColor(getResources().getColor(android.R.color.white));
			// The indicator moves only when the tapped tab's tag differs from the current
			// selection.
			if ((null == this.selectedView) || !view.getTag().equals(this.selectedView.getTag())) {
				this.selectedView = view;
				moveIndicator(view);
			}
		}

		@Override
		public void adjustLayout() {
			super.adjustLayout();
			tabContainer.invalidate();
			int width = 0;
			for (int i = 0; i < tabContainer.getChildCount(); i++) {
				width += tabContainer.getChildAt(i).getMeasuredWidth();
			}
			// When all tabs together are narrower than the screen, the indicator is centred and
			// both side indicators are hidden.
			if (width < PerfHelper.getIntData(PerfHelper.phone_w)) {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
				indicator.setLayoutParams(params);
				leftIndicator.setVisibility(View.INVISIBLE);
				rightIndicator.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void setHeaderView(int scrollHeight) {
		}

		@Override
		public List loadParts() {
			parts = new ArrayList();
			DBHelper db = DBHelper.getDBHelper();
			try {
				// At most 100 parts are read, starting from row 0; on an exception parts stays an
				// empty list.
				parts = db.select_col("part_list", Part.class, "part_type='" + PicListFragment_yanjie.this.partType + "'", 0, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return this.parts;
		}
	}

	private void initViews() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (this.partType == null && savedInstanceState != null && savedInstanceState.containsKey("PicListFragment_yanjie:parttype")) {
			this.partType = savedInstanceState.getString("PicListFragment_yanjie:parttype");
		}

		if (tabView == null) {
			tabView = new YanjieSecondView(getActivity());
			this.container = new LinearLayout(getActivity());
			this.container.addView(tabView);
			initViews();
		} else {
			// Removing the old container's children detaches tabView so it can be added to the new
			// container.
			if (this.container != null) {
				this.container.removeAllViews();
			}
			this.container = new LinearLayout(getActivity());
			this.container.addView(tabView);
		}
		return this.container;
	}

	@Override
	public void onResume() {
		// The flag is cleared before the tab view is set up again, so one change triggers one
		// rebuild.
		if (PerfHelper.getBooleanData("change_" + this.partType)) {
			PerfHelper.setInfo("change_" + this.partType, false);
			tabView.onFinishInflate();
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PicListFragment_yanjie:parttype", partType);
	}
}
