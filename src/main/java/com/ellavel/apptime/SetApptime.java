/*
 * Records one app-usage interval in the database. The constructor inserts a row whose start and
 * end both equal the given date, formatted in Asia/Shanghai time. up_end_time later rewrites that
 * row's end time, finding it by its start-time string. db is only set in settime, so up_end_time
 * relies on the constructor having run it.
 */
package com.ellavel.apptime;

import com.ellavel.entity.Entity;
import com.utils.cache.DBHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class SetApptime extends Entity {

	private String s_time;
	private String e_time;
	private String mark;
	private String type;
	private String aid;
	private String open_mode;
	private Date date;
	private DBHelper db;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");

	public SetApptime(Date date,String type, String aid, String open_mode) {
		this.type = type;
		this.aid = aid;
		this.open_mode = open_mode;
		this.date=date;
		if (new GregorianCalendar().getTimeZone().getID().toString() != "Asia/Shanghai") {
			dateFormat.getCalendar().setTimeZone(timeZone);
		}
		settime();
	}

	public void settime() {
		db = DBHelper.getDBHelper();
		// For example, an instant at 00:30:00 UTC formats as 08:30:00 the same day, because the
		// formatter uses UTC+8.
		s_time = dateFormat.format(date);
		e_time=s_time;
		try {
			db.insert_apptime(type, s_time, e_time, "1", aid, open_mode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void up_end_time(Date date1,Date date2,String mark) {
		String endTime = dateFormat.format(date2);
		try {
			// Only the end time and mark change; the start string saved by settime identifies the
			// row.
			db.up_appendtime(s_time,endTime,mark);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void up_end_time(Date date1,Date date2,String mark,String type) {
		String endTime = dateFormat.format(date2);
		// Same update as the three-argument form, but it also passes type through to the database.
		try {
			db.up_appendtime(s_time,endTime,mark,type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
