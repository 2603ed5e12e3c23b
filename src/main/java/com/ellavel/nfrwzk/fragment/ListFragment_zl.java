/*
 * Hosts a tabbed scroll view whose tabs are the part_list rows for one part type, each tab opening
 * a child list fragment. The fragment builds its ZlSecondView once and, on later onCreateView
 * calls, re-wraps that same view in a new LinearLayout. ZlSecondView reads the owner's partType
 * both to load parts and to choose the child fragment class, so newInstance or the saved state
 * must supply partType before the view loads. On resume, a true "change_" flag for the part type
 * is cleared and onFinishInflate is invoked on the view again.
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

import com.ellavel.nfrwzk.R;
import com.ellavel.entity.Part;
import com.ellavel.view.SecondScrollView;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.List;

public class ListFragment_zl extends Fragment{
	ZlSecondView secondView;
	private List parts=new ArrayList();
	String partType;
	LinearLayout layout;
	private void setup() {
		
	}
	public void setPartType(String partType){
		this.partType=partType;
	}
	/**
	 * partType is set on the instance rather than through arguments, so after recreation it comes
	 * back only through the key written in onSaveInstanceState.
	 */
	public static ListFragment_zl newInstance(String parttype){
		ListFragment_zl f=new ListFragment_zl();
		f.setPartType(parttype);
		return f;
	}
	@Override
	public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState) {
		// The saved value is used only while partType is still null, so a value given by
		// newInstance wins.
		if ((partType==null) && (savedInstanceState != null) && (savedInstanceState.containsKey("ListFragment_zl:parttype"))) {
			partType=savedInstanceState.getString("ListFragment_zl:parttype");
		}
		if(secondView == null){
			secondView = new ZlSecondView(this, getActivity());
			layout = new LinearLayout(getActivity());
			layout.addView(secondView);
			setup();
		}else{
			// The old wrapper must release secondView first, because a view can have only one
			// parent and addView below would throw otherwise.
			if(layout != null){
				layout.removeAllViews();
			}
			layout = new LinearLayout(getActivity());
			layout.addView(secondView);
		}
		return layout;
	}
	@Override
	public void onResume() {
		// The flag is cleared before the refresh, so each time it is set it causes exactly one
		// refresh.
		if(PerfHelper.getBooleanData("change_" + partType)){
			PerfHelper.setInfo("change_" + partType, false);
			secondView.onFinishInflate();
		}
		super.onResume();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("ListFragment_zl:parttype", partType);
	}

	/**
	 * Static nested view that keeps a reference to its fragment so it can read partType when parts
	 * are loaded and fragments created.
	 */
	static class ZlSecondView extends SecondScrollView{
		final ListFragment_zl owner;

		public ZlSecondView(ListFragment_zl f,final Context context) {
			super(context);
			owner = f;
		}
		@Override
		public View createTabView(final int index,final Part part) {
			TextView tv = new TextView(getContext());
			tv.setText(part.part_name);
			tv.setTextSize(16f);
			tv.setPadding(20, 0, 20, 0);
			tv.setGravity(Gravity.CENTER);
			// Tab height scales with the stored phone width at 60 per 480, so a 720-pixel width
			// gives 720*60/480 = 90 pixels.
			tv.setHeight(PerfHelper.getIntData(PerfHelper.phone_w)*60/480);
			tv.setTextColor(getResources().getColor(android.R.color.white));
			return tv;
		}
		@Override
		public View createIndicator(final int index,final Part part) {
			ImageView iv = new ImageView(getContext());
			iv.setBackgroundResource(R.drawable.second_menu_move_bg);
			return iv;
		}
		@Override
		public void setHeaderView(final int index) {

		}
		
		@Override
		public Fragment createFragment(int index, String tag) {
			
			// Part type "139" opens ListFragment_zl_item tabs, and every other type opens
			// ListFragment_cmn. index must lie inside parts.
			return "139".equals(owner.partType)?ListFragment_zl_item.newInstance(tag, ((Part) parts.get(index)).part_name):ListFragment_cmn.newInstance(tag, ((Part) parts.get(index)).part_name);
		}
		@Override
		public void adjustLayout() {
			super.adjustLayout();
			//添加居中显示
			tabContainer.invalidate();
			// Sums the measured tab widths. When they fit inside the phone width, the indicator is
			// centred and both edge indicators are hidden; four 100-pixel tabs on a 480-pixel
			// screen total 400, so centring applies.
			int length = 0;
			for (int i = 0; i < tabContainer.getChildCount(); i++) {
				length += tabContainer.getChildAt(i).getMeasuredWidth();
			}
			if(length < PerfHelper.getIntData(PerfHelper.phone_w)){
				FrameLayout.LayoutParams llp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
				indicator.setLayoutParams(llp);
				rightIndicator.setVisibility(View.INVISIBLE);
				leftIndicator.setVisibility(View.INVISIBLE);
			}
		}
		
		@Override
		public void onTabSelected(View v) {
			TextView tv = ((TextView)v);
			tv.setTextColor(getResources().getColor(android.R.color.white));
			// moveIndicator runs only on the first selection or when a different tab is chosen. Tapping
			// the current tab again only resets its text colour.
			if((selectedView != null) && (!v.getTag().equals(selectedView.getTag()))){
				selectedView = v;
				moveIndicator(v);
			}else if(selectedView == null){
				selectedView = v;
				moveIndicator(v);
			}
		}
		@Override
		public List loadParts() {
			// parts is reset first, so a failed query returns an empty list after the stack trace
			// is printed. String.valueOf turns a null part type into the text "null", which
			// sqlEscapeString then quotes.
			parts = new ArrayList();
			DBHelper dbhelper = DBHelper.getDBHelper();
			try {
				parts = dbhelper.select_col("part_list", Part.class, "part_type="+DatabaseUtils.sqlEscapeString(String.valueOf(owner.partType)), 0, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return parts;
		}
		
	}
}
