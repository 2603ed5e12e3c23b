/*
 * Feeds a two-level list where each group part heads rows of child parts, each row laid out in
 * three fixed checkbox slots. The listeners created here call back into updateGroupCheckState and
 * setGroupChecked. Those methods keep each part's part_choise string, the selectedParts set and
 * the group flag in step, then refresh the list. Positions reach the listeners through view tags,
 * so groups and children must stay index-aligned: children.get(n) is the list of PartRow under
 * groups.get(n).
 */
package com.ellavel.nfrwzk.function;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

// 离线阅读栏目选择的二级列表适配器
public class PartExpandableAdapter extends BaseExpandableListAdapter {
	final OfflineReadingActivity activity;
	public PartExpandableAdapter(OfflineReadingActivity activity, Activity context, ArrayList groups,
			ArrayList children) {
		this.activity = activity;
		this.children = children;
		this.groups = groups;
		this.context = context;
		children.size();
		// The set starts empty; in this adapter it changes only through the toggle listeners and
		// setGroupChecked, not from parts already flagged "true".
		selectedParts = new HashSet();
	}

	public boolean selectAll = false;
	Activity context;
	/**
	 * Child Part objects currently checked; being a set, a part added twice is held once.
	 * SubmitSelectionListener reads it to build the download id list.
	 */
	Set selectedParts;
	ArrayList groups;
	ArrayList children;

	public Object getChild(int groupPosition, int childPosition) {
		return ((ArrayList<PartRow>) children.get(groupPosition))
				.get(childPosition);
	}

	/**
	 * Ids are plain positions, which is why hasStableIds returns false.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.offline_listitem_child, null);
		}
		View[] rows = { convertView.findViewById(R.id.child_info_row1),
				convertView.findViewById(R.id.child_info_row2),
				convertView.findViewById(R.id.child_info_row3) };
		CheckBox[] checks = {
				(CheckBox) convertView.findViewById(R.id.child_info_check1),
				(CheckBox) convertView.findViewById(R.id.child_info_check2),
				(CheckBox) convertView.findViewById(R.id.child_info_check3) };
		TextView[] textViews = {
				(TextView) convertView.findViewById(R.id.child_info_text1),
				(TextView) convertView.findViewById(R.id.child_info_text2),
				(TextView) convertView.findViewById(R.id.child_info_text3) };
		// All three slots are hidden first because a recycled view may still show parts from a
		// longer row. INVISIBLE rather than GONE keeps each slot's space, so shorter rows keep the
		// same column layout.
		for (int i = 0; i < rows.length; i++) {
			rows[i].setVisibility(View.INVISIBLE);
		}
		PartRow row = (PartRow) ((ArrayList) children.get(groupPosition))
				.get(childPosition);
		// row.parts may hold at most three parts, one per slot, since rows[i] has only three
		// entries.
		for (int i = 0; i < row.parts.size(); i++) {
			Part p = (Part) row.parts.get(i);
			rows[i].setVisibility(View.VISIBLE);
			textViews[i].setText(p.part_name);
			if ("true".equals(p.part_choise)) {
				checks[i].setChecked(true);
			} else {
				checks[i].setChecked(false);
			}
			// The format is group_child_slot_kind, e.g. "2_0_1_1" for the row and "2_0_1_2" for
			// its checkbox; the listeners parse the first three fields.
			rows[i].setTag(groupPosition + "_" + childPosition + "_" + i + "_1");
			checks[i].setTag(groupPosition + "_" + childPosition + "_" + i
					+ "_2");//其中1表示本行，2表示选择框。
			// New listeners are set on every bind and replace those left on a recycled view.
			checks[i].setOnClickListener(new ChildCheckListener(
					this));
			rows[i].setOnClickListener(new ChildRowClickListener(
					this));

		}
		return convertView;

	}
	


	public int getChildrenCount(int groupPosition) {
		return ((ArrayList) children.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.offline_listitem_group, null);
		}
		final Part p = (Part) groups.get(groupPosition);
		TextView text = (TextView) convertView
				.findViewById(R.id.offline_group_name);
		text.setText(p.part_name);

		ImageView image = (ImageView) convertView
				.findViewById(R.id.offline_group_icon);
		//若该part有子级part，则显示组视图右侧的箭头；若有箭头，根据是否是展开的， 显示不同的箭头；若没有子级，隐藏视图
		if (children.get(groupPosition)!= null &&  ((ArrayList)children.get(groupPosition)).size()>0) {
			image.setVisibility(View.VISIBLE);
			if(isExpanded)
			{
				image.setImageResource(R.drawable.down);
			}
			else
			{
				image.setImageResource(R.drawable.right);
			}
		} else {
			image.setVisibility(View.GONE);
		}
		CheckBox check = (CheckBox) convertView
				.findViewById(R.id.offline_group_select);
		if ("true".equals(p.part_choise)) {
			check.setChecked(true);
		} else {
			check.setChecked(false);
		}
		
		// The tag holds the part id, but GroupCheckListener works from groupPosition instead.
		check.setTag(p.part_sa);
		check.setOnClickListener(new GroupCheckListener(this, groupPosition));
		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Sets the group's flag to "true" only when every child part in every row is "true". The inner
	 * break plus the outer flag check stop at the first unchecked part. A group with no children
	 * comes out "true" because flag is never cleared.
	 */
	final void updateGroupCheckState(int groupPosition)
	{
		boolean flag = true;
		Iterator i = ((ArrayList)children.get(groupPosition)).iterator();
		while(i.hasNext())
		{
			PartRow row = (PartRow)i.next();			
			for(Iterator j = row.parts.iterator(); j.hasNext();)
			{
				Part p = (Part)j.next();
				if(!"true".equals(p.part_choise))
				{
					flag = false;
					break;
				}
			}
			if(!flag){
				break;
			}
		}

		if(flag){
			((Part)groups.get(groupPosition)).part_choise = "true";
		}else
		{
			((Part)groups.get(groupPosition)).part_choise = "false";
		}
		// Redraws the group views so the group checkbox shows the new flag.
		notifyDataSetChanged();
	}
	
	/**
	 * Forces every child part of the group to the given state and adds each to selectedParts or
	 * removes it. The group's own flag is not touched here; GroupCheckListener sets it before
	 * calling.
	 */
	final void setGroupChecked(int groupPosition, boolean checked)
	{
		if(checked)
		{
			Iterator i = ((ArrayList)children.get(groupPosition)).iterator();
			while(i.hasNext())
			{
				PartRow row = (PartRow)i.next();				
				for(Iterator j = row.parts.iterator(); j.hasNext();)
				{
					Part p = (Part)j.next();
					p.part_choise = "true";
					selectedParts.add(p);
				}
			}
		}else
		{
			Iterator i = ((ArrayList)children.get(groupPosition)).iterator();
			while(i.hasNext())
			{
				PartRow row = (PartRow)i.next();
				for(Iterator j = row.parts.iterator(); j.hasNext();)
				{
					Part p = (Part)j.next();
					p.part_choise = "false";
					selectedParts.remove(p);
				}
			}
		}
		notifyDataSetChanged();
	}
	


}
