/*
 * Static helpers that read list pages from the local database through DBHelper, fall back to
 * ListParser or WeiboApi for remote data in some cases, and record read and favorite state. Every
 * string concatenated into a SQL condition or statement goes through escapeSql first. A category
 * or table name starting with "AbsFavoritesActivity" marks favorites: the cached list readers
 * return null for it, while getFavoritesOrRemote strips the prefix and reads the remaining table
 * name. Most readers return null instead of an empty Data, so callers can tell that nothing is
 * cached.
 */
package com.ellavel.cache;

import com.ellavel.entity.Data;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicListItem;
import com.ellavel.weibo.WeiboApi;
import com.utils.cache.DBHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class LocalDataStore {
	public static long countItems(String tableName, String category) {
		return DBHelper.getDBHelper().counts(tableName, category);
	}

	public static Data getHomeList(int page, int pageSize)
			throws IllegalAccessException, InstantiationException {
		String tableName = "listitemhome";
		ArrayList items = DBHelper.getDBHelper().select(tableName, Listitem.class,
				null, page, pageSize);
		// An empty page gives null, not a Data with an empty list.
		if (items.size() == 0) {
			return null;
		}
		Data data = new Data();
		data.list = items;
		return data;
	}

	public static Data getArticleList(String cid, int page, int pageSize)
			throws IllegalAccessException, InstantiationException {
		DBHelper dbhelper = DBHelper.getDBHelper();

		// Favorite categories are not served from these tables; null tells the caller there is no
		// cached data.
		if (cid.startsWith("AbsFavoritesActivity")) {
			return null;
		}

		// The head row from select_Obj_last may be absent; it is carried in data.obj next to the
		// page of articles.
		Listitem head = (Listitem) dbhelper.select_Obj_last("listitemhead",
				Listitem.class, "cid='" + escapeSql(cid) + "'");

		ArrayList items = dbhelper.select("listitemarticle",
				Listitem.class, "cid='" + escapeSql(cid) + "'", page, pageSize);

		if (items.size() == 0) {
			return null;
		}
		Data data = new Data();
		data.list = items;
		data.obj = head;
		return data;
	}

	public static Data getPagedData(String pageRequest, int size, int i,
			boolean isroot, int drop_page_size) throws IllegalAccessException,
			JSONException {
		// The offset is size*i minus drop_page_size and the count is i itself: size 3, i 10 and
		// drop 5 give offset 25 and count 10.
		pageRequest = pageRequest + "&offset="
				+ (size * i - drop_page_size) + "&count=" + i;
		Data data = ListParser.parseHomeList(pageRequest, isroot);
		return data;
	}

	public static Data getLocalList(String tableName, String cid, int page, int pageSize,
			Class entity) {
		DBHelper dbhelper = DBHelper.getDBHelper();

		if (cid.startsWith("AbsFavoritesActivity")) {
			return null;
		}
		try {
			ArrayList items = dbhelper.select(tableName, entity, "cid='" + escapeSql(cid) + "'",
					page, pageSize);
			if (items.size() == 0) {
				return null;
			}
			Data data = new Data();
			data.list = items;
			return data;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Data getFavoritesOrRemote(String request_url, String tableName,
			int offset, int count, boolean isroot, String positionTag)
			throws IllegalAccessException, InstantiationException,
			JSONException {
		Data data = null;
		if (tableName.startsWith("AbsFavoritesActivity")) {
			tableName = tableName.replace("AbsFavoritesActivity", "");
			DBHelper dbhelper = DBHelper.getDBHelper();
			// Unlike the other readers here, an empty favorites table still yields a Data whose
			// list is empty.
			ArrayList items = dbhelper.select(tableName, Listitem.class, null,
					offset, count);
			data = new Data();
			data.list = items;
		} else {
			// The remote offset is scaled by count: offset 2 with count 10 requests offset 20 and
			// count 10.
			String url = request_url + tableName + "&offset=" + (offset * count)
					+ "&count=" + count;

			data = ListParser.parseArticleList(url, tableName, isroot);
		}
		return data;
	}

	public static List getPicList(String request_url, String nid, int page,
			int pageSize) throws IllegalAccessException, InstantiationException,
			JSONException {
		DBHelper dbhelper = DBHelper.getDBHelper();
		ArrayList items = dbhelper.select("listitempicitem", PicListItem.class,
				"nid='" + escapeSql(nid) + "'", page, pageSize);

		// The network is used only when the cache holds no pictures for this nid on the requested
		// page.
		if (items.size() == 0) {
			String url = request_url + nid + "&offset=" + (page * pageSize)
					+ "&count=" + pageSize;
			return ListParser.parsePicList(url, nid);
		}
		return items;
	}

	public static void markRead(String nid) {
		String readSql = "insert into readitem (nid) values('" + escapeSql(nid) + "');";
		DBHelper dbhelper = DBHelper.getDBHelper();
		dbhelper.insertRead(readSql);
	}

	public static void updateFavorite(String tableName, String ac, String nid,
			String image) {
		DBHelper dbhelper = DBHelper.getDBHelper();
		dbhelper.updateac(tableName, ac, nid, image);
	}

	public static void deleteFavorite(String tableName, String uid,
			String[] tnidsd) {
		DBHelper dbhelper = DBHelper.getDBHelper();
		dbhelper.delete_fav(tableName, uid, tnidsd);
	}

	public static Data getWeiboList(String request_url, String cid,
			int offset,int count) throws ParseException, JSONException {

		// Weibo paging is one-based, so offset 0 requests page 1.
		String push_url = request_url + cid 
		+ "&page=" + (offset+1) + "&count=" + count;
		Data data = new Data();
		data.list = WeiboApi.parseStatuses(push_url);
		return data;
	}

	// doubles single quotes so a value cannot end the SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
