/*
 * Lists the social platforms that the string resource wb_snames enables, one row each with a logo,
 * title, nickname and a bind or unbind button. Rows are built as maps from the per-platform marks
 * that DBHelper.select_weibomar returns. Each button gets a BindClickListener, which starts a bind
 * or an unbind. UnbindHandler, kept in the handler field, receives unbind results and calls
 * refresh to re-read the database and redraw. The static uiHandler is shared with the listener and
 * the handler for spinner messages.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.DrawableResIds;
import com.ellavel.LayoutIds;
import com.ellavel.StringIds;
import com.ellavel.ViewIds;
import com.ellavel.cache.PushUtils;
import com.utils.FinalVariable;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiboManageAdapter extends BaseAdapter
{

	public LayoutInflater inflater;
	public DBHelper db;
	public Activity activity;
	public List items;
	/**
	 * Platforms are matched as substrings of this text with indexOf.
	 */
	public String snames;
	/**
	 * Maps each platform name to a map that holds "mark" and "username", and loadItems reads an
	 * entry for every platform listed in snames.
	 */
	public Map weiboMarks = null;
	public String uid;
	public Map extraMarks = new HashMap();
	/**
	 * Base bind page, to which BindClickListener appends "&uid=" and "&sname=".
	 */
	public static String bindUrl = "http://push.cms.shareapp.example/wb/bind_v2.php?pid=" + FinalVariable.pid + "&cid=3";
	static String renrenBindUrl = "http://push.cms.shareapp.example/wb/renren/bind_v2.php?pid=" + FinalVariable.pid + "&cid=3";
	/**
	 * This field is static, so the handler passed to the most recently built adapter is the one
	 * that receives loading messages.
	 */
	public static Handler uiHandler;

	public WeiboManageAdapter(Activity activity, Handler uiHandler)
	{
		inflater = LayoutInflater.from(activity);
		db = DBHelper.getDBHelper();
		this.activity = activity;
		WeiboManageAdapter.uiHandler = uiHandler;

		snames = activity.getResources().getString(StringIds.wb_snames);
		weiboMarks = db.select_weibomar();
		uid = PerfHelper.getStringData("set_user");
		// An empty stored user id triggers registration, then the preference is read again, and it
		// may still be empty if registration failed.
		if ("".equals(uid))
		{
			try
			{
				PushUtils.registerUid(FinalVariable.pid, activity);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			uid = PerfHelper.getStringData("set_user");
		}
		loadItems();
	}

	/**
	 * Reads the database directly rather than the cached items, so the answer reflects an unbind
	 * that finished before refresh ran.
	 */
	public String getMark(String sname)
	{
		WeiboUserInfo info = db.select_one(sname);
		return info.mark;

	}

	/**
	 * Rebuilds items from scratch in the fixed order sina, qq, 163, sohu, renren, whatever order
	 * snames uses. For example, snames "renren,sina" gives two rows: sina first, then renren.
	 */
	public List loadItems()
	{
		items = new ArrayList();
		// The first map is used for sina without a new allocation, and every later platform
		// allocates its own map.
		Map item = new HashMap();
		if (snames.indexOf("sina") != -1)
		{
			Map sina = (Map) weiboMarks.get("sina");
			item.put("title", "新浪微博");
			item.put("sname", "sina");
			item.put("img", DrawableResIds.sina_logo);
			item.put("mark", sina.get("mark"));
			item.put("nic", sina.get("username"));
			items.add(item);
		}
		if (snames.indexOf("qq") != -1)
		{
			Map qq = (Map) weiboMarks.get("qq");
			item = new HashMap();
			item.put("title", "腾讯微博");
			item.put("sname", "qq");
			item.put("img", DrawableResIds.qq_logo);
			item.put("mark", qq.get("mark"));
			item.put("nic", qq.get("username"));
			items.add(item);
		}
		if (snames.indexOf("163") != -1)
		{
			Map wy = (Map) weiboMarks.get("163");
			item = new HashMap();
			item.put("title", "网易微博");
			item.put("sname", "163");
			item.put("img", DrawableResIds.wy_logo);
			item.put("mark", wy.get("mark"));
			item.put("nic", wy.get("username"));
			items.add(item);
		}
		if (snames.indexOf("sohu") != -1)
		{
			Map sohu = (Map) weiboMarks.get("sohu");
			item = new HashMap();
			item.put("title", "搜狐微博");
			item.put("sname", "sohu");
			item.put("img", DrawableResIds.sohu_logo);
			item.put("mark", sohu.get("mark"));
			item.put("nic", sohu.get("username"));
			items.add(item);
		}
		if (snames.indexOf("renren") != -1)
		{
			Map renren = (Map) weiboMarks.get("renren");
			item = new HashMap();
			item.put("title", "人人网");
			item.put("sname", "renren");
			item.put("img", DrawableResIds.renren_logo);
			item.put("mark", renren.get("mark"));
			item.put("nic", renren.get("username"));
			items.add(item);
		}
		return items;
	}

	/**
	 * Reloading the marks before loadItems is required, because loadItems only reads the cached
	 * weiboMarks.
	 */
	public void refresh()
	{
		weiboMarks = db.select_weibomar();
		loadItems();
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Row data is read from items directly, so getItem and getItemId carry no information.
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			holder = new ItemViewHolder();
			view = inflater.inflate(LayoutIds.wb_weiboguanli_list, null);
			holder.icon = (ImageView) view.findViewById(ViewIds.st_weibo_image);
			holder.titleView = (TextView) view.findViewById(ViewIds.st_weibo_title);
			holder.subtitleView = (TextView) view.findViewById(ViewIds.st_weibo_title2);
			holder.selectView = (ImageView) view.findViewById(ViewIds.st_weibo_xuanze);
			view.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder) view.getTag();
		}

		// BindClickListener reads this tag to know which platform's button was tapped.
		holder.selectView.setTag(((Map) items.get(position)).get("sname").toString());
		holder.icon.setBackgroundResource((Integer) ((Map) items.get(position)).get("img"));
		holder.subtitleView.setText(((Map) items.get(position)).get("nic").toString());
		holder.titleView.setText(((Map) items.get(position)).get("title").toString());
		// "true" shows the unbind button and "false" shows the bind button, while any other value
		// keeps whatever background the recycled view had.
		if (((Map) items.get(position)).get("mark").equals("true"))
		{
			holder.selectView.setBackgroundResource(DrawableResIds.wb_qxbangding_btn);

		}
		else if (((Map) items.get(position)).get("mark").equals("false"))
		{
			holder.selectView.setBackgroundResource(DrawableResIds.wb_bangding_btn);
		}
		// A new listener is attached on every bind, which replaces the one left on a recycled
		// view.
		holder.selectView.setOnClickListener(new BindClickListener(this));
		return view;
	}

	/**
	 * Shared by every getView call and overwritten each time, so it only holds the holder of the
	 * last row bound.
	 */
	public ItemViewHolder holder = null;
	private String tempName = "";

	/**
	 * Handles the results of unbind requests that BindClickListener starts with this adapter.
	 */
	public Handler handler = new UnbindHandler(this);

}
