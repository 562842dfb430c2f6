/*
 * Runs on the thread setEntry starts: clears the display throttle, sends the app's package name to
 * a server URL and hands the reply to AdAddin's callback.
 */
package com.fennorix.app.addin.ads;

import com.fennorix.app.entry.Entry;
import com.fennorix.codec.ResourceDecoder;
import com.fennorix.core.net.NetClient;

import java.util.HashMap;

/**
 * Background thread that fetches ad configuration from the server.
 */
final class AdLoadTask implements Runnable {

	final AdAddin ads;
	final Entry entry;

	AdLoadTask(AdAddin ads, Entry entry) {
		this.ads = ads;
		this.entry = entry;
	}

	@Override
	public final void run() {
		ads.lastShownTime = 0L;
		HashMap params = new HashMap();
		params.put("packageName", entry.getAppPackageName());

		// Decode the embedded bytes
		byte[] encoded = { -83, 103, -22, 47, 59, -26, -27, -83, -59, 19, -98, 95, 1, -55,
				-54, -38, -38, 16, -60, 71, 72, -127, -124, -64, -56, 73, -119, 64,
				86, -56, -122, -61, -126, 6, -114, 66, 84, -124, -54, -52, -55, 73, -102, 71, 75 };
		// The request URL is rebuilt here by ResourceDecoder and turned into a String with the
		// platform default charset.
		byte[] decoded = ResourceDecoder.decode(encoded);
		String url = new String(decoded);
		NetClient.request(url, params, ads.callback, false);
	}
}
