/*
 * Builds the rows of the binding list and binds them to views. loadItems makes one map per service
 * found in snames, always in the order sina, qq, 163, sohu, renren, nfrwzk whatever the order in
 * snames, and copies each service's mark and username from weiboMarks. getView fills
 * weibo_bangding_item through an ItemViewHolder, chooses the button image by mark, and tags the
 * button with sname, which BindClickListener reads to pick the service.
 */
package com.ellavel.nfrwzk.weibo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.nfrwzk.R;
import com.ellavel.weibo.ItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiboBindAdapter extends com.ellavel.weibo.WeiboManageAdapter {
	
	
	public WeiboBindAdapter(Activity activity, Handler hd) {
		super(activity, hd);
	}

	@Override
	public List loadItems() {
		// items is rebuilt from scratch on each call rather than appended to.
		items = new ArrayList();

		if (snames.indexOf("sina") != -1) {
			// Each service listed in snames needs an entry in weiboMarks, and that entry's mark
			// and username are copied as they are.
			Map wblist = (Map) weiboMarks.get("sina");
			Map item1 = new HashMap();
			item1.put("title", "分享到新浪微博");
			item1.put("sname", "sina");
			item1.put("img", R.drawable.sina);
			// getView compares the mark with the strings "true" and "false".
			item1.put("mark", wblist.get("mark"));
			item1.put("nic", wblist.get("username"));
			items.add(item1);
		}
		if (snames.indexOf("qq") != -1) {
			Map wblist = (Map) weiboMarks.get("qq");
			Map item1 = new HashMap();
			item1.put("title", "分享到腾讯微博");
			item1.put("sname", "qq");
			item1.put("img", R.drawable.tenxun);
			item1.put("mark", wblist.get("mark"));
			item1.put("nic", wblist.get("username"));
			items.add(item1);
		}
		if (snames.indexOf("163") != -1) {
			Map wblist = (Map) weiboMarks.get("163");
			Map item1 = new HashMap();
			item1.put("title", "网易微博");
			item1.put("sname", "163");
			item1.put("img", R.drawable.netease);
			item1.put("mark", wblist.get("mark"));
			item1.put("nic", wblist.get("username"));
			items.add(item1);
		}
		if (snames.indexOf("sohu") != -1) {
			Map wblist = (Map) weiboMarks.get("sohu");
			Map item1 = new HashMap();
			item1.put("title", "搜狐微博");
			item1.put("sname", "sohu");
			item1.put("img", R.drawable.sohu);
			item1.put("mark", wblist.get("mark"));
			item1.put("nic", wblist.get("username"));
			items.add(item1);
		}
		if (snames.indexOf("renren") != -1) {
			Map wblist = (Map) weiboMarks.get("renren");
			Map item1 = new HashMap();
			item1.put("title", "分享到人人网");
			item1.put("sname", "renren");
			item1.put("img", R.drawable.renren);
			item1.put("mark", wblist.get("mark"));
			item1.put("nic", wblist.get("username"));
			items.add(item1);
		}
		//本应用自己的账号
		if(snames.indexOf("nfrwzk")!=-1){
			Map wblist = (Map) weiboMarks.get("nfrwzk");
			Map item1 = new HashMap();
			item1.put("title", "示例杂志");
			item1.put("sname", "nfrwzk");
			item1.put("img", R.drawable.icon);
			item1.put("mark", wblist.get("mark"));
			item1.put("nic", wblist.get("username"));
			items.add(item1);
		}
		return items;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ItemViewHolder();
			// The row layout is inflated without a parent.
			convertView = inflater.inflate(R.layout.weibo_bangding_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.weibo_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.weibo_account);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.weibo_nickname);
			holder.selectView = (ImageView) convertView
					.findViewById(R.id.weibo_select);
			convertView.setTag(holder);
		} else {
			// Recycled rows reuse their holder, so every field is set again below.
			holder = (ItemViewHolder) convertView.getTag();
		}
		// The tag is the service name that BindClickListener switches on.
		holder.selectView.setTag(((Map) items.get(position)).get("sname").toString());
		holder.icon.setBackgroundResource((Integer) ((Map) items.get(position))
				.get("img"));
		holder.subtitleView.setText(((Map) items.get(position)).get("nic").toString());
		holder.titleView.setText(((Map) items.get(position)).get("title").toString());
		// "true" shows login_bt and "false" shows unlogin_bt.
		if (((Map) items.get(position)).get("mark").equals("true")) {
			holder.selectView.setBackgroundResource(R.drawable.login_bt);
		} else if (((Map) items.get(position)).get("mark").equals("false")) {
			holder.selectView.setBackgroundResource(R.drawable.unlogin_bt);
		}
		// A new listener is attached on every bind, and each one points back to this adapter.
		holder.selectView.setOnClickListener(new BindClickListener(this));
		return convertView;
	}
}
