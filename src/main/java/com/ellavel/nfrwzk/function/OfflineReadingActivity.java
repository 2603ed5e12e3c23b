/*
 * Shows a two-level list of columns for offline reading. Each entry of the part_arrays resource is
 * a group, and its stored parts, cut into rows of three, are its children. setupViews must run
 * before loadParts, because loadParts attaches the footer and adapter to the list view that
 * setupViews finds. The footer's update button, the quit button and group clicks each get their
 * own listener.
 */
package com.ellavel.nfrwzk.function;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.R;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.List;

public class OfflineReadingActivity extends Activity {

	ArrayList group;
	private View footer;

	private ExpandableListView listview;
	private ArrayList child;
	PartExpandableAdapter list_adapter;
	View help;
	private ImageView helpImage;

	private void setupViews() {
		// The help overlay shows only while offline_help is false, and the flag is set at once, so
		// it appears on the first visit only.
		if (!PerfHelper.getBooleanData("offline_help")) {
			help = findViewById(R.id.help);
			helpImage = (ImageView) findViewById(R.id.help_image);
			help.setVisibility(View.VISIBLE);
			PerfHelper.setInfo("offline_help", true);
			helpImage.setOnClickListener(new OfflineHideHelpClickListener(this));

		}
		listview = (ExpandableListView) this
				.findViewById(R.id.partExpandableListView);
		listview.setOnGroupClickListener(new GroupClickListener(this));
		footer = LayoutInflater.from(this).inflate(
				R.layout.activity_article_sub_footer, null);
		footer.findViewById(R.id.update).setOnClickListener(new SubmitSelectionListener(this));
		findViewById(R.id.quit).setOnClickListener(new OfflineCloseClickListener(this));
	}

	/**
	 * Flips the group at index between expanded and collapsed.
	 */
	final void toggleGroup(int index) {
		if (listview.isGroupExpanded(index)) {
			listview.collapseGroup(index);
		} else {
			listview.expandGroup(index);
		}
	}

	/**
	 * Cuts list into consecutive PartRows of rowSize items and puts any remainder in a last,
	 * shorter row: 7 items with rowSize 3 give rows of 3, 3 and 1. An empty list gives no rows,
	 * and rowSize must be above 0 to avoid division by zero. Each row holds a subList view of
	 * list, not a copy.
	 */
	private ArrayList partitionList(List list, int rowSize) {

		ArrayList ex_resluts = new ArrayList();

		int total = list.size();
		int row = total / rowSize;

		for (int i = 0; i < row; i++) {
			PartRow pj = new PartRow(this);
			pj.parts = list.subList(i * rowSize, (i + 1) * rowSize);
			ex_resluts.add(pj);
		}
		int flag = total % rowSize;
		if (flag != 0) {
			PartRow pj = new PartRow(this);
			pj.parts = list.subList((total / rowSize) * rowSize, total);
			ex_resluts.add(pj);
		}
		return ex_resluts;
	}

	private void loadParts() {
		List<Part> lDatas;
		DBHelper dbhelper = DBHelper.getDBHelper();
		group = new ArrayList();
		child = new ArrayList();
		String[] parts = getResources().getStringArray(R.array.part_arrays);
		for (int i = 0, l = parts.length; i < l; i++) {
			Part pt = new Part();
			// Each entry is split on commas into name and type, so it needs at least one comma.
			String[] p = parts[i].split(",");
			pt.part_name = p[0];
			pt.part_index = i;
			pt.part_sa = p[1];
			pt.part_choise = "false";
			// group and child are added only after the select succeeds, so the two lists stay the
			// same length. A column whose select fails is skipped, but part_index still records
			// its array position.
			try {
				lDatas = dbhelper.select("part_list", Part.class, "part_type='"
						+ pt.part_sa + "'", 0, 100);
				group.add(pt);
				child.add(partitionList(lDatas, 3));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The footer is added before setAdapter, the order that older ListView versions require.
		listview.addFooterView(footer);
		list_adapter = new PartExpandableAdapter(this, this, group, child);
		listview.setAdapter(list_adapter);
		listview.expandGroup(0);
		list_adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_part_manage);
		setupViews();
		loadParts();
	}

}
