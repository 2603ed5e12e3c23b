/*
 * Stand-in for the magazine's content server (cms.example) beyond the start's column lists: the
 * article page the reader's WebView loads, cover article lists, picture lists and sets, search,
 * the image, upload and mp3 files; and for the offline server (offline.example): the list of
 * columns to download and their zips, built from the same data files.
 */
package stub;

import static stub.StubServer.file;
import static stub.StubServer.obj;
import static stub.StubServer.on;
import static stub.StubServer.page;
import static stub.StubServer.prefix;
import static stub.StubServer.result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stub.StubServer.Reply;
import stub.StubServer.Request;

class Content {

	static final String MAIN = "http://cms.example";

	static void register() {
		on("cms.example", "/article.php", Content::articlePage);
		on("cms.example", "/api_v2.php?fengmians", Content::coverList);
		on("cms.example", "/api_v2.php?drawlist", Content::drawList);
		on("cms.example", "/api_v2.php?drawcontent", Content::drawContent);
		on("cms.example", "/api_v2.php?search", Content::search);
		prefix("cms.example", "/upload/", r -> file("images", r.path));
		prefix("cms.example", "/mp3/", r -> file("mp3", r.path));
		on("offline.example", "/offline_zip_v2.php", Content::offlineList);
		prefix("offline.example", "/zip/", Content::offlineZip);
	}

	// ---- lookups

	/** The article column (key of articles.json) holding article id as head or list item, or null. */
	static String column(String id) throws Exception {
		JSONObject all = obj("articles");
		for (Iterator<String> keys = all.keys(); keys.hasNext();) {
			String key = keys.next();
			if (indexIn(all.getJSONObject(key), id) != -2)
				return key;
		}
		return null;
	}

	/** -1 for the column's head, the list index for a list item, -2 when not there. */
	static int indexIn(JSONObject col, String id) throws Exception {
		if (id.equals(col.getJSONObject("head").getString("id")))
			return -1;
		JSONArray list = col.getJSONArray("list");
		for (int i = 0; i < list.length(); i++)
			if (id.equals(list.getJSONObject(i).getString("id")))
				return i;
		return -2;
	}

	static JSONObject article(String column, String id) throws Exception {
		JSONObject col = obj("articles").getJSONObject(column);
		int i = indexIn(col, id);
		return i == -1 ? col.getJSONObject("head") : col.getJSONArray("list").getJSONObject(i);
	}

	/** The article or picture set with this id, or null. */
	static JSONObject item(String id) throws Exception {
		String column = column(id);
		return column != null ? article(column, id) : StubServer.find("pictures", id);
	}

	/** The big picture of an article on its page: the icon's file under /upload/big/. */
	static String bigImage(JSONObject article) {
		String icon = article.optString("icon");
		return icon.isEmpty() ? null : "/upload/big/" + new File(icon).getName();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String jsString(String s) {
		return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}

	// ---- the article page

	/** article.php?id=: the article's page in the size (s/m/b) and mode (day/night) asked for. */
	static Object articlePage(Request r) throws Exception {
		String id = r.param("id");
		String column = column(id);
		if (column == null)
			return null;
		return Reply.html(articleHtml(column, id, r.param("fontsize"), r.param("mode"), "1".equals(r.param("nopic")),
				"1".equals(r.param("linked"))));
	}

	/**
	 * The page: its script has the functions the reader calls (dayMode, nightMode, fontSize, control)
	 * and on load hands the page to loadhtml.showHTML(nid, mark, html); an mp3 article links its
	 * audio as link:{id,title,url,icon}; with linked=1 the next article of the column is linked through
	 * loadhtml.receiverArticle('{id,title}').
	 */
	static String articleHtml(String column, String id, String size, String mode, boolean nopic, boolean linked)
			throws Exception {
		JSONObject a = article(column, id);
		String title = a.getString("title");
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
				.append(esc(title)).append("</title><style>body{margin:12px;font-size:16px}")
				.append("body.day{background:#fff;color:#222}body.night{background:#222;color:#ccc}")
				.append("img{max-width:100%}.playing{font-weight:bold}</style><script>")
				.append("var SIZES={s:'14px',m:'16px',b:'18px'};")
				.append("function dayMode(){document.body.className='day';}")
				.append("function nightMode(){document.body.className='night';}")
				.append("function fontSize(s){document.body.style.fontSize=SIZES[s]||SIZES.m;}")
				.append("function control(id,playing){var e=document.getElementById('mp3_'+id);")
				.append("if(e)e.className=playing?'playing':'';}")
				.append("window.onload=function(){fontSize(").append(jsString(size)).append(");")
				.append("if(window.loadhtml)window.loadhtml.showHTML(").append(jsString(id)).append(",")
				.append(jsString(id + "_" + column))
				.append(",'<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');};")
				.append("</script></head><body class=\"").append("night".equals(mode) ? "night" : "day")
				.append("\"><h2>").append(esc(title)).append("</h2><p class=\"date\">")
				.append(esc(a.optString("adddate"))).append(" ").append(esc(a.optString("quote")))
				.append("</p>");
		String big = bigImage(a);
		if (!nopic && big != null)
			b.append("<p><a href=\"").append(MAIN).append(big).append("\"><img src=\"").append(MAIN).append(big)
					.append("\"></a></p>");
		b.append("<p>").append(esc(a.optString("des"))).append("</p>");
		if (a.optInt("mp3") == 1) {
			String link = new JSONObject().put("id", id).put("title", title).put("url", "/mp3/" + id + ".mp3").put("icon", a.optString("icon"))
					.toString();
			b.append("<p><a id=\"mp3_").append(esc(id)).append("\" href=\"link:")
					.append(esc(URLEncoder.encode(link, "UTF-8").replace("+", "%20"))).append("\">收听：")
					.append(esc(title)).append("</a></p>");
		}
		JSONArray list = obj("articles").getJSONObject(column).getJSONArray("list");
		int next = indexIn(obj("articles").getJSONObject(column), id) + 1;
		if (linked && next < list.length()) {
			JSONObject n = list.getJSONObject(next);
			String json = new JSONObject().put("id", n.getString("id")).put("title", n.getString("title")).toString();
			b.append("<p><a href=\"javascript:window.loadhtml.receiverArticle(").append(esc(jsString(json)))
					.append(")\">相关阅读：").append(esc(n.getString("title"))).append("</a></p>");
		}
		return b.append("</body></html>").toString();
	}

	// ---- lists

	/** fengmians&id=: the cover (head) and, paged, the articles it holds (covers.json). */
	static Object coverList(Request r) throws Exception {
		String id = r.param("id");
		JSONObject out = new JSONObject().put("list",
				page(coverArticles(id), r.intParam("offset", 0), r.intParam("count", 100)));
		if ("fengmian".equals(column(id)))
			out.put("head", article("fengmian", id));
		return out;
	}

	static JSONArray coverArticles(String id) throws Exception {
		JSONArray ids = obj("covers").optJSONArray(id);
		JSONArray all = new JSONArray();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			String column = column(ids.getString(i));
			if (column != null)
				all.put(article(column, ids.getString(i)));
		}
		return all;
	}

