/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection. It writes every text part
 * first and then every file, each opened by the boundary line, and closes with the final boundary.
 * Only a 200 reply has its body read back.
 */
package com.cyvelix.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * multipart/form-data 上传
 */
public class HttpUpload {

	/**
	 * Posts params as text parts and each file as a part named by its map key. Returns the reply
	 * body (UTF-8), or "" when the status is not 200.
	 */
	public static String post(String url, Map<String, File> files, Map<String, String> params) throws IOException {
		// A random UUID makes it very unlikely that the boundary appears inside a value or file.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		// This one buffer serves both for copying files out and for reading the reply back.
		byte[] buffer = new byte[4096];
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// For the entry title=Hi with boundary B, this writes "--B", the
				// Content-Disposition line with name="title", the text/plain line, a blank line,
				// then "Hi" followed by CRLF.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
			}
			for (Map.Entry<String, File> entry : files.entrySet()) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
						+ entry.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				InputStream in = new FileInputStream(entry.getValue());
				try {
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				// This CRLF ends the file bytes, so the next "--" boundary starts on its own line.
				out.write("\r\n".getBytes("UTF-8"));
			}
			// The trailing "--" after the boundary marks the end of the whole body.
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			out.flush();
		} catch (IOException e) {
			// If a write fails, the connection is dropped and the IOException goes on to the
			// caller; the finally block still closes the stream.
			conn.disconnect();
			throw e;
		} finally {
			out.close();
		}
		// getResponseCode waits for the server's status after the body has been sent. Any status
		// other than 200 returns "" without reading a body.
		if (conn.getResponseCode() != 200) {
			conn.disconnect();
			return "";
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		int len;
		while ((len = in.read(buffer)) != -1) {
			body.write(buffer, 0, len);
		}
		in.close();
		conn.disconnect();
		return body.toString("UTF-8");
	}
}
