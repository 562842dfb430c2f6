/*
 * Shows ads for the host entry: an AdMob banner returned by getView, an AdMob interstitial, and
 * custom ads described by a server config that AdLoadTask fetches and AdCallback parses into
 * parallel arrays. setEntry must run first; it loads the ad unit ids, starts both AdMob loads and
 * launches the config fetch. handleEvent either opens a store page directly or posts Handler
 * messages that AdMessageHandler then runs. pickAdIndex and showNextAd share rotateIndex, so
 * successive calls walk the ad slots round-robin.
 */
package com.fennorix.app.addin.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fennorix.app.addin.view.ViewAddin;
import com.fennorix.app.config.AppPaths;
import com.fennorix.app.entry.Entry;
import com.fennorix.core.net.Callback;
import com.fennorix.core.net.NetClient;
import com.fennorix.platform.asset.AssetLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Advertisement manager: displays banner ads, interstitial ads,
 * and downloaded full-screen custom ads.
 */
public class AdAddin extends ViewAddin {

	/**
	 * Parsed server config; null until AdCallback succeeds, which pickAdIndex uses to tell that no
	 * custom ads are known yet.
	 */
	JSONObject adConfig;
	String adDir;
	/**
	 * Parallel arrays split from the config: index i of each describes one ad slot, and the string
	 * "false" in its package, picture or target entry disables that slot. Loops run over
	 * packageNames.length, so the other arrays must be at least as long.
	 */
	String[] picUrls;
	String[] adNames;
	String[] targetUrls;
	String[] packageNames;

	/**
	 * Set by AdCallback when the server's version exceeds the app's; only then does the "gamePlus"
	 * event show an ad.
	 */
	boolean latestVersionNewer;
	AdRequest adRequest;
	/**
	 * Slot chosen by pickAdIndex, read by openStore and the exit dialog.
	 */
	int currentIndex;
	/**
	 * Decoded by the exit dialog and recycled by its cancel or exit button.
	 */
	Bitmap adBitmap;

	/**
	 * Time of the last interstitial shown, in ms; handleEvent drops ordinary events within 5000 ms
	 * of it.
	 */
	long lastShownTime;

	Callback callback;
	private Properties props;

	private AdView bannerView;
	InterstitialAd interstitial;

	private Handler handler;

	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener neutralListener;
	View.OnClickListener imageClickListener;

	/**
	 * Next slot to try; wraps to 0 on reaching packageNames.length.
	 */
	private int rotateIndex;

	public AdAddin() {
		lastShownTime = 0L;
		callback = new AdCallback(this);
		// The Handler binds to the looper of the constructing thread, so AdAddin must be built on
		// a looper thread for AdMessageHandler's dialogs and ads to run there.
		handler = new Handler(new AdMessageHandler(this));
		positiveListener = new ExitClickListener(this);
		negativeListener = new CloseClickListener(this);
		neutralListener = new StoreDialogListener(this);
		imageClickListener = new AdImageClickListener(this);
	}

	/**
	 * Split a JSON string field by '|' separator into a String array.
	 */
	static String[] splitField(JSONObject json, String fieldName)
			throws JSONException {
		// Splits on a literal pipe, e.g. "a|b|c" gives three entries; String.split drops trailing
		// empty entries, and a missing field throws JSONException.
		return json.getString(fieldName).split("\\|");
	}

	@Override
	public final void handleEvent(String eventKey) {
		if (eventKey != null) {
			if (eventKey.equals("gameExit")) {
				// What 1 makes AdMessageHandler build the exit dialog.
				handler.sendEmptyMessage(1);
			} else {
				if (eventKey.equals("moreGame")) {
					currentIndex = pickAdIndex();
					if (currentIndex != -1) {
						openStore();
					} else {
						// No eligible slot, so a fixed portal page opens instead.
						entry.openUrl("http://portal.studio.example");
					}
				} else if (System.currentTimeMillis() - lastShownTime > 5000L) {
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = eventKey;
					handler.sendMessage(msg);
				}
			}
		}
	}

	@Override
	public final void onResume() { }

	@Override
	public final void onPause() { }

	@Override
	public final void onNotify(Object data) { }

	@Override
	public final View getView() {
		// Null when no banner id was configured.
		return bannerView;
	}

