/*
 * Stand-in for the content server's comments (cms.example api_v2.php): the comments of
 * data/comments.json and those posted here, listed per article and per device (uid), counted,
 * and liked once per comment and device.
 */
package stub;

import static stub.StubServer.obj;
import static stub.StubServer.on;
import static stub.StubServer.page;
import static stub.StubServer.result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import stub.StubServer.Request;

class Comments {

	/** The fields a listed comment carries (the poster's uid stays here). */
	static final String[] FIELDS = { "id", "name", "content", "time", "adddate", "up_times", "wzid", "title" };

	/** Every comment, oldest first: {id, wzid (article id), title, name, content, time, adddate, up_times, uid}. */
	private static List<JSONObject> all;
	/** "comment id/uid" of each like. */
	private static final Set<String> likes = new HashSet<String>();

	static void register() {
		on("cms.example", "/api_v2.php?commentlist", r -> list(r, "wzid"));
		on("cms.example", "/api_v2.php?mycommentlist", r -> list(r, "uid"));
		on("cms.example", "/api_v2.php?commentcount", Comments::count);
		on("cms.example", "/api_v2.php?wzpl", Comments::post);
		on("cms.example", "/api_v2.php?top.comment", Comments::like);
	}

	/** The comments, read from data/comments.json ({article id: [comments]}) on first use. */
	static synchronized List<JSONObject> all() throws Exception {
		if (all == null) {
			all = new ArrayList<JSONObject>();
			JSONObject d = obj("comments");
			for (Iterator<String> keys = d.keys(); keys.hasNext();) {
				String wzid = keys.next();
				JSONArray list = d.getJSONArray(wzid);
				for (int i = 0; i < list.length(); i++) {
					JSONObject c = new JSONObject(list.getJSONObject(i).toString());
					all.add(c.put("wzid", wzid).put("title", Content.item(wzid).getString("title"))
							.put("adddate", c.getString("time")).put("uid", ""));
				}
			}
		}
		return all;
	}

	static synchronized List<JSONObject> where(String field, String value) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : all())
			if (c.getString(field).equals(value))
				out.add(c);
		return out;
	}

	/** commentlist / mycommentlist: the comments of article id or of device uid id, paged; newest first when ordertype=1. */
	static Object list(Request r, String field) throws Exception {
		List<JSONObject> found = where(field, r.param("id"));
		JSONArray list = new JSONArray();
		for (int i = 0; i < found.size(); i++)
			list.put(new JSONObject(found.get("1".equals(r.param("ordertype")) ? found.size() - 1 - i : i), FIELDS));
		return new JSONObject().put("totals", found.size())
				.put("list", page(list, r.intParam("offset", 0), r.intParam("count", 15)));
	}

	/** commentcount: how many comments article id has. */
	static Object count(Request r) throws Exception {
		return new JSONObject().put("count", where("wzid", r.param("id")).size());
	}

	/** wzpl: stores the comment of device uid on article (or picture set) id. */
	static Object post(Request r) throws Exception {
		JSONObject item = Content.item(r.param("id"));
		String content = r.param("content").trim();
		if (item == null)
			return result("0", "文章不存在");
		if (content.isEmpty())
			return result("0", "评论内容不能为空");
		String time = String.valueOf(System.currentTimeMillis() / 1000);
		synchronized (Comments.class) {
			int id = 0;
			for (JSONObject c : all())
				id = Math.max(id, Integer.parseInt(c.getString("id")));
			all().add(new JSONObject().put("id", String.valueOf(id + 1)).put("wzid", r.param("id"))
					.put("title", item.getString("title")).put("name", r.param("name")).put("content", content)
					.put("time", time).put("adddate", time).put("up_times", 0).put("uid", r.param("uid")));
		}
		return result("1", "评论成功");
	}

	/** top.comment&type=1&cid=: one like per comment and device uid. */
	static synchronized Object like(Request r) throws Exception {
		List<JSONObject> found = where("id", r.param("cid"));
		if (found.isEmpty() || !"1".equals(r.param("type")))
			return result("0", "评论不存在");
		if (!likes.add(r.param("cid") + "/" + r.param("uid")))
			return result("0", "您已经赞过了");
		JSONObject c = found.get(0);
		c.put("up_times", c.getInt("up_times") + 1);
		return new JSONObject().put("code", 1).put("msg", "赞成功").put("up_times", c.getInt("up_times"));
	}
}
