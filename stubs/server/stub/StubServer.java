/*
 * Stand-in for every outside host the app names (dbms.example, cms.example, ads.example, api.weibo.com
 * and the others in stubs/hosts): one HTTP server on 127.0.0.1:80 and one HTTPS server on
 * 127.0.0.1:443 (self-signed certificate in stubs/stub.p12), answering from the data files in
 * stubs/server/data and from what the app sent.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

	/** One endpoint: computes its answer (JSONObject, JSONArray, String, byte[] or Reply; null = 404). */
	public interface Endpoint {
		Object answer(Request r) throws Exception;
	}

	/** An answer that is not JSON: a page, XML or a redirect. */
	public static class Reply {
		final int status;
		final String type, location;
		final byte[] body;

		Reply(int status, String type, String location, byte[] body) {
			this.status = status;
			this.type = type;
			this.location = location;
			this.body = body;
		}

		public static Reply html(CharSequence page) {
			return new Reply(200, "text/html; charset=utf-8", null, page.toString().getBytes(StandardCharsets.UTF_8));
		}

		public static Reply xml(CharSequence doc) {
			return new Reply(200, "text/xml; charset=utf-8", null, doc.toString().getBytes(StandardCharsets.UTF_8));
		}

		public static Reply redirect(String url) {
			return new Reply(302, "text/plain", url, new byte[0]);
		}
	}

	/** A file part of a multipart body. */
	public static class Part {
		public final String name, filename;
		public final byte[] data;

		Part(String name, String filename, byte[] data) {
			this.name = name;
			this.filename = filename;
			this.data = data;
		}
	}

	/** What the app sent: host, path and the query and form parameters together, and any files. */
	public static class Request {
		public final String host, path, method;
		public final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
		public final List<Part> files = new ArrayList<Part>();

		Request(HttpExchange ex) throws IOException {
			String h = ex.getRequestHeaders().getFirst("Host");
			host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
			path = ex.getRequestURI().getRawPath();
			method = ex.getRequestMethod();
			String query = ex.getRequestURI().getRawQuery();
			// a query sent unencoded arrives as its UTF-8 bytes, one char each
			parse(query == null ? null : new String(query.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded"))
				parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
			else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary="))
				parseMultipart(readAll(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9));
		}

		/** Text parts become parameters, parts with a filename become files. */
		private void parseMultipart(byte[] body, String boundary) {
			String text = new String(body, StandardCharsets.ISO_8859_1);
			for (String part : text.split("--" + Pattern.quote(boundary))) {
				int head = part.indexOf("\r\n\r\n");
				if (head < 0)
					continue;
				String headers = part.substring(0, head);
				String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
				String name = header(headers, "name"), filename = header(headers, "filename");
				byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
				if (filename != null)
					files.add(new Part(name, filename, data));
				else if (name != null)
					params.computeIfAbsent(name, x -> new ArrayList<String>()).add(new String(data, StandardCharsets.UTF_8));
			}
		}

		private static String header(String headers, String key) {
			Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
			return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
		}

		private void parse(String form) throws IOException {
			if (form == null)
				return;
			for (String pair : form.split("&")) {
				if (pair.isEmpty())
					continue;
				int eq = pair.indexOf('=');
				String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				params.computeIfAbsent(k, x -> new ArrayList<String>()).add(v);
			}
		}

		/** The first value of a parameter, or "" when it was not sent. */
		public String param(String name) {
			List<String> v = params.get(name);
			return v == null ? "" : v.get(0);
		}

		public int intParam(String name, int def) {
			try {
				return Integer.parseInt(param(name).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	public static final File DATA = new File("stubs/server/data");
	static final File KEYSTORE = new File("stubs/stub.p12");
	static final String STARTED = "stub.server.started";
	/** While this system property is "true" the hosts are out of reach: connections close unanswered. */
	public static final String OFFLINE = "stub.server.offline";
	/** While this system property holds a keyword, searches for it answer two seconds late (a slow line). */
	public static final String SLOW = "stub.server.slow";
	/** "host path" (with "?action" where one is sent) of each request that came over plain HTTP, in the order they came. */
	public static final List<String> PLAIN = java.util.Collections.synchronizedList(new ArrayList<String>());

	/** Endpoints by "host path" or "host path?action". */
	static final Map<String, Endpoint> ENDPOINTS = new HashMap<String, Endpoint>();
	/** Endpoints by "host pathprefix", for files and computed paths. */
	static final Map<String, Endpoint> PREFIXES = new LinkedHashMap<String, Endpoint>();

	static {
		on("dbms.example", "/api/dbms2.php?dbms.getuid", StubServer::getUid);
		on("dbms.example", "/api/dbms2.php?dbms.checkversion", StubServer::checkVersion);
		on("cms.example", "/api_v2.php?app_update", StubServer::appUpdate);
		on("cms.example", "/api_v2.php?list", StubServer::columnList);
		on("cms.example", "/api_v2.php?home", StubServer::homeList);
		prefix("cms.example", "/class/", r -> data("columns"));
		prefix("cms.example", "/images/", r -> file("images", r.path));
		Content.register();
		Comments.register();
		Weibo.register();
		Reports.register();
		Ads.register();
	}

	/** Adds an endpoint; path may end in "?action" to match that action parameter. */
	public static void on(String host, String path, Endpoint e) {
		ENDPOINTS.put(host + " " + path, e);
	}

	/** Adds an endpoint for every path that starts with this one. */
	public static void prefix(String host, String path, Endpoint e) {
		PREFIXES.put(host + " " + path, e);
	}

	private static final Map<String, Object> cache = new HashMap<String, Object>();

	/** The parsed data file data/NAME.json (a JSONObject or JSONArray), read once. */
	public static synchronized Object data(String name) throws Exception {
		Object d = cache.get(name);
		if (d == null) {
			d = new JSONTokener(new String(Files.readAllBytes(new File(DATA, name + ".json").toPath()),
					StandardCharsets.UTF_8)).nextValue();
			cache.put(name, d);
		}
		return d;
	}

	public static JSONObject obj(String name) throws Exception {
		return (JSONObject) data(name);
	}

	/** A file from data/DIR by the last part of the path, or null. */
	public static byte[] file(String dir, String path) throws IOException {
		File f = new File(new File(DATA, dir), new File(path).getName());
		return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
	}

	/** Items offset..offset+count of the array, from the request's offset and count. */
	public static JSONArray page(JSONArray all, int offset, int count) {
		JSONArray out = new JSONArray();
		for (int i = Math.max(offset, 0); i < all.length() && out.length() < count; i++)
			out.put(all.opt(i));
		return out;
	}

	public static JSONObject result(String code, String msg) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg);
	}

	// ---- the endpoints

	private static final Map<String, String> uids = new HashMap<String, String>();

	/** dbms.getuid: one uid per pid and device, the same one when the device asks again. */
	static Object getUid(Request r) throws Exception {
		for (String field : new String[] { "pid", "device_id", "platform", "mobile" })
			if (r.param(field).isEmpty())
				return result("0", field + " required");
		String uid;
		synchronized (uids) {
			uid = uids.computeIfAbsent(r.param("pid") + "/" + r.param("device_id"),
					k -> String.valueOf(10001 + uids.size()));
		}
		return new JSONObject().put("code", "1").put("uid", uid);
	}

	/** dbms.checkversion: available "1" only when the server's version is newer than ver. */
	static Object checkVersion(Request r) throws Exception {
		JSONObject app = obj("app");
		String version = app.getString("version");
		boolean newer = compareVersions(version, r.param("ver")) > 0;
		return new JSONObject().put("update_url", app.getString("update_url")).put("code", version)
				.put("available", newer ? "1" : "0").put("force", app.getString("force"))
				.put("alert", app.getString("alert"));
	}

	/** Compares dotted version numbers part by part; a missing or odd part counts as 0. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long d = number(i < x.length ? x[i] : "") - number(i < y.length ? y[i] : "");
			if (d != 0)
				return d > 0 ? 1 : -1;
		}
		return 0;
	}

	static long number(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** app_update: the columns' lastupdate, and their file when newer than the app's. */
	static Object appUpdate(Request r) throws Exception {
		String last = obj("app").getString("lastupdate");
		JSONObject out = new JSONObject().put("code", 1).put("lastupdate", last);
		if (number(last) > number(r.param("lastupdate")))
			out.put("class_file", "class/" + last + ".json");
		return out;
	}

	/** list: one column's page of articles, with the column's head on the first page. */
	static Object columnList(Request r) throws Exception {
		JSONObject col = obj("articles").optJSONObject(r.param("key"));
		JSONArray all = col == null ? new JSONArray() : col.getJSONArray("list");
		int offset = r.intParam("offset", 0);
		JSONObject out = new JSONObject().put("list", page(all, offset, r.intParam("count", all.length())));
		if (col != null && offset == 0)
			out.put("head", col.getJSONObject("head"));
		return out;
	}

	/** home: the headline gallery, articles (sugfrom 0) and picture sets (sugfrom 1) by id. */
	static Object homeList(Request r) throws Exception {
		JSONArray refs = (JSONArray) data("home");
		JSONArray all = new JSONArray();
		for (int i = 0; i < refs.length(); i++) {
			JSONObject ref = refs.getJSONObject(i);
			int sugfrom = ref.getInt("sugfrom");
			JSONObject src = find(sugfrom == 0 ? "articles" : "pictures", ref.getString("id"));
			if (src == null)
				continue;
			all.put(new JSONObject().put("id", src.getString("id")).put("title", src.getString("title"))
					.put("des", src.getString("des")).put("icon", src.getString("icon"))
					.put("adddate", src.optString("adddate", src.optString("timestamp", "")))
					.put("sugfrom", sugfrom)
					.put("author", src.optString("author", src.optString("quote", ""))));
		}
		return page(all, r.intParam("offset", 0), r.intParam("count", all.length()));
	}

	/** The item with this id in any list of data file NAME ({key: {list:[..]}} or {key: [..]}). */
	public static JSONObject find(String name, String id) throws Exception {
		JSONObject d = obj(name);
		for (Iterator<String> keys = d.keys(); keys.hasNext();) {
			Object v = d.get(keys.next());
			JSONArray list = v instanceof JSONObject ? ((JSONObject) v).getJSONArray("list") : (JSONArray) v;
			for (int i = 0; i < list.length(); i++)
				if (id.equals(list.getJSONObject(i).getString("id")))
					return list.getJSONObject(i);
		}
		return null;
	}

	// ---- dispatch

	static void handle(HttpExchange ex) throws IOException {
		if (Boolean.getBoolean(OFFLINE)) {
			ex.close();
			return;
		}
		int status = 200;
		Object body;
		String type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
		try {
			Request r = new Request(ex);
			if (!(ex instanceof com.sun.net.httpserver.HttpsExchange))
				PLAIN.add(r.host + " " + r.path + (r.params.containsKey("action") ? "?" + r.param("action") : ""));
			Endpoint e = ENDPOINTS.get(r.host + " " + r.path + "?" + r.param("action"));
			if (e == null)
				e = ENDPOINTS.get(r.host + " " + r.path);
			for (Map.Entry<String, Endpoint> p : PREFIXES.entrySet())
				if (e == null && (r.host + " " + r.path).startsWith(p.getKey()))
					e = p.getValue();
			if (r.params.containsKey("e") && !r.param("e").equals(obj("app").getString("key")))
				body = result("0", "wrong key");
			else
				body = e == null ? null : e.answer(r);
			if (body == null) {
				status = 404;
				body = result("0", "not found: " + r.host + r.path);
			}
		} catch (Exception x) {
			x.printStackTrace();
			status = 500;
			body = "{\"code\":\"0\",\"msg\":\"server error\"}";
		}
		if (body instanceof Reply) {
			Reply reply = (Reply) body;
			status = reply.status;
			type = reply.type;
			body = reply.body;
			if (reply.location != null)
				ex.getResponseHeaders().set("Location", reply.location);
		} else if (!(body instanceof byte[]))
			type = "application/json; charset=utf-8";
		byte[] out = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1;)
			out.write(b, 0, n);
		return out.toByteArray();
	}

	/** Starts both servers once per JVM (a second call, from any class loader, does nothing). */
	public static synchronized void start() throws Exception {
		if (System.getProperty(STARTED) != null)
			return;
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		KeyStore ks = KeyStore.getInstance("PKCS12");
		char[] pass = "stubstub".toCharArray();
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			ks.load(in, pass);
		}
		// Conscrypt, as Robolectric puts it first among the providers: once it is, the JDK's own TLS
		// can no longer start, so a server started before that (from a @BeforeClass) never answered.
		java.security.Provider tls = org.conscrypt.Conscrypt.newProvider();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX", tls);
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS", tls);
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.createContext("/", StubServer::handle);
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			s.start();
		}
		System.setProperty(STARTED, "127.0.0.1:80,443");
	}

}
