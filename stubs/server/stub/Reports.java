/*
 * Stand-in for what the app reports and polls: feedback (cms.example suggest), usage times
 * (dbms.example appdata_collection), crash reports (pig.example/pigins.php, multipart) and the
 * push poll (push.example/api/getdevid.php, XML, from data/push.json). What arrives is kept in
 * the lists below for the run.
 */
package stub;

import static stub.StubServer.data;
import static stub.StubServer.on;
import static stub.StubServer.result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stub.StubServer.Part;
import stub.StubServer.Reply;
import stub.StubServer.Request;

public class Reports {

	/** Feedback: {uid, suggest, email, os_ver, client_ver}. */
	public static final List<JSONObject> feedback = new ArrayList<JSONObject>();
	/** Usage rows as sent, each with the uid added. */
	public static final List<JSONObject> appTimes = new ArrayList<JSONObject>();
	/** Crash report files as uploaded. */
	public static final List<Part> crashes = new ArrayList<Part>();
	/** Devices that polled for push messages. */
	public static final Set<String> devices = new LinkedHashSet<String>();

	static void register() {
		on("cms.example", "/api_v2.php?suggest", Reports::suggest);
		on("dbms.example", "/api/dbms2.php?appdata_collection", Reports::appTime);
		on("pig.example", "/pigins.php", Reports::crash);
		on("push.example", "/api/getdevid.php", Reports::pushPoll);
	}

	/** suggest: keeps the feedback; code 0 when it is empty. */
	static synchronized Object suggest(Request r) throws Exception {
		if (r.param("suggest").trim().isEmpty())
			return result("0", "反馈内容不能为空");
		feedback.add(new JSONObject().put("uid", r.param("uid")).put("suggest", r.param("suggest"))
				.put("email", r.param("email")).put("os_ver", r.param("os_ver"))
				.put("client_ver", r.param("client_ver")));
		return result("1", "感谢您的反馈");
	}

	/** appdata_collection: keeps the rows of data ([{type,s_time,e_time,aid,open_mode}]); code 0 when they don't parse. */
	static synchronized Object appTime(Request r) throws Exception {
		JSONArray rows;
		try {
			rows = new JSONArray(r.param("data"));
			for (int i = 0; i < rows.length(); i++)
				for (String field : new String[] { "type", "s_time", "e_time" })
					rows.getJSONObject(i).getString(field);
		} catch (Exception e) {
			return result("0", "数据格式错误");
		}
		if (r.param("uid").isEmpty())
			return result("0", "uid required");
		for (int i = 0; i < rows.length(); i++)
			appTimes.add(rows.getJSONObject(i).put("uid", r.param("uid")));
		return result("1", "ok");
	}

	/** pigins.php: keeps the uploaded files; 400 when none came. */
	static synchronized Object crash(Request r) throws Exception {
		if (r.files.isEmpty())
			return new Reply(400, "text/plain", null, "no file".getBytes("UTF-8"));
		crashes.addAll(r.files);
		return result("1", r.files.size() + " file(s) received");
	}

	/** getdevid.php?sid=&devid=: the newest push message of product sid, as <lastupdate aid datetime/><msg>. */
	static synchronized Object pushPoll(Request r) throws Exception {
		devices.add(r.param("devid"));
		JSONObject newest = null;
		JSONArray all = (JSONArray) data("push");
		for (int i = 0; i < all.length(); i++) {
			JSONObject m = all.getJSONObject(i);
			if (m.getString("sid").equals(r.param("sid"))
					&& (newest == null || m.getString("datetime").compareTo(newest.getString("datetime")) > 0))
				newest = m;
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><push>");
		if (newest != null)
			xml.append("<lastupdate aid=\"").append(Content.esc(newest.getString("aid"))).append("\" datetime=\"")
					.append(Content.esc(newest.getString("datetime"))).append("\"/><msg>")
					.append(Content.esc(newest.getString("msg"))).append("</msg>");
		return Reply.xml(xml.append("</push>"));
	}
}
