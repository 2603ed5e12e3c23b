/*
 * Fetches JSON lists by posting an empty form through fetchBody, turns each entry into a Listitem
 * or PicListItem, and writes the rows to local tables through the shared DBHelper. On refresh, the
 * article and home parsers first delete the cached rows in their scope, but only when the new list
 * has entries, so an empty reply keeps the old cache. postAndMap maps a JSON object onto a class's
 * public fields and rethrows any failure through sneakyThrow.
 */
package com.ellavel.cache;

import com.ellavel.entity.Data;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicListItem;
import com.utils.MySSLSocketFactory;
import com.utils.cache.DBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析接口返回的List数据，并写入本地数据库缓存
 */
public class ListParser {
	/**
	 * Expects an object with a "list" array and an optional "head" object. The head becomes
	 * data.obj and a listitemhead row, the entries become data.list and listitemarticle rows, and
	 * all of them are tagged with cid.
	 */
	public static Data parseArticleList(String url, String cid, boolean refresh) throws IllegalAccessException, JSONException {
		DBHelper dbHelper = DBHelper.getDBHelper();
		
		String json = fetchBody(url);
		JSONObject jsonObject = new JSONObject(json);
		JSONArray jsonArray = jsonObject.getJSONArray("list");
		

		Data data = new Data();
		List<Listitem> items = new ArrayList<Listitem>();
		int length = jsonArray.length();
		
		/**
		 * 分类的刷新，直接删除以前缓存的数据，添加新加去的数据
		 */
		if (refresh && length > 0) {
			// Deletion is limited to this cid, so cached rows of other categories stay.
			LocalDataStore.deleteFavorite("listitemhead", "cid=?", new String[] { cid });
			LocalDataStore.deleteFavorite("listitemarticle", "cid=?", new String[] { cid });
		}
		try {
			// Any failure in the head, such as a missing head or field, is printed and skipped;
			// data.obj stays null and the list is still parsed. A missing icon alone is ignored
			// and leaves the default empty icon.
			JSONObject jsonObject_1 = jsonObject.getJSONObject("head");
			Listitem item = new Listitem();
			item.cid = cid;
			item.nid = jsonObject_1.getString("id");
			// Straight single quotes are replaced with ‘ so that the stored text has no '
			// character.
			item.title = jsonObject_1.getString("title").replaceAll("'", "‘");
			item.des = jsonObject_1.getString("des");
			try{
				item.icon = jsonObject_1.getString("icon");
			}catch(Exception e){
				
			}
			// n_mark becomes nid + "_" + cid; for example, id "12" in category "3" gives "12_3".
			item.getMark();
			item.ishead = "true";

			data.obj = item;
			dbHelper.insertObject(item, "listitemhead");

		} catch (Exception e) {

			e.printStackTrace();
		}
		for (int i = 0; i < length; i++) {
			Listitem item = new Listitem();
			JSONObject object = jsonArray.getJSONObject(i);
			item.cid = cid;
			item.nid = object.getString("id");
			item.title = object.getString("title").replaceAll("'", "‘");
			// The optional fields share one try and are read in order, so a failure keeps what was
			// set before it: an entry with des and adddate but no icon keeps both and has an empty
			// icon.
			try {
				if(object.has("des"))item.des = object.getString("des").replaceAll("'", "‘");
				if(object.has("adddate"))item.u_date = object.getString("adddate"); //u_date不是当前时间，adddate时间
				item.icon = object.getString("icon");
			} catch (Exception e) {

			}
			
			item.getMark();
			items.add(item);
		}
		data.list = items;

		dbHelper.insert(items, "listitemarticle", Listitem.class);
		return data;
	}