	/**
	 * Download all configured ad assets that are not already cached.
	 */
	void downloadAds(JSONObject config) {
		if (config == null) return;
		try {
			// Any exception ends the whole loop, so slots after a failing one aren't fetched on
			// this call.
			for (int i = 0; i < packageNames.length; i++) {
				String pkgName = packageNames[i];
				if (pkgName.equals("false") || picUrls[i].equals("false")
						|| targetUrls[i].equals("false")
						|| AppPaths.isPackageInstalled(entry, pkgName)) {
					continue;
				}
				// The cache file is named from the picture URL, so showNextAd and the exit dialog
				// find it by the same hash.
				String filename = NetClient.hashName(picUrls[i]);
				File dest = new File(adDir, filename);
				if (!dest.exists()) {
					File parentDir = dest.getParentFile();
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}
					NetClient.download(dest, picUrls[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Find and start a full-screen custom ad (HsFullscreenAd).
	 */
	final boolean showNextAd(JSONObject config) {
		if (config != null) {
			try {
				// Tries at most one full lap; the first eligible slot returns true and moves
				// rotateIndex past it, even when its image isn't cached yet and nothing starts.
				for (int attempts = 0; attempts < packageNames.length; attempts++) {
					String pkgName = packageNames[rotateIndex];
					if (!pkgName.equals("false")
							&& !picUrls[rotateIndex].equals("false")
							&& !targetUrls[rotateIndex].equals("false")
							&& !AppPaths.isPackageInstalled(entry, pkgName)) {
						String filename = NetClient.hashName(picUrls[rotateIndex]);
						File file = new File(adDir, filename);
						if (file.exists()) {
							Intent intent = new Intent();
							intent.putExtra("adURL", targetUrls[rotateIndex]);
							intent.putExtra("adPic", file.getAbsolutePath());
							intent.setClass(entry, HsFullscreenAd.class);
							entry.startActivity(intent);
						}
						rotateIndex++;
						if (rotateIndex == packageNames.length) {
							rotateIndex = 0;
						}
						return true;
					}
					rotateIndex++;
					if (rotateIndex == packageNames.length) {
						rotateIndex = 0;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Pick the next available ad index by rotation.
	 */
	final int pickAdIndex() {
		if (adConfig != null) {
			// Example: three slots, rotateIndex 2, slot 2 disabled, slot 0 eligible: returns 0 and
			// leaves rotateIndex at 1.
			for (int attempts = 0; attempts < packageNames.length; attempts++) {
				String pkgName = packageNames[rotateIndex];
				if (pkgName.equals("false")
						|| picUrls[rotateIndex].equals("false")
						|| targetUrls[rotateIndex].equals("false")
						|| AppPaths.isPackageInstalled(entry, pkgName)) {
					rotateIndex++;
					if (rotateIndex == packageNames.length) {
						rotateIndex = 0;
					}
					continue;
				}
				int result = rotateIndex;
				rotateIndex++;
				if (rotateIndex == packageNames.length) {
					rotateIndex = 0;
				}
				return result;
			}
		}
		return -1;
	}

	/**
	 * Open the Google Play Store page for an ad target.
	 */
	final void openStore() {
		String marketUrl = targetUrls[currentIndex];
		// The referrer is joined with '&', so each target URL must already carry a query part; the
		// explicit class sends the intent to the Play Store app.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(marketUrl + "&referrer=utm_source%3D" + entry.getPackageName()));
		intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		entry.startActivity(intent);
	}

	@Override
	public final void onInit() { }

	/**
	 * Initialize AdMob banner and interstitial, and start async ad loading.
	 */
	@Override
	public final void setEntry(Entry entry) {
		// Entry is stored first because AdCallback and the listeners read ads.entry.
		super.setEntry(entry);

		// Load ad config properties
		props = new Properties();
		try {
			// On failure props stays empty, so bannerId is null and no banner is made.
			InputStream in = AssetLoader.open("configs/", "ads.config.xml");
			props.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Build AdMob request
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		requestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		adRequest = requestBuilder.build();

		// Banner
		String bannerId = props.getProperty("banner_ad_unit_id");
		if (bannerId != null) {
			bannerView = new AdView(entry);
			bannerView.setAdSize(AdSize.BANNER);
			bannerView.setAdUnitId(bannerId);
			bannerView.loadAd(adRequest);
		}

		// Interstitial
		interstitial = new InterstitialAd(entry);
		interstitial.setAdUnitId(props.getProperty("interstitial_ad_unit_id"));
		interstitial.setAdListener(new AdListener(this));
		interstitial.loadAd(adRequest);

		// Starts the 5000 ms throttle; AdLoadTask sets it back to 0 when it runs.
		lastShownTime = System.currentTimeMillis();

		// Async load of custom ad config
		new Thread(new AdLoadTask(this, entry)).start();
	}

	@Override
	public final void release() {
		// Clears config, arrays, AdMob objects and listeners; props must be non-null here, so
		// setEntry has to have run first.
		adConfig = null;
		picUrls = null;
		adNames = null;
		targetUrls = null;
		adDir = null;
		packageNames = null;
		props.clear();
		props = null;
		adRequest = null;
		bannerView = null;
		interstitial = null;
		callback = null;
		positiveListener = null;
		negativeListener = null;
		neutralListener = null;
		imageClickListener = null;
	}
}
