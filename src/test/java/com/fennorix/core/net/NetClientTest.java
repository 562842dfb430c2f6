/*
 * Runs NetClient against a loopback HttpServer that each test starts fresh and stops afterwards.
 * request posts a packageName form and stores the status and body from the callback in fields. The
 * tests expect 1 for success and 0 for a 404 or an unparsable URL. download must write the
 * response bytes to a file named by hashName.
 */
package com.fennorix.core.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NetClientTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;
	private String base;
	private int status;
	private String body;

	/** Loopback server: /echo answers the posted form, /pic.png a picture, the rest 404. */
	@Before
	public void serve() throws Exception {
		// Port 0 lets the system choose a free port, which is read back to build base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The /echo path answers with the posted body, so the test can see how the params were
			// encoded; any other path answers 7, 8, 9.
			byte[] answer = exchange.getRequestURI().getPath().equals("/echo")
					? exchange.getRequestBody().readAllBytes()
					: new byte[] { 7, 8, 9 };
			// Only /missing gets 404, still with the three-byte body.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200,
					answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void request(String url) {
		// Resetting to -1 makes a callback that never ran fail the status assertion instead of
		// passing on a stale value.
		status = -1;
		HashMap params = new HashMap();
		params.put("packageName", "com.fennorix.app");
		// The lambda parameters shadow the fields, hence the this. prefix. The assertions read the
		// fields as soon as request returns, so the tests rely on the callback having run by then.
		NetClient.request(url, params, (status, body) -> {
			this.status = status;
			this.body = body;
		}, false);
	}

	@Test
	public void requestPostsTheParamsAndReportsSuccess() {
		request(base + "/echo");
		assertEquals(1, status);
		assertEquals("packageName=com.fennorix.app", body);
	}

	@Test
	public void failedRequestsReportAnotherStatus() {
		request(base + "/missing");
		assertEquals(0, status);
		assertNull(body);
		// A string that is not a URL also reports status 0 rather than throwing out of request.
		request("not a url");
		assertEquals(0, status);
	}

	@Test
	public void downloadWritesTheContent() throws Exception {
		// The destination is named by hashName of the URL, inside a temporary folder that JUnit
		// removes after the test.
		File dest = new File(folder.getRoot(), NetClient.hashName(base + "/pic.png"));
		NetClient.download(dest, base + "/pic.png");
		assertArrayEquals(new byte[] { 7, 8, 9 }, Files.readAllBytes(dest.toPath()));
	}
}
