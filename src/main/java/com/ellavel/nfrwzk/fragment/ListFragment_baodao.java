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

/**
 * Hosts a tab view of parts for one partType; the view object outlives view recreation so tab
 * state is kept.
 */
public class ListFragment_baodao extends Fragment {

	LinearLayout container;
	ListFragment_baodao$BaodaoSecondView secondView;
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

		// Only fills partType when newInstance did not, as when the system recreated the fragment
		// through the no-arg constructor.
		if (partType == null && savedInstanceState != null
				&& savedInstanceState.containsKey("ListFragment_baodao:parttype")) {
			partType = savedInstanceState.getString("ListFragment_baodao:parttype");
		}

		// secondView is created once. Later calls wrap it in a new LinearLayout after emptying the
		// old one, so it has no parent when added again.
		if (secondView == null) {
			secondView = new ListFragment_baodao$BaodaoSecondView(this, getActivity());
			this.container = new LinearLayout(getActivity());
			this.container.addView(secondView);
			initView();
		} else {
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
		// A "change_" + partType flag rebuilds the tabs once; it is cleared before the rebuild so
		// it fires only on this resume.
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
		outState.putString("ListFragment_baodao:parttype", partType);
	}

}
