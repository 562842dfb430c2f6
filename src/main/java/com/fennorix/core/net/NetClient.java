package com.fennorix.core.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP requests and downloads over java.net.
 */
public final class NetClient {

	public static final int SUCCESS = 1;

	public static final int FAILURE = 0;

	/**
	 * Post the params form-encoded to url and hand the outcome to callback. With async the
	 * request runs on a thread of its own, else on the caller's. Nothing is thrown out of it.
	 */
	public static void request(final String url, final HashMap params, final Callback callback,
			boolean async) {
		// With async the callback runs on the request thread, not the UI thread.
		Runnable task = new Runnable() {
			public void run() {
				String body;
				try {
					// Any exception, a bad URL or a lost connection among them, becomes FAILURE
					// with a null body.
					body = post(url, params);
				} catch (Exception e) {
					e.printStackTrace();
					callback.onResult(FAILURE, null);
					return;
				}
				// A non-200 answer gives a null body, so it reports FAILURE too.
				callback.onResult(body != null ? SUCCESS : FAILURE, body);
			}
		};
		if (async) {
			new Thread(task).start();
		} else {
			task.run();
		}
	}

	/** The body of a 200 answer, or null for any other status. */
	private static String post(String url, HashMap params) throws IOException {
		StringBuilder form = new StringBuilder();
		// HashMap order is unspecified, so the fields can come in any order.
		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			if (form.length() > 0) {
				form.append('&');
			}
			// String.valueOf turns a null key or value into the text "null".
			form.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			// For example {a=1, b="x y"} posts a=1&b=x+y, in either order.
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new String(readAll(conn.getInputStream()), "UTF-8");
		} finally {
			// Runs on every path, including the early null return.
			conn.disconnect();
		}
	}

	/**
	 * A stable file name for url: the MD5 of it in hex.
	 */
	public static String hashName(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				// & 0xFF stops negative bytes from sign-extending; 16 digest bytes give 32 hex
				// digits.
				name.append(String.format("%02x", digest[i] & 0xFF));
			}
			return name.toString();
		} catch (Exception e) {
			// Java always provides MD5 and UTF-8, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Write the content at url (http, https or file) to dest; an HTTP error status throws.
	 */
	public static void download(File dest, String url) throws IOException {
		// The whole body is read into memory before dest is opened, so a failed read leaves dest
		// untouched.
		byte[] data = readAll(new URL(url).openStream());
		FileOutputStream out = new FileOutputStream(dest);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buf.write(chunk, 0, n);
			}
			return buf.toByteArray();
		} finally {
			// The stream is closed even when a read throws.
			in.close();
		}
	}
}