	/**
	 * Expects a top-level array. Items get no cid, so getMark yields nid followed by "_", for
	 * example "7_".
	 */
	public static Data parseHomeList(String url, boolean refresh) throws IllegalAccessException, JSONException {
		DBHelper dbHelper = DBHelper.getDBHelper();
		
		String json = fetchBody(url);
		Data data = null;
		// If 无 appears anywhere in the body, nothing is parsed, deleted or inserted, and null is
		// returned.
		if (json.indexOf("无")==-1) {
			JSONArray jsonArray = new JSONArray(json);
			data = new Data();
			List<Listitem> items = new ArrayList<Listitem>();
			int length = jsonArray.length();
			
			/**
			 * 分类的刷新，直接删除以前缓存的数据，添加新加去的数据
			 */
			if (length > 0 && refresh) {
				// A null where clause deletes every listitemhome row, because the home list has no
				// category scope.
				LocalDataStore.deleteFavorite("listitemhome", null, null);
			}
			for (int i = 0; i < length; i++) {
				Listitem item = new Listitem();
				JSONObject object = jsonArray.getJSONObject(i);
				item.nid = object.getString("id");
				item.title = object.getString("title");
				// des, icon and adddate are required; if one is missing, a JSONException leaves
				// the method before any row is inserted.
				item.des = object.getString("des").replaceAll("'", "‘");
				item.icon = object.getString("icon");
				item.u_date = object.getString("adddate");
				try {
					item.sugfrom = object.getInt("sugfrom");
				} catch (Exception e) {
				}
				try {
					item.author = object.getString("author");
				} catch (Exception e) {
				}
				item.getMark();
				items.add(item);
			}
			data.list = items;
			dbHelper.insert(items, "listitemhome", Listitem.class);
		}
		return data;
	}

	
	
	
	/**
	 * post 表单给服务器,返回json数据,并且转换为Object
	 */
	public static Object postAndMap(String url, List<? extends NameValuePair> params, Class T) {
		try {
			HttpClient httpclient = MySSLSocketFactory.getNewHttpClient();
			HttpPost httpost = new HttpPost(url);
			HttpEntity entity = null;
			entity = new UrlEncodedFormEntity(params, "utf-8");
			httpost.setEntity(entity);
			// 发出请求
			HttpResponse response = httpclient.execute(httpost);
			// 请求结果处理
			entity = response.getEntity();
			// 通过EntityUtils中的toString方法将结果转换为字符串
			String json = EntityUtils.toString(entity, "utf-8");
			// Fills only the public Integer and String fields, from the JSON key equal to the
			// field name in lower case, so a field Title reads "title". A missing key throws.
			Object obj = T.newInstance();
			Field[] fields = T.getFields();
			JSONObject jsonObject = new JSONObject(json);
			if (fields != null && fields.length > 0) {
				for (Field field : fields) {
					if (field.getType().getSimpleName().equals("Integer")) {
						field.set(obj, jsonObject.get(field.getName().toLowerCase()));
					} else if (field.getType().getSimpleName().equals("String")) {
						field.set(obj, jsonObject.getString(field.getName().toLowerCase()));
					}
				}
			}
			httpclient.getConnectionManager().shutdown();
			return obj;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * post 空表单给服务器,返回json数据
	 */
	public static String fetchBody(String url) {
		return PushUtils.postForm(url, new ArrayList<NameValuePair>());
	}

	/**
	 * 资讯 图片新闻
	 * 
	 * @param s
	 *            接口地址
	 * @param nid
	 * @return
	 * @throws IllegalAccessException
	 * @throws JSONException
	 */

	public static ArrayList<PicListItem> parsePicList(String s, String nid) throws IllegalAccessException, JSONException {

		DBHelper dbHelper = DBHelper.getDBHelper();

		String json = fetchBody(s);
		JSONArray jsonArray = new JSONArray(json);
		ArrayList<PicListItem> gallist = new ArrayList<PicListItem>();
		int length = jsonArray.length();
		for (int i = 0; i < length; i++) {
			PicListItem items = new PicListItem();
			JSONObject object = jsonArray.getJSONObject(i);
			items.nid = nid;
			items.des = object.getString("des").replaceAll("'", "‘");
			items.icon = object.getString("icon");
			if(object.has("author"))items.author = object.getString("author").replaceAll("'", "‘");
			items.title = object.getString("title").replaceAll("'", "‘");
			// icon and nid are joined with no separator: "a.jpg" and "5" give "a.jpg5".
			items.n_mark = items.icon + nid;

			gallist.add(items);
		}
		dbHelper.insert(gallist, "listitempicitem", PicListItem.class);
		return gallist;
	}
	
	/**
	 * 发送 local_tip 请求
	 */
    public static void sendLocalTip() {
		// Posts only action=local_tip and ignores the reply; exceptions are printed, not thrown.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("action", "local_tip"));
		try {
			PushUtils.postForm("http://dbms.example/api/dbms2.php", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 不包装，原样抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original throwable, checked or not, leaves
		// unchanged. Callers write throw sneakyThrow(e) so the compiler sees the path end.
		throw (T) thrown;
	}
}
