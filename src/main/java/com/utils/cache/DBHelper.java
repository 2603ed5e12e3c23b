/*
 * Wraps one SQLite database, named after the application's package, behind a lazily built
 * singleton whose db field is reused by almost every method. Schema creation, upgrade and full
 * reset run SQL statement arrays read from application resources, so table layouts are kept
 * outside this class. Generic reflection helpers map an entity's public fields to lowercased
 * column names for inserts and selects, skipping c_id on insert so the table assigns it. Other
 * methods serve specific tables: a key/value article cache, app time records filtered by a mark
 * flag, part rows ordered by part_index, and per-service binding rows in weibomg. Most methods
 * open the database on first use when db is null, and close() clears db so the next call reopens
 * it.
 */
package com.utils.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ellavel.app.ShareApplication;
import com.ellavel.ArrayResIds;
import com.ellavel.entity.Part;
import com.ellavel.weibo.WeiboUserInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Single instance handed out by getDBHelper, built on its first call.
	 */
	private static DBHelper dbh;

	/**
	 * Handle shared by all methods; null until a method opens it or onCreate stores the one it
	 * receives, and reset to null by close().
	 */
	private SQLiteDatabase db;

	/**
	 * Evaluated when the class loads, so ShareApplication.instance must already be set before
	 * DBHelper is first touched; a package a.b gives the file name a.b_db.
	 */
	private static String DATABASE_NAME = ShareApplication.instance.getPackageName() + "_db";

	/**
	 * Passed to SQLiteOpenHelper; raising it makes the framework call onUpgrade on the next open.
	 */
	private static final int DATABASE_VERSION = 1;

	Context con;

	private DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		con = context;
	}

	/**
	 * Always builds with the application object, not a caller's context, so the shared helper is
	 * not tied to any one screen.
	 */
	public static DBHelper getDBHelper() {
		if (dbh == null) {
			dbh = new DBHelper(ShareApplication.instance);
		}
		return dbh;
	}

	/**
	 * Serializes the map as key#value; pairs, so {a=1, b=2} becomes a string like "a#1;b#2;", then
	 * updates the row for id if counts finds one, else inserts. getArticleUrl splits on these same
	 * characters, so they must not appear inside keys or values.
	 */
	public void cacheArticleUrl(Map map, String id) {
		String keyvalue = "";
		for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
			Entry entry = (Entry) iterator.next();
			keyvalue += entry.getKey() + "#" + entry.getValue() + ";";
		}
		String sql = "insert into article_cache (id,key_value) values (?,?)";
		// id is escaped here because counts takes a raw where clause; counts also opens db when
		// needed, so the execSQL calls below can use it.
		long data = counts("article_cache", "id=" + DatabaseUtils.sqlEscapeString(String.valueOf(id)));
		if (data > 0) {
			sql = "update article_cache set key_value=? where id=?";
			db.execSQL(sql, new Object[] { keyvalue, String.valueOf(id) });
		} else {
			db.execSQL(sql, new Object[] { String.valueOf(id), keyvalue });
		}

	}

	// 关闭数据库
	@Override
	public void close() {
		// Skips closing when nothing was opened or the handle is already closed.
		if (db != null && db.isOpen()) {
			db.close();
		}
		// the next call opens it again
		db = null;
	}

	/**
	 * 查询条数
	 * 
	 * @param listv
	 * @return
	 */
	public long counts(String listv, String where) {
		if (db == null)
			db = this.getWritableDatabase();
		// Aliases count(*) as t so the value can be fetched by column name.
		String sql = "count(*) t";
		Cursor c = db.query(listv, new String[] { sql }, where, null, null, null, null);
		long count = 2;// 默认为有数据
		// An aggregate query always yields one row, so this reads the real count; no matching rows
		// gives 0, which sends cacheArticleUrl down its insert branch.
		if (c.moveToFirst()) {
			count = c.getLong(c.getColumnIndex("t"));
		}
		c.close();
		return count;
	}

	/**
	 * 清空
	 */
	public void delete(String nid) {
		if (db == null)
			db = this.getWritableDatabase();
		// Drops a whole table named listitem plus nid, so nid 7 drops listitem7; nid is
		// concatenated, not bound.
		db.execSQL("DROP TABLE IF EXISTS listitem" + nid);
	}
	/**
	 * 清空 mark 为 0 的时间记录
	 */
	public void delete_apptime() {
		if (db == null)
			db = this.getWritableDatabase();
		// mark is compared as the text '0', the value up_app_mark writes.
		db.execSQL("delete from apptime where mark='0'");
	}

	public void delete_fav(int nid) {
		if (db == null)
			db = this.getWritableDatabase();
		String[] whereArgs = { Integer.toString(nid) };
		db.delete("表名", "字段=?", whereArgs);
	}

	/**
	 * where uses ? markers filled from whereArgs in order; a null where deletes every row of the
	 * table.
	 */
	public void delete_fav(String table, String where, String[] whereArgs) {
		if (db == null)
			db = this.getWritableDatabase();
		db.delete(table, where, whereArgs);
	}

	/**
	 * 清空
	 */
	public void delete_parts() {
		// Reopens through getWritableDatabase without checking db, which also works after close().
		db = this.getWritableDatabase();
		db.delete("part_list", null, null);
	}

	/**
	 * Runs the resource drop statements, then onCreate, which recreates the tables and stores this
	 * handle in db.
	 */
	public void deleteall() {
		if (db == null)
			db = this.getReadableDatabase();
		for (String sql : ShareApplication.getInstance().getResources().getStringArray(ArrayResIds.app_sql_delete)) {
			db.execSQL(sql);
		}
		onCreate(db);
	}

	/**
	 * Reverses cacheArticleUrl: splits key_value on ';' and each piece on '#', so "a#1;b#2;" gives
	 * {a=1, b=2}; returns null when no row has this id.
	 */
	public Map getArticleUrl(String id) {
		Map map = null;
		if (db == null)
			db = this.getReadableDatabase();
		// Ordering by c_id with limit 0,1 picks the earliest row if the id repeats.
		Cursor cursor = db.query("article_cache", null, "id=?", new String[] { String.valueOf(id) }, null, null,
				"c_id asc limit 0,1");
		if (cursor.moveToNext()) {
			String keyvalue = cursor.getString(cursor.getColumnIndex("key_value"));
			String[] keys = keyvalue.split(";");
			// String.split drops trailing empty strings, so the final ';' adds no entry.
			if (keys != null && keys.length > 0) {
				map = new HashMap();
				for (String key : keys) {
					String[] k = key.split("#");
					map.put(k[0], k[1]);
				}
				cursor.close();
				return map;
			}
		}
		cursor.close();
		return map;
	}
	/**
	 * 获取时间
	 */
	public JSONArray get_apptime() {
		// Stays null unless at least one row matches, so callers get null rather than an empty
		// array.
		JSONArray array = null;
		if (db == null)
			db = this.getWritableDatabase();
		JSONArray apptime = new JSONArray();
		Cursor cur = db.query(
				"apptime",
				new String[] { "type", "starttime",
						"endtime","aid","open_mode"}, "mark='0'", null,
				null, null, null);
		if (cur != null) {
			if (cur.moveToFirst()) {
				do {
					JSONObject time = new JSONObject();
					int typecolumn = cur.getColumnIndex("type");
					int starttimecolumn = cur.getColumnIndex("starttime");
					int endtimecolumn = cur.getColumnIndex("endtime");
					int aidcolumn = cur.getColumnIndex("aid");
					int open_mode_column = cur.getColumnIndex("open_mode");
					try {
						// The JSON keys rename two columns: starttime becomes s_time and endtime
						// becomes e_time.
						time.put("type", cur.getString(typecolumn));
						time.put("s_time", cur.getString(starttimecolumn));
						time.put("e_time", cur.getString(endtimecolumn));
						time.put("aid", cur.getString(aidcolumn));
						time.put("open_mode", cur.getString(open_mode_column));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					apptime.put(time);
				} while (cur.moveToNext());
				cur.close();
				array = apptime;
			}else{
				cur.close();
			}
		}else{
			cur.close();
		}
		return array;
	}

	public void initPart() {
		if (db == null)
			db = this.getWritableDatabase();
		// Resets every part's update time to '00'; update_part_update later sets it again per
		// part_sa.
		db.execSQL("update part_list set part_updatetime='00'");
	}

	/**
	 * Position counter used by initparts(), reset per resource entry so each group numbers its
	 * parts from 0.
	 */
	int index = 0;

	/**
	 * Each resource string is one group of parts split by ';', each part written as name,type,sa;
	 * "A,t1,s1;B,t2,s2" inserts A at index 0 and B at index 1. A part with fewer than three comma
	 * fields throws.
	 */
	public void initparts() throws IllegalAccessException {
		String[] fistarray = ShareApplication.instance.getResources().getStringArray(ArrayResIds.second_names);
		for (String farray : fistarray) {
			index = 0;
			String[] secondarray = farray.split(";");
			List list = new ArrayList();
			for (String second : secondarray) {
				Part p = new Part();
				String[] series = second.split(",");
				p.part_name = series[0];
				p.part_index = index++;
				p.part_sa = series[2];
				p.part_type = series[1];
				list.add(p);
			}
			// Each group goes through insert separately, so each gets its own transaction.
			insert(list, "part_list", Part.class);
		}

	}

	public void initparts(List list) throws IllegalAccessException {
		for (int i = 0; i < list.size(); i++) {
			Part p = (Part) list.get(i);
			// Removes parts with a null or empty part_type from the caller's own list; i--
			// revisits the slot the next element shifted into.
			if (p.part_type == null || "".equals(p.part_type)) {
				list.remove(i);
				i--;
			}
		}
		insert(list, "part_list", Part.class);

	}

	/**
	 * 添加测试表
	 */
	public long insert(String filed) {
		ContentValues values = new ContentValues();
		values.put("字段", filed);
		values.put("字段", 1);
		return db.insert("表名", null, values);
	}

	/**
	 * Builds one INSERT per object from cls's public fields, using lowercased field names as
	 * columns, all within a single transaction.
	 */
	public void insert(List list, String table, Class cls) throws IllegalAccessException {
		if (db == null)
			db = this.getWritableDatabase();
		// getFields returns public fields only, inherited ones included.
		Field[] field = cls.getFields();
		db.beginTransaction();
		for (Object o : list) {
			StringBuffer sql = new StringBuffer();
			if (table == null) {
				// With no table given, the lowercased class name is used, so class Part writes to
				// the table "part".
				sql.append("insert into " + cls.getSimpleName().toLowerCase());
			} else {
				sql.append("insert into " + table);
			}
			StringBuffer fildname = new StringBuffer();
			StringBuffer fildvalue = new StringBuffer();
			List<Object> args = new ArrayList<Object>();
			for (Field f : field) {
				// c_id is left out so the table's own value for it applies.
				if ("c_id".equals(f.getName())) {
					continue;
				}
				if (f.getType().getSimpleName().equals("String")) {
					fildname.append(f.getName().toLowerCase() + ",");
					fildvalue.append("?,");
					// String.valueOf turns a null String field into the text "null", not SQL NULL.
					args.add(String.valueOf(f.get(o)));
				} else {
					fildname.append(f.getName().toLowerCase() + ",");
					fildvalue.append("?,");
					args.add(f.get(o));
				}
			}
			String name = fildname.toString();
			// Drops the trailing comma; a class whose only public field is c_id leaves an empty
			// string, and substring(0, -1) throws.
			name = name.substring(0, name.length() - 1);
			String valueas = fildvalue.toString();
			valueas = valueas.substring(0, valueas.length() - 1);
			sql.append("(" + name + ")").append(" ").append("values(").append(valueas).append(");");
			try {
				// A failing row is printed and skipped, and the remaining rows are still
				// committed.
				db.execSQL(sql.toString(), args.toArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Marking success before endTransaction is what commits; without it every row would roll
		// back.
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Same column mapping as the list insert but for one object, with no transaction and no catch,
	 * so SQL errors reach the caller; o is returned without its new c_id.
	 */
	public Object insertObject(Object o, String table) throws IllegalAccessException {
		if (db == null)
			db = this.getWritableDatabase();
		Class cls = o.getClass();
		Field[] field = cls.getFields();
		StringBuffer sql = new StringBuffer();
		if (table == null) {
			sql.append("insert into " + cls.getSimpleName().toLowerCase());
		} else {
			sql.append("insert into " + table);
		}
		StringBuffer fildname = new StringBuffer();
		StringBuffer fildvalue = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		for (Field f : field) {
			if ("c_id".equals(f.getName())) {
				continue;
			}
			if (f.getType().getSimpleName().equals("String")) {
				fildname.append(f.getName().toLowerCase() + ",");
				fildvalue.append("?,");
				args.add(String.valueOf(f.get(o)));
			} else {
				fildname.append(f.getName().toLowerCase() + ",");
				fildvalue.append("?,");
				args.add(f.get(o));
			}
		}
		String name = fildname.toString();
		name = name.substring(0, name.length() - 1);
		String valueas = fildvalue.toString();
		valueas = valueas.substring(0, valueas.length() - 1);
		sql.append("(" + name + ")").append(" ").append("values(").append(valueas).append(");");
		db.execSQL(sql.toString(), args.toArray());
		return o;
	}

	public void insertRead(String readid) {
		if (db == null)
			db = this.getReadableDatabase();
		try {
			// Runs the given string itself as SQL and discards any SQLException.
			db.execSQL(readid);
		} catch (SQLException e) {
		}
	}

	/**
	 * Seeds six weibomg rows, one per sname, each unbound: mark 'false', userid the text 'null'
	 * and a one-space username, with c_id null so SQLite assigns it. Each call adds six more rows
	 * unless the schema rejects them.
	 */
	public void insertWeibo() {
		if (db == null) {
			db = this.getWritableDatabase();
		}
		String sina = "INSERT INTO " + "weibomg" + " (c_id,sname,mark,userid,username) values(" + null + ",'" + "sina"
				+ "','" + "false" + "','" + "null" + "',' ')";
		db.execSQL(sina);
		String qq = "INSERT INTO " + "weibomg" + " (c_id,sname,mark,userid,username) values(" + null + ",'" + "qq"
				+ "','" + "false" + "','" + "null" + "',' ')";
		db.execSQL(qq);
		String finace = "INSERT INTO " + "weibomg" + " (c_id,sname,mark,userid,username) values(" + null + ",'" + "163"
				+ "','" + "false" + "','" + "null" + "',' ')";
		db.execSQL(finace);
		String sohu = "INSERT INTO " + "weibomg" + " (c_id,sname,mark,userid,username) values(" + null + ",'" + "sohu"
				+ "','" + "false" + "','" + "null" + "',' ')";
		db.execSQL(sohu);
		String renren = "INSERT INTO " + "weibomg" + " (c_id,sname,mark,userid,username) values(" + null + ",'" + "renren"
				+ "','" + "false" + "','" + "null" + "',' ')";
		db.execSQL(renren);
		String kaixin = "INSERT INTO " + "weibomg" + " (c_id,sname,mark,userid,username) values(" + null + ",'" + "kaixin"
				+ "','" + "false" + "','" + "null" + "',' ')";
		db.execSQL(kaixin);
	}
	/**
	 * 写入时间
	 * type,starttime,endtime,mark,aid,open_mode
	 */
	public void insert_apptime(String type,String starttime,String endtime,String mark,String aid,String open_mode) {
		if (db == null) {
			db = this.getWritableDatabase();
		}
		String sql = "INSERT INTO " + "apptime" + " (c_id,type,starttime,endtime,mark,aid,open_mode) values(null,?,?,?,?,?,?)";
		// All six values are bound as parameters in the column order above.
		db.execSQL(sql, new Object[] { type, starttime, endtime, mark, aid, open_mode });
	}
	/**
	 * 是否已存在
	 * false 不存在
	 * true 存在
	 * @param nid
	 * @return
	 */
	public boolean isContentExists(String nid) {
		if (db == null) {
			db = this.getReadableDatabase();
		}
		// Matches wbcontent's text column c_id, not its w_id key.
		Cursor cursor = db.rawQuery("select * from wbcontent where c_id =? ",new String[] { nid });
		cursor.moveToFirst();
		boolean isexsit ;
		// Decides on the row count alone, so the moveToFirst result is not needed.
		if(cursor.getCount() <= 0){
			isexsit = false;
		}else {
			isexsit = true;
		}
		cursor.close();
		return isexsit;
	}

	/**
	 * Called by the framework when the database file is new; runs each resource statement in
	 * order, then keeps the handle so later methods reuse it without reopening.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : ShareApplication.getInstance().getResources().getStringArray(ArrayResIds.app_sql)) {
			db.execSQL(sql);
		}
		this.db = db;

	}

	/**
	 * Runs the upgrade statements, then onCreate; existing data survives only as far as those
	 * statements keep it.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (String sql : ShareApplication.getInstance().getResources().getStringArray(ArrayResIds.app_sql_upgrade)) {
			db.execSQL(sql);
		}
		onCreate(db);

	}
	/**
	 * weiboinfo layout: autoincrement w_id key, with text columns for ids, message text, image
	 * URLs and counts.
	 */
	static final String CREATE_WEIBOINFO = "create table  if not EXISTS weiboinfo(" 
			+ "w_id INTEGER primary key autoincrement,"
			+ "wb_id TEXT," 
			+ "wb_name TEXT," 
			+ "user_id TEXT"
			+ ",created_at datetime "
			+ ",wb_text TEXT," 
			+ "wb_source TEXT," 
			+ "othernail_pic TEXT," 
			+ "bmiddle_pic TEXT,"
			+ "original_pic TEXT," 
			+ "profile_image_url TEXT," 
			+ "retweeted_id TEXT,"
			+ "comments_count TEXT,"
			+ "rt_count TEXT" + ") ";
	/**
	 * wbcontent layout; c_id is plain text here, which is what isContentExists matches on.
	 */
	static final String CREATE_WEIBOCONTENT = "create table if not EXISTS wbcontent("
			+ "w_id INTEGER primary key autoincrement," 
			+ "c_id TEXT," 
			+ "wb_id TEXT," 
			+ "user_id TEXT,"
			+ "uname TEXT," 
			+ "content TEXT," 
			+ "create_time datetime," 
			+ "_type INTEGER"+ ")";

	/**
	 * 查询对应的数据库 封装到对象集合里返回
	 * 
	 * @param tab
	 * @return
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public ArrayList select(String tab, Class cls, String where, int page, int pagecount) throws IllegalAccessException, InstantiationException {
		db = this.getReadableDatabase();
		// Pages by offset page*pagecount in c_id order, so page 2 with pagecount 10 reads rows 20
		// to 29.
		Cursor cursor = db.query(tab, null, where, null, null, null, "c_id asc " + "limit " + page * pagecount + ", " + pagecount);
		Field[] fs = cls.getFields();
		ArrayList listObj = new ArrayList();
		while (cursor.moveToNext()) {
			Object data = cls.newInstance();
			for (Field f : fs) {
				// Only fields declared Integer or String are filled; fields of other types keep
				// the values newInstance gave them.
				if (f.getType().getSimpleName().equals("Integer")) {
					// getColumnIndex returns -1 when the table lacks the lowercased field name,
					// and reading column -1 throws.
					f.set(data, cursor.getInt(cursor.getColumnIndex(f.getName().toLowerCase())));
				} else if (f.getType().getSimpleName().equals("String")) {
					f.set(data, cursor.getString(cursor.getColumnIndex(f.getName().toLowerCase())));
				}
			}
			listObj.add(data);
		}
		cursor.close();
		return listObj;
	}
	/**
	 * 查询对应的数据库第一条 封装到对象里返回，无数据时返回 null
	 * 
	 * @param tab
	 * @return
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public Object select_Obj(String tab, Class cls, String where, String... whereArgs) throws IllegalAccessException, InstantiationException {
		Object data = null;
		if (db == null) {
			db = this.getReadableDatabase();
		}
		// Binds whereArgs to the ? markers in where and keeps only the lowest c_id.
		Cursor cursor = db.query(tab, null, where, whereArgs, null, null, "c_id asc " + "limit " + 0 + ", " + 1);
		Field[] fs = cls.getFields();
		// The instance is made before knowing a row exists; with no match it is dropped and null
		// returned.
		Object result = cls.newInstance();
		if (cursor.moveToNext()) {
			for (Field f : fs) {
				if (f.getType().getSimpleName().equals("Integer")) {
					f.set(result, cursor.getInt(cursor.getColumnIndex(f.getName().toLowerCase())));
				} else if (f.getType().getSimpleName().equals("String")) {
					f.set(result, cursor.getString(cursor.getColumnIndex(f.getName().toLowerCase())));
				}
			}
			cursor.close();
			return result;
		}
		cursor.close();
		return data;
	}
	/**
	 * 查询对应的数据库最后一条 封装到对象里返回，无数据时返回 null
	 * 
	 * @param tab
	 * @return
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public Object select_Obj_last(String tab, Class cls, String where, String... whereArgs) throws IllegalAccessException, InstantiationException {
		Object data = null;
		if (db == null) {
			db = this.getReadableDatabase();
		}
		// Same as select_Obj but ordered c_id desc, so it returns the row with the highest c_id.
		Cursor cursor = db.query(tab, null, where, whereArgs, null, null, "c_id desc " + "limit " + 0 + ", " + 1);
		Field[] fs = cls.getFields();
		Object result = cls.newInstance();
		if (cursor.moveToNext()) {
			for (Field f : fs) {
				if (f.getType().getSimpleName().equals("Integer")) {
					f.set(result, cursor.getInt(cursor.getColumnIndex(f.getName().toLowerCase())));
				} else if (f.getType().getSimpleName().equals("String")) {
					f.set(result, cursor.getString(cursor.getColumnIndex(f.getName().toLowerCase())));
				}
			}
			cursor.close();
			return result;
		}
		cursor.close();
		return data;
	}

	public ArrayList select_col(String tab, Class cls, String where, int page,
			int pagecount) throws IllegalAccessException,
			InstantiationException {
		if (db == null) {
			db = this.getReadableDatabase();
		}
		// Orders by part_index instead of c_id, the positions initparts and update_col assign.
		Cursor cursor = db.query(tab, null, where, null, null, null,
				"part_index asc " + "limit " + page * pagecount + ", "
						+ pagecount);
		Field[] fs = cls.getFields();
		ArrayList listObj = new ArrayList();
		while (cursor.moveToNext()) {
			Object data = cls.newInstance();
			for (Field f : fs) {
				if (f.getType().getSimpleName().equals("Integer")) {
					f.set(data, cursor.getInt(cursor.getColumnIndex(f.getName()
							.toLowerCase())));
				} else if (f.getType().getSimpleName().equals("String")) {
					f.set(data, cursor.getString(cursor
							.getColumnIndex(f.getName().toLowerCase())));
				}
			}
			listObj.add(data);
		}
		cursor.close();
		return listObj;
	}

	/**
	 * 选择微博
	 * 
	 * @param wbname
	 */
	public WeiboUserInfo select_one(String wbname) {
		if (db == null) {
			db = this.getWritableDatabase();
		}
		// Returns an empty info object, not null, when sname has no row.
		WeiboUserInfo info = new WeiboUserInfo();
		Cursor cursor = db.rawQuery("select username,mark,userid from weibomg "
				+ "where sname=?", new String[] { String.valueOf(wbname) });
		if (cursor.moveToFirst()) {
			// Columns are read by position, matching the order in the select list.
			info.username = cursor.getString(0);
			info.mark = cursor.getString(1);
			info.userid = cursor.getString(2);
		}
		cursor.close();
		return info;
	}

	/**
	 * 返回微博是否已绑定
	 * 
	 * @param wbname
	 * @return
	 */
	public boolean select_wb_bindmark(String wbname) {
		if (db == null) {
			db = this.getWritableDatabase();
		}
		// Defaults to true, so an sname with no row reads as bound; only a row whose mark is not
		// exactly 'true' gives false.
		boolean isbind = true;
		Cursor cursor = db.rawQuery("select mark,userid from weibomg "
				+ "where sname=?", new String[] { String.valueOf(wbname) });
		if (cursor.moveToFirst()) {
			String mark = cursor.getString(cursor.getColumnIndex("mark"));
			if (!mark.equals("true")) {
				isbind = false;
			}
		}
		cursor.close();
		return isbind;
	}
	/**
	 * 获取各微博的绑定信息，以 sname 为键
	 */
	public Map select_weibomar() {
		// null when the table is empty; otherwise keyed by sname, a later row with the same sname
		// replacing an earlier one.
		Map weibolist = null;
		if (db == null) {
			db = this.getWritableDatabase();
		}
		List list = new ArrayList();
		Map weibomg = new HashMap();
		Cursor cur = db.query(
				"weibomg",
				new String[] { "sname", "mark",
				"userid", "username"}, null, null,
				null, null, null);
		if (cur != null) {
			if (cur.moveToFirst()) {
				do {
					Map wb = new HashMap();
					int markmn = cur.getColumnIndex("mark");
					int snamemn = cur.getColumnIndex("sname");
					int usermn = cur.getColumnIndex("userid");
					int nemn = cur.getColumnIndex("username");
					wb.put("mark", cur.getString(markmn));
					wb.put("sname", cur.getString(snamemn));
					wb.put("userid", cur.getString(usermn));
					wb.put("username", cur.getString(nemn));
					weibomg.put(cur.getString(snamemn), wb);
				} while (cur.moveToNext());
				cur.close();
				weibolist = weibomg;
			}else{
				cur.close();
			}
		}else{
			cur.close();
		}
		return weibolist;
	}

	public int showItems(String tab) {
		db = this.getReadableDatabase();
		Cursor cur = db.query(tab, null, null, null, null, null, null);
		// Counts by loading every row; counts() gets the number with count(*) instead.
		Integer size = cur.getCount();// 获得结果集的长度
		cur.close();
		return size;
	}
	/**
	 * 修改时间标记
	 */
	public void up_app_mark(){
		if (db == null) {
			db = this.getWritableDatabase();
		}
		// Turns every mark '1' row into '0', which makes it visible to get_apptime and removable
		// by delete_apptime.
		String si = "update apptime set mark='0' where mark='1'";
		db.execSQL(si);
	}
	/**
	 * 修改时间
	 */
	public void up_appendtime(String starttime,String endtime,String mark){
		if (db == null) {
			db = this.getWritableDatabase();
		}
		// Matches on starttime alone, so every row sharing that start time is updated.
		String si = "update apptime set endtime=?,mark=? where starttime=?";
		db.execSQL(si, new Object[] { endtime, mark, starttime });
	}
	/**
	 * 修改时间
	 */
	public void up_appendtime(String starttime,String endtime,String aid,String mark){
		if (db == null) {
			db = this.getWritableDatabase();
		}
		// Adds aid to the match, limiting the update to that aid's rows with this start time.
		String si = "update apptime set endtime=?,mark=? where starttime=?"+
				" and aid=?";
		db.execSQL(si, new Object[] { endtime, mark, starttime, aid });
	}
	/**
	 * 修改用户信息
	 */
	public void up_webo(String snam,String mark,String userid){
		if (db == null) {
			db = this.getWritableDatabase();
		}
		// Sets binding state by sname; select_wb_bindmark treats mark 'true' as bound.
		String si = "update weibomg set mark=?,userid=? where sname=?";
		db.execSQL(si, new Object[] { mark, userid, snam });
	}
	/**
	 * 修改用户信息
	 */
	public void up_webouserinfo(String snam,String userinfo){
		if (db == null) {
			db = this.getWritableDatabase();
		}
		String si = "update weibomg set username=? where sname=?";
		db.execSQL(si, new Object[] { userinfo, snam });
	}
	public void update_cache(String data ,String path){
		if (db == null) {
			db = this.getWritableDatabase();
		}
		String whereArgs[] = { path};
		ContentValues cv = new ContentValues();
		cv.put("filecontent", data); 
		// Updates only a row already stored under that fileurl; an unknown path changes nothing
		// and inserts no row.
		db.update("cachedata", cv, "fileurl=?", whereArgs);
	}
	public void update_col(int index, int id) {
		db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("part_index", index);
		// Moves one part to a new position, which select_col then orders by; id is passed as text.
		db.update("part_list", cv, "c_id=?", new String[] { "" + id });
	}
	public void update_part_update(String t, String sa) {
		db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("part_updatetime", t);
		// Updates every part sharing this part_sa.
		db.update("part_list", cv, "part_sa=?", new String[] {sa});
	}
	public void updateac(String tabled, String wherekey, String whereName,
			String nn) {
		if (db == null)
			db = this.getWritableDatabase();
		String whereArgs[] = { wherekey };
		ContentValues cv = new ContentValues();
		cv.put(whereName, nn);
		// whereName names the column to set, not a match column; rows match on nid, so
		// updateac("t","5","title","x") sets title to x where nid is 5.
		db.update(tabled, cv, "nid=?", whereArgs);

	}

}