	/** drawlist&type=: a page of the picture sets of a picture column; code 0 for no such column. */
	static Object drawList(Request r) throws Exception {
		JSONArray sets = obj("pictures").optJSONArray(r.param("type"));
		if (sets == null)
			return result("0", "没有这个栏目");
		return new JSONObject().put("list", page(summaries(sets), r.intParam("offset", 0), r.intParam("count", 16)));
	}

	/** The picture sets without their pictures. */
	static JSONArray summaries(JSONArray sets) throws Exception {
		JSONArray all = new JSONArray();
		for (int i = 0; i < sets.length(); i++) {
			JSONObject s = sets.getJSONObject(i);
			all.put(new JSONObject().put("id", s.getString("id")).put("title", s.getString("title"))
					.put("des", s.getString("des")).put("icon", s.getString("icon")));
		}
		return all;
	}

	/** drawcontent&id=: the pictures of a picture set, or of an article (its big picture); paged. */
	static Object drawContent(Request r) throws Exception {
		return page(pictures(r.param("id")), r.intParam("offset", 0), r.intParam("count", 100));
	}

	static JSONArray pictures(String id) throws Exception {
		JSONObject set = StubServer.find("pictures", id);
		if (set != null)
			return set.getJSONArray("pics");
		JSONArray out = new JSONArray();
		String column = column(id);
		if (column != null && bigImage(article(column, id)) != null) {
			JSONObject a = article(column, id);
			out.put(new JSONObject().put("icon", bigImage(a)).put("title", a.getString("title"))
					.put("des", a.optString("des")).put("author", a.optString("quote")));
		}
		return out;
	}

	/**
	 * search: articles and picture sets whose title or description holds the keyword (ordertype 2:
	 * whose author does), in the columns of the category (1 all, 126/88/139 the part types of
	 * columns.json, 87 the classic column jingdian); paged.
	 */
	static Object search(Request r) throws Exception {
		String key = r.param("keyword").trim(), type = r.param("ordertype");
		if (key.equals(System.getProperty(StubServer.SLOW)))
			Thread.sleep(2000);
		JSONObject columns = obj("columns");
		JSONArray hits = new JSONArray();
		for (String[] source : new String[][] { { "articles", "0" }, { "pictures", "1" } }) {
			JSONObject d = obj(source[0]);
			for (Iterator<String> keys = d.keys(); keys.hasNext();) {
				String sa = keys.next();
				if (!inCategory(columns, type, sa))
					continue;
				Object v = d.get(sa);
				JSONArray list = v instanceof JSONArray ? (JSONArray) v : ((JSONObject) v).getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {
					JSONObject a = list.getJSONObject(i);
					String text = "2".equals(type) ? a.optString("quote", a.optString("author"))
							: a.getString("title") + " " + a.optString("des");
					if (!key.isEmpty() && text.contains(key))
						hits.put(new JSONObject().put("id", a.getString("id")).put("title", a.getString("title"))
								.put("des", a.optString("des")).put("adddate", a.optString("adddate"))
								.put("icon", a.optString("icon")).put("mp3", a.optInt("mp3"))
								.put("image", source[1]));
				}
			}
		}
		return new JSONObject().put("list", page(hits, r.intParam("offset", 0), r.intParam("count", 15)));
	}

