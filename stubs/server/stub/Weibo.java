/*
 * Stand-in for the sharing services: the Weibo API's user timeline (api.weibo.com), the app's
 * sharing server (push.example/wb and the bind pages on push.cms.example,
 * push.cms.shareapp.example and weibo.cn: binding per device and service, short URLs, user info,
 * share, comment, transmit, the comments of a status), the short links on cms.example/s/, and
 * the magazine's own account login (www.magazine.example pt_login, against data/users.json).
 */
package stub;

import static stub.StubServer.data;
import static stub.StubServer.obj;
import static stub.StubServer.on;
import static stub.StubServer.page;
import static stub.StubServer.prefix;
import static stub.StubServer.result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.StubServer.Reply;
import stub.StubServer.Request;

public class Weibo {

	static final String AVATAR = "http://cms.example/images/5.png";

	/** Bindings by "uid/sname": {wbid, sname, name}. */
	private static final Map<String, JSONObject> bindings = new HashMap<String, JSONObject>();
	/** Short link code by article id, in the order made. */
	private static final Map<String, String> shortUrls = new HashMap<String, String>();
	/** What was shared: "uid/sname/url or comment". */
	private static final List<String> shares = new ArrayList<String>();
	/** Comments posted here by status id, and reposts counted by status id. */
	private static final Map<String, List<JSONObject>> comments = new HashMap<String, List<JSONObject>>();
	private static final Map<String, Integer> reposts = new HashMap<String, Integer>();
	/** The recommendation settings sent by sug2weibo_v2. */
	public static final List<JSONObject> suggestions = new ArrayList<JSONObject>();

	static void register() {
		on("api.weibo.com", "/2/statuses/user_timeline.json", Weibo::timeline);
		on("push.example", "/wb/api_v2.php", Weibo::shortUrl);
		on("push.example", "/wb/api_v2.php?userinfo", Weibo::userInfo);
		on("push.example", "/wb/api_v2.php?share", Weibo::share);
		on("push.example", "/wb/api_v2.php?comment", Weibo::comment);
		on("push.example", "/wb/api_v2.php?transmit", Weibo::transmit);
		on("push.example", "/wb/api_v2.php?comments", Weibo::commentList);
		on("push.example", "/wb/unbind_v2.php", Weibo::unbind);
		on("push.example", "/wb/sug2weibo_v2.php", Weibo::suggest);
		for (String host : new String[] { "push.example", "push.cms.example", "push.cms.shareapp.example" }) {
			on(host, "/wb/bind_v2.php", Weibo::bindPage);
			on(host, "/wb/renren/bind_v2.php", Weibo::bindPage);
		}
		on("weibo.cn", "/dpool/ttt/h5/reg.php", Weibo::bindPage);
		prefix("cms.example", "/s/", Weibo::shortLink);
		on("www.magazine.example", "/api/pt_login.php", Weibo::login);
	}

	static String date(Date d) {
		return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(d);
	}

	/** The first uid sent that is not empty (bind URLs carry it twice, once maybe empty). */
	static String uid(Request r) {
		for (String uid : r.params.getOrDefault("uid", new ArrayList<String>()))
			if (!uid.isEmpty())
				return uid;
		return "";
	}

	static synchronized JSONObject binding(Request r) {
		return bindings.get(uid(r) + "/" + r.param("sname"));
	}

	static JSONObject status(String sid) throws Exception {
		JSONArray all = obj("weibo").getJSONArray("statuses");
		for (int i = 0; i < all.length(); i++)
			if (sid.equals(all.getJSONObject(i).getString("mid")))
				return all.getJSONObject(i);
		return null;
	}

