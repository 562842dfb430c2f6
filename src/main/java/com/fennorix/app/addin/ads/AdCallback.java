/*
 * Receives the ad config fetch result: on status 1 with a body, picks the cache directory, parses
 * the JSON into AdAddin's parallel arrays and version flag, then downloads missing images on the
 * calling thread.
 */
package com.fennorix.app.addin.ads;

import com.fennorix.app.config.AppPaths;
import com.fennorix.core.net.Callback;

import org.json.JSONObject;

/**
 * Callback for AdLoadTask — parses server response and triggers downloads.
 */
final class AdCallback implements Callback {

	final AdAddin ads;

	AdCallback(AdAddin ads) {
		this.ads = ads;
	}

	@Override
	public final void onResult(int status, String body) {
		// Only status 1 is handled.
		if (status == 1) {
			if (body != null) {
				// External storage is preferred when mounted; otherwise the entry's data path is
				// used.
				if (AppPaths.isExternalStorageMounted()) {
					ads.adDir = AppPaths.getExternalStorageRoot() + "/studio/data/ads/";
				} else {
					ads.adDir = ads.entry.getDataPath() + "/ads/";
				}
				try {
					ads.adConfig = new JSONObject(body);
					ads.adNames = AdAddin.splitField(ads.adConfig, "adName");
					ads.picUrls = AdAddin.splitField(ads.adConfig, "adLargePicUrl");
					ads.targetUrls = AdAddin.splitField(ads.adConfig, "targetUrl");
					ads.packageNames = AdAddin.splitField(ads.adConfig, "adPackageName");
					int remoteVer = ads.adConfig.getInt("lastestVersion");
					ads.latestVersionNewer = remoteVer > ads.entry.getVersionCode();
					ads.downloadAds(ads.adConfig);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
