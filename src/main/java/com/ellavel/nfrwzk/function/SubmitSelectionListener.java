package com.ellavel.nfrwzk.function;

import android.view.View;

import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.service.OfflineDownloader;
import com.utils.Utils;

import java.util.Iterator;
import java.util.Set;

class SubmitSelectionListener implements View.OnClickListener{
final OfflineReadingActivity activity;
SubmitSelectionListener(OfflineReadingActivity activity)
{
	this.activity = activity;
}



@Override
public void onClick(View v) {
	// Builds a comma-terminated id list, e.g. parts "a" and "b" give "a,b,"; the order follows the
	// HashSet.
	StringBuilder builder = new StringBuilder("");
	//获得所选的子栏目的id
	Set set =activity.list_adapter. selectedParts;
	for(Iterator i = set.iterator(); i.hasNext();){
		Part p = (Part)i.next();
		builder.append(p.part_sa).append(",");
	}
	// Group 3 is added by its own flag rather than through selectedParts; at least four groups
	// must exist.
	if("true".equals(((Part)activity.group.get(3)).part_choise))
		builder.append("jingdian").append(",");
	// Nothing picked is refused here; the download would drop the last character of an empty list.
	if (builder.length() == 0) {
		Utils.showToast("请选择要下载的栏目！");
		return;
	}
	OfflineDownloader downloader = OfflineDownloader.getInstance();
	downloader.startDownload(builder.toString());
}
}
