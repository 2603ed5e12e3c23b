/*
 * Fetches one page of list records by form POST, turns each JSON object into a new entityClass
 * instance by reflection, and can also store the result in the local database. Callers fill the
 * public fields before calling load, which sends the request through PushUtils.postForm and hands
 * the body to parseResponse. parseResponse runs parseList and then, if cacheEnabled, inserts the
 * items into tableName.
 */
package com.ellavel.cache;

import com.ellavel.StringIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Data;
import com.utils.cache.DBHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDataRequest {
	public Class entityClass;
	public String tableName;
	public String action;
	public int page;
	public int pageSize;
	public String sort;
	@SuppressWarnings("rawtypes")
	public Map field2key;
	public boolean cacheEnabled;

	public Data load(String apiUrl) {
		if (apiUrl == null) {
			// A null path falls back to the default endpoint, which is appended to the base URL
			// read from resources.
			apiUrl = "/api_v2.php";
		}
		String url = ShareApplication.instance.getResources().getString(
				StringIds.main_url)
				+ apiUrl;
		List<BasicNameValuePair> args = new ArrayList<BasicNameValuePair>();

		args.add(new BasicNameValuePair("action", action));
		// Pages are zero-based: page 2 with pageSize 20 sends offset 40 and count 20.
		args.add(new BasicNameValuePair("offset", page * pageSize + ""));
		args.add(new BasicNameValuePair("count", pageSize + ""));
		args.add(new BasicNameValuePair("sa", sort));
		String json = PushUtils.postForm(url, args);
		return parseResponse(json);
	}

	/**
	 * One element missing a mapped key, or a mapped field that is not public, throws and aborts
	 * the whole list; entityClass needs a public no-argument constructor.
	 */
	public ArrayList parseList(JSONArray array) throws IllegalAccessException,
			InstantiationException, NoSuchFieldException, JSONException {
		int len = array.length();
		ArrayList items = new ArrayList();
		for (int i = 0; i < len; i++) {
			JSONObject onester = array.getJSONObject(i);
			Object item = entityClass.newInstance();
			Iterator it = field2key.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Field f = entityClass.getField((String) entry.getKey());
				String value = onester.getString((String) entry.getValue());
				f.set(item, value);
			}
			items.add(item);
		}
		return items;
	}

	public Data parseResponse(String json) {
		try {
			JSONObject resobj = new JSONObject(json);
			ArrayList items = parseList(resobj.getJSONArray("list"));
			if (cacheEnabled) {
				// A failed cache insert is only logged, so the parsed data is still returned.
				try {
					DBHelper dbhelper = DBHelper.getDBHelper();
					dbhelper.insert(items, tableName, entityClass);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Data data = new Data();
			data.list = items;
			return data;
		} catch (Exception e) {
			// Parse and reflection failures are rethrown unchanged but without a throws clause, so
			// callers receive the original exception type.
			throw sneakyThrow(e);
		}

	}

	/**
	 * The cast to T is erased, so the checked throwable escapes as is; the RuntimeException return
	 * type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		throw (T) t;
	}
}
