package com.ellavel.nfrwzk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.List;

public class ListFragment_zl extends Fragment{
	BaodaoSecondView secondView;
	private List parts=new ArrayList();
	String partType;
	LinearLayout layout;
	private void setup() {
		
	}
	public void setPartType(String partType){
		this.partType=partType;
	}
	public static ListFragment_zl newInstance(String parttype){
		ListFragment_zl f=new ListFragment_zl();
		f.setPartType(parttype);
		return f;
	}
	@Override
	public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState) {
		// partType comes from the saved bundle only when newInstance did not set it. This happens
		// when the system recreates the fragment through its no-argument constructor.
		if ((partType==null) && (savedInstanceState != null) && (savedInstanceState.containsKey("ListFragment_zl:parttype"))) {
			partType=savedInstanceState.getString("ListFragment_zl:parttype");
		}
		// The tab view is built once and kept across view recreation, so its tabs and selection
		// survive.
		if(secondView == null){
			secondView = new BaodaoSecondView(this, getActivity());
			layout = new LinearLayout(getActivity());
			layout.addView(secondView);
			setup();
		}else{
			// secondView must be detached from the old layout first, because Android refuses to
			// add a view that still has a parent.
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
		// The "change_<partType>" flag is cleared before the rebuild, so one change triggers
		// exactly one reload.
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
}
