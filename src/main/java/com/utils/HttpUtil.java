/*
 * Builds a multipart/form-data body by hand on an HttpURLConnection. It writes every text field,
 * then every file, then the closing boundary, in that order, and only then reads the response
 * code.
 */
package com.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

/**
 * multipart/form-data 表单提交
 */
public class HttpUtil {
	/**
	 * Must be the same in the Content-Type header and in every part separator written by post.
	 */
	private static final String BOUNDARY = "---------------------------7da2137580612";

	/**
	 * Posts the params as text fields and the files as file fields; true when the server answers
	 * 200.
	 */
	public static boolean post(String actionUrl, Map params, FormFile[] files) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(actionUrl).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		OutputStream out = conn.getOutputStream();
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// Each field becomes one part: the boundary line, a Content-Disposition naming the
			// key, a blank line, then the value, all in UTF-8. Because key and value are joined
			// into a string, a null value is sent as the text null.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
					+ entry.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (FormFile formFile : files) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + formFile.parameterName
					+ "\"; filename=\"" + formFile.file.getName() + "\"\r\nContent-Type: " + formFile.contentType
					+ "\r\n\r\n").getBytes("UTF-8"));
			// The whole file is read into memory before it is written; the CRLF after it ends the
			// part before the next boundary.
			out.write(Files.readAllBytes(formFile.file.toPath()));
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary ends with two extra dashes. Any status other than 200, even another
		// 2xx, makes post return false.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		int code = conn.getResponseCode();
		conn.disconnect();
		return code == HttpURLConnection.HTTP_OK;
	}
}