	static boolean inCategory(JSONObject columns, String type, String sa) throws Exception {
		if ("1".equals(type) || "2".equals(type))
			return true;
		if ("87".equals(type))
			return "jingdian".equals(sa);
		JSONArray parts = columns.optJSONArray(type);
		for (int i = 0; parts != null && i < parts.length(); i++)
			if (sa.equals(parts.getJSONObject(i).getString("sa")))
				return true;
		return false;
	}

	// ---- offline

	/** offline_zip_v2.php?salist=: for each known column asked for, its name, mtime and zip url. */
	static Object offlineList(Request r) throws Exception {
		JSONArray out = new JSONArray();
		for (String sa : r.param("salist").split(",")) {
			JSONArray items = items(sa);
			if (items == null)
				continue;
			String mtime = "";
			for (int i = 0; i < items.length(); i++) {
				JSONObject a = items.getJSONObject(i);
				String t = a.optString("timestamp", a.optString("adddate"));
				if (t.compareTo(mtime) > 0)
					mtime = t;
			}
			out.put(new JSONObject().put("name", name(sa)).put("sa", sa).put("mtime", mtime)
					.put("url", "http://offline.example/zip/" + sa + ".zip"));
		}
		return out;
	}

	/** The list of column sa (articles or picture sets), or null. */
	static JSONArray items(String sa) throws Exception {
		JSONObject col = obj("articles").optJSONObject(sa);
		return col != null ? col.getJSONArray("list") : obj("pictures").optJSONArray(sa);
	}

	static String name(String sa) throws Exception {
		JSONObject columns = obj("columns");
		for (Iterator<String> keys = columns.keys(); keys.hasNext();) {
			JSONArray parts = columns.getJSONArray(keys.next());
			for (int i = 0; i < parts.length(); i++)
				if (sa.equals(parts.getJSONObject(i).getString("sa")))
					return parts.getJSONObject(i).getString("name");
		}
		return obj("articles").getJSONObject(sa).getJSONObject("head").getString("title");
	}

	/**
	 * zip/SA.zip, as the app's ZipExtractor unpacks it under html/: SA/list.json (the column's list,
	 * with head for article columns); NID.html per article; for picture columns SA/ID/list.json per
	 * set; for the cover column fengmian/ID/list.json per cover; images/N.png for each picture, which
	 * the extractor puts in the image cache.
	 */
	static Object offlineZip(Request r) throws Exception {
		String sa = new File(r.path).getName().replaceAll("\\.zip$", "");
		JSONArray items = items(sa);
		if (items == null)
			return null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		JSONObject col = obj("articles").optJSONObject(sa);
		Set<String> images = new TreeSet<String>();
		if (col != null) {
			put(zip, sa + "/list.json", col.toString());
			addPages(zip, images, new JSONArray().put(col.getJSONObject("head")));
			addPages(zip, images, items);
			for (int i = 0; "fengmian".equals(sa) && i < items.length(); i++) {
				String id = items.getJSONObject(i).getString("id");
				JSONArray inCover = coverArticles(id);
				put(zip, "fengmian/" + id + "/list.json", new JSONObject().put("list", inCover).toString());
				addPages(zip, images, inCover);
			}
		} else {
			put(zip, sa + "/list.json", new JSONObject().put("list", summaries(items)).toString());
			for (int i = 0; i < items.length(); i++) {
				JSONObject set = items.getJSONObject(i);
				put(zip, sa + "/" + set.getString("id") + "/list.json", set.getJSONArray("pics").toString());
				images.add(set.getString("icon"));
				for (int j = 0; j < set.getJSONArray("pics").length(); j++)
					images.add(set.getJSONArray("pics").getJSONObject(j).getString("icon"));
			}
		}
		for (String image : images) {
			byte[] png = file("images", image);
			if (png != null) {
				zip.putNextEntry(new ZipEntry("images/" + new File(image).getName()));
				zip.write(png);
			}
		}
		zip.close();
		return bytes.toByteArray();
	}

	static void addPages(ZipOutputStream zip, Set<String> images, JSONArray articles) throws Exception {
		for (int i = 0; i < articles.length(); i++) {
			JSONObject a = articles.getJSONObject(i);
			String id = a.getString("id");
			put(zip, id + ".html", articleHtml(column(id), id, "m", "day", false, true));
			if (!a.optString("icon").isEmpty())
				images.add(a.getString("icon"));
		}
	}

	static void put(ZipOutputStream zip, String name, String text) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(text.getBytes(StandardCharsets.UTF_8));
	}
}
