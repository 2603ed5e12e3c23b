/*
 * Converts generic list data into picture items and loads a picture list page. It reads first from
 * the listitempicitem table through DBHelper, and falls back to ContentLoader only when that read
 * returns no rows.
 */
package com.ellavel.app.picture;

import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.entity.PicListItem;
import com.utils.cache.DBHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PicListLoader extends LocalDataStore {

	/**
	 * Builds one new PicItem per Listitem in order, and stores each item's author in other.
	 */
	public static Data toPicData(Data d) {
		List<Listitem> list = d.list;
		List<PicItem> list2 = new ArrayList<PicItem>();
		for (Listitem listitem : list) {
			PicItem picitem = new PicItem();
			picitem.nid = listitem.nid;
			picitem.title = listitem.title;
			picitem.icon = listitem.icon;
			picitem.n_mark = listitem.n_mark;
			picitem.des = listitem.des;
			picitem.cid = listitem.cid;
			picitem.other = listitem.author;
			list2.add(picitem);
		}
		Data detailData = new Data();
		detailData.list = list2;
		// The original Data is kept in obj, so fields that were not copied stay reachable.
		detailData.obj = d;
		return detailData;
	}
	
	/**
	 * 读取图片链接
	 * 
	 * @param url
	 * @param nid
	 * @param page
	 * @param count
	 * @return
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws JSONException
	 */
	public  static List loadPicList(String url, String nid, int page, int count)
			throws IllegalAccessException, InstantiationException, JSONException {
		// quotes are doubled so the nid cannot break out of the SQL literal
		ArrayList list=DBHelper.getDBHelper().select("listitempicitem", PicListItem.class, "nid='"+String.valueOf(nid).replace("'", "''")+"'", page, count);
		// An empty local result triggers the remote load, and a non-empty one is returned as it
		// is.
		if(list.size()==0){			
		// The offset is page times count, so page 2 with count 10 gives offset=20. The nid is
		// appended straight after url.
		List al= ContentLoader.loadPicList(url + nid + "&offset=" + (page * count) + "&count=" + count, nid);			
		return al;
		}else{
			return list;
		}
	}

}
