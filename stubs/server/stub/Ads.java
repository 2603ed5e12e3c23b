/*
 * Stand-in for the ad server (ads.example). Ads are not rebuilt: it answers plainly from
 * data/ads.json, one ad of each kind, so that the app's own ad code runs: the splash ad list
 * (adshow.php type 9) and its zip holding index.html, the gallery ads (api_ad_info.php), and the
 * ad pages whose <title> carries the data (type 1 header and inline: [{adid,count}]; type 2
 * popup: {height,show,pos,times}; none: a title with "msg").
 */
package stub;

import static stub.StubServer.file;
import static stub.StubServer.obj;
import static stub.StubServer.on;
import static stub.StubServer.prefix;
import static stub.StubServer.result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stub.StubServer.Reply;
import stub.StubServer.Request;

class Ads {

	static void register() {
		on("ads.example", "/adshow.php", Ads::show);
		on("ads.example", "/api/api_ad_info.php", Ads::info);
		prefix("ads.example", "/adzip/", Ads::zip);
		prefix("ads.example", "/images/", r -> file("images", r.path));
	}

	/** The ads of list KIND of ads.json whose type and pos are these. */
	static JSONArray matching(String kind, String type, String pos) throws Exception {
		JSONArray all = obj("ads").getJSONArray(kind), out = new JSONArray();
		for (int i = 0; i < all.length(); i++)
			if (type.equals(all.getJSONObject(i).getString("type")) && pos.equals(all.getJSONObject(i).getString("pos")))
				out.put(all.get(i));
		return out;
	}

	/** adshow.php: type 9 the splash ads not yet ended (code 0 when none); other types the ad page. */
	static Object show(Request r) throws Exception {
		if ("9".equals(r.param("type"))) {
			JSONArray all = obj("ads").getJSONArray("splash"), list = new JSONArray();
			long now = System.currentTimeMillis() / 1000;
			for (int i = 0; i < all.length(); i++)
				if (Long.parseLong(all.getJSONObject(i).getString("e_time")) > now)
					list.put(all.get(i));
			return list.length() == 0 ? result("0", "no ad") : new JSONObject().put("code", "1").put("list", list);
		}
		JSONArray ads = matching("pages", r.param("type"), r.param("pos"));
		if (ads.length() == 0)
			return Reply.html(html(result("0", "no ad").toString(), null, null));
		JSONObject ad = ads.getJSONObject(0);
		String title;
		if ("2".equals(r.param("type")))
			title = new JSONObject().put("height", ad.getInt("height")).put("show", ad.getInt("show"))
					.put("pos", Integer.parseInt(ad.getString("pos"))).put("times", ad.getInt("times")).toString();
		else {
			JSONArray counts = new JSONArray();
			for (int i = 0; i < ads.length(); i++)
				counts.put(new JSONObject().put("adid", ads.getJSONObject(i).getString("id")).put("count", "1"));
			title = counts.toString();
		}
		return Reply.html(html(title, ad, null));
	}

	/** A plain ad page: the data in its title, the ad's title (and text) linking to its url. */
	static String html(String title, JSONObject ad, String text) throws Exception {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
				.append(Content.esc(title)).append("</title></head><body style=\"margin:0\">");
		if (ad != null)
			b.append("<a href=\"").append(Content.esc(ad.getString("url"))).append("\">")
					.append(Content.esc(ad.getString("title")))
					.append(text == null ? "" : "<p>" + Content.esc(text) + "</p>").append("</a>");
		return b.append("</body></html>").toString();
	}

	/** api_ad_info.php?type=&pos=: the gallery ads [{id,title,des,picname,url}]. */
	static Object info(Request r) throws Exception {
		return matching("info", r.param("type"), r.param("pos"));
	}

	/** adzip/ID.zip: the splash ad ID as a zip holding its index.html. */
	static Object zip(Request r) throws Exception {
		String id = new File(r.path).getName().replaceAll("\\.zip$", "");
		JSONArray all = obj("ads").getJSONArray("splash");
		for (int i = 0; i < all.length(); i++) {
			JSONObject ad = all.getJSONObject(i);
			if (!id.equals(ad.getString("id")))
				continue;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(bytes);
			zip.putNextEntry(new ZipEntry("index.html"));
			zip.write(html(ad.getString("title"), ad, ad.getString("text")).getBytes(StandardCharsets.UTF_8));
			zip.close();
			return bytes.toByteArray();
		}
		return null;
	}
}