	/** user_timeline: the statuses of user uid, page (from 1) by count, with the comments and reposts made here counted. */
	static Object timeline(Request r) throws Exception {
		// Unlike the Weibo API, which refuses a call that carries no access_token, this stub never
		// looks for one, and it picks statuses only by uid, never by screen_name.
		JSONArray all = obj("weibo").getJSONArray("statuses");
		JSONArray mine = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject s = new JSONObject(all.getJSONObject(i).toString());
			if (!r.param("uid").equals(s.getJSONObject("user").getString("id")))
				continue;
			synchronized (Weibo.class) {
				// The counts go out as strings here, while the Weibo API gives comments_count and
				// reposts_count as JSON numbers.
				s.put("comments_count", String.valueOf(s.getInt("comments_count")
						+ comments.getOrDefault(s.getString("mid"), new ArrayList<JSONObject>()).size()));
				s.put("reposts_count", String.valueOf(s.getInt("reposts_count")
						+ reposts.getOrDefault(s.getString("mid"), 0)));
			}
			mine.put(s);
		}
		int count = r.intParam("count", 20);
		return new JSONObject().put("statuses", page(mine, (r.intParam("page", 1) - 1) * count, count))
				.put("total_number", mine.length());
	}

	// ---- binding

	/**
	 * bind_v2.php (and the renren and weibo.cn sign-up pages): a form for the account name of
	 * service sname with a cancel link (http://weibo_bind_canceled); sent with a name, it binds the
	 * account to device uid and leads to http://weibo_binded/?sname=S&wbid=ID.
	 */
	static Object bindPage(Request r) throws Exception {
		String sname = r.path.contains("/renren/") && r.param("sname").isEmpty() ? "renren" : r.param("sname");
		String name = r.param("name").trim();
		if (!name.isEmpty()) {
			String wbid;
			synchronized (Weibo.class) {
				wbid = String.valueOf(2000000001L + bindings.size());
				bindings.put(uid(r) + "/" + sname,
						new JSONObject().put("wbid", wbid).put("sname", sname).put("name", name));
			}
			return Reply.redirect("http://weibo_binded/?sname=" + sname + "&wbid=" + wbid);
		}
		return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>绑定" + Content.esc(sname)
				+ "</title></head><body><form method=\"get\" action=\"" + Content.esc(r.path) + "\">"
				+ "<input type=\"hidden\" name=\"uid\" value=\"" + Content.esc(uid(r)) + "\">"
				+ "<input type=\"hidden\" name=\"sname\" value=\"" + Content.esc(sname) + "\">"
				+ (r.params.containsKey("name") ? "<p>请输入帐号名</p>" : "")
				+ "<p>帐号名：<input type=\"text\" name=\"name\"></p><p><input type=\"submit\" value=\"授权\"> "
				+ "<a href=\"http://weibo_bind_canceled\">取消</a></p></form></body></html>");
	}

	/** unbind_v2.php: drops the binding of sname for device uid; code 2 when there was none. */
	static synchronized Object unbind(Request r) throws Exception {
		return bindings.remove(uid(r) + "/" + r.param("sname")) != null ? result("1", "已取消绑定")
				: result("2", "未绑定");
	}

	/** userinfo: the name of bound account wbid; code 2 when not bound. */
	static synchronized Object userInfo(Request r) throws Exception {
		for (JSONObject b : bindings.values())
			if (b.getString("wbid").equals(r.param("wbid")) && b.getString("sname").equals(r.param("sname")))
				return new JSONObject().put("code", 1).put("name", b.getString("name"))
						.put("profile_image_url", AVATAR);
		return result("2", "未绑定");
	}

	/** sug2weibo_v2.php: keeps the recommendation setting sent. */
	static synchronized Object suggest(Request r) throws Exception {
		if (r.param("sname").isEmpty())
			return result("0", "sname required");
		suggestions.add(new JSONObject().put("uid", uid(r)).put("sname", r.param("sname"))
				.put("sug_type", r.param("sug_type")).put("version", r.param("version")));
		return result("1", "ok");
	}

	// ---- api_v2.php

	/** No action, aid: one short URL per article, the same each time. */
	static synchronized Object shortUrl(Request r) throws Exception {
		if (Content.item(r.param("aid")) == null)
			return result("0", "文章不存在");
		String code = shortUrls.computeIfAbsent(r.param("aid"), aid -> Long.toString(1296 + shortUrls.size(), 36));
		return new JSONObject().put("code", "1").put("shorturl", "http://cms.example/s/" + code);
	}

	/** cms.example/s/CODE: leads to the article page of the short URL. */
	static synchronized Object shortLink(Request r) throws Exception {
		String code = new File(r.path).getName();
		for (Map.Entry<String, String> e : shortUrls.entrySet())
			if (e.getValue().equals(code))
				return Reply.redirect(Content.MAIN + "/article.php?id=" + e.getKey());
		return null;
	}

	/** share: code 2 when sname is not bound for uid, 3 when the same was shared before, else 1. */
	static synchronized Object share(Request r) throws Exception {
		if (binding(r) == null)
			return result("2", "未绑定");
		String what = uid(r) + "/" + r.param("sname") + "/"
				+ (r.param("url").isEmpty() ? r.param("comment") : r.param("url"));
		if (shares.contains(what))
			return result("3", "已分享");
		shares.add(what);
		return result("1", "分享成功");
	}

	/** comment: adds the comment of the bound account to status sid. */
	static synchronized Object comment(Request r) throws Exception {
		JSONObject b = binding(r);
		if (b == null)
			return result("2", "未绑定");
		if (status(r.param("sid")) == null || r.param("comment").trim().isEmpty())
			return result("0", "微博不存在或评论为空");
		List<JSONObject> list = comments.computeIfAbsent(r.param("sid"), k -> new ArrayList<JSONObject>());
		list.add(new JSONObject().put("wbid", String.valueOf(4100000001L + list.size()))
				.put("content", r.param("comment").trim()).put("adddate", date(new Date()))
				.put("username", b.getString("name")).put("head_url", AVATAR));
		return result("1", "评论成功");
	}

	/** transmit: counts a repost of status sid by the bound account. */
	static synchronized Object transmit(Request r) throws Exception {
		if (binding(r) == null)
			return result("2", "未绑定");
		if (status(r.param("sid")) == null)
			return result("0", "微博不存在");
		reposts.merge(r.param("sid"), 1, Integer::sum);
		return result("1", "转发成功");
	}

	/** comments: the comments of status sid (data, then those made here), page (from 1) by count. */
	static synchronized Object commentList(Request r) throws Exception {
		JSONArray all = new JSONArray();
		JSONArray given = obj("weibo").getJSONObject("comments").optJSONArray(r.param("sid"));
		for (int i = 0; given != null && i < given.length(); i++)
			all.put(given.get(i));
		for (JSONObject c : comments.getOrDefault(r.param("sid"), new ArrayList<JSONObject>()))
			all.put(c);
		int count = r.intParam("count", 15);
		return page(all, (r.intParam("page", 1) - 1) * count, count);
	}

	// ---- own account

	/** pt_login.php: success 1 and the nickname when email and the MD5 (upper hex) of the password match a user. */
	static Object login(Request r) throws Exception {
		JSONArray users = (JSONArray) data("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.getJSONObject(i);
			if (u.getString("email").equalsIgnoreCase(r.param("email").trim())
					&& md5(u.getString("password")).equals(r.param("password")))
				return new JSONObject().put("success", 1).put("nickname", u.getString("nickname"));
		}
		return new JSONObject().put("success", 0).put("msg", "邮箱或密码错误");
	}

	static String md5(String s) throws Exception {
		StringBuilder b = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
			b.append(String.format("%02X", x));
		return b.toString();
	}
}
