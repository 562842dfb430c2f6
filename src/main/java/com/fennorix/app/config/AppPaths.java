package com.fennorix.app.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Environment;

import com.fennorix.codec.ResourceDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 * Static path and URL resolver for cached language codes and storage directories.
 * Resolves server base URLs from encoded config resources.
 */
public final class AppPaths {

	private static final String[] supportedLanguages = { "en", "zh" };

	private static String cachedLanguage;
	private static String[] serverUrls;
	private static HashMap cache = new HashMap();

	/**
	 * Build the app root URL from the server domain.
	 */
	public static final String getAppRoot(Context context) {
		// Appends the suffix directly. If the config cannot be read, the result begins with
		// "error".
		return fetchServerUrl(context) + "com.carrot.jh48";
	}

	/**
	 * Check if external storage is currently mounted (writable).
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Check whether a package is installed on the device.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Get the root path of external storage.
	 */
	public static String getExternalStorageRoot() {
		return Environment.getExternalStorageDirectory().toString();
	}

	/**
	 * Resolve the language-specific comment directory path.
	 * Only the fallback language for an unsupported locale is cached.
	 */
	public static final String getCommentPath(Context context) {
		String lang;
		// A supported locale is recomputed on every call. Only the fallback for an unsupported
		// locale is stored in cachedLanguage.
		if (cachedLanguage == null) {
			Locale locale = context.getResources().getConfiguration().locale;
			String country = locale.getCountry();
			lang = locale.getLanguage();

			boolean found = false;
			for (int i = 0; i < supportedLanguages.length; i++) {
				String supported = supportedLanguages[i];
				if (lang.equals(supported)) {
					// Any Chinese country other than CN maps to the rTW variant, so zh-HK becomes
					// "zh-rTW".
					if (lang.equals("zh")) {
						if (country.equals("CN")) {
							lang = lang + "-r" + country;
						} else {
							lang = lang + "-rTW";
						}
					}
					found = true;
					break;
				}
			}
			if (!found) {
				// Falls back to the first entry in supportedLanguages; the zh check only matters
				// if that order changes.
				lang = supportedLanguages[0];
				if (lang.equals("zh")) {
					lang = "zh-rTW";
				}
				cachedLanguage = lang;
			}
		} else {
			lang = cachedLanguage;
		}

		// Every zh variant except zh-rCN shares the plain "/comment/" directory, while zh-rCN gets
		// "/comment_zh-rCN/".
		if (lang.contains("zh") && !lang.equalsIgnoreCase("zh-rCN")) {
			return "/comment/";
		}
		return "/comment_" + lang + "/";
	}

	/**
	 * Check if the Google Play Store app is installed.
	 */
	public static boolean isGooglePlayInstalled(Context context) {
		return isPackageInstalled(context, "com.android.vending");
	}

	/**
	 * Return the documentation URL for the device locale.
	 */
	public static String getDocUrl(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		String country = locale.getCountry();
		String lang = locale.getLanguage();
		// Any Chinese locale uses its country code, so zh with an empty country yields "zh-r".
		String suffix = lang.equals("zh") ? lang + "-r" + country : "default";
		return "file:///android_asset/doc/" + suffix;
	}

	/**
	 * Resolve the server domain from the encoded url config asset.
	 */
	private static String fetchServerUrl(Context context) {
		try {
			if (serverUrls == null) {
				// Allocated only after a successful load, so every call tries again until then.
				AssetManager assets = context.getResources().getAssets();
				InputStream in = null;
				try {
					in = assets.open("configs/url.config.xml");
				} catch (Exception e) {
					e.printStackTrace();
				}

				byte[] config = null;
				if (in != null) {
					config = ResourceDecoder.decodeStream(in);
				}
				if (config == null) {
					return "error";
				}

				InputStream src = new ByteArrayInputStream(config);
				Properties props = new Properties();
				props.load(src);
				src.close();

				serverUrls = new String[4];
				serverUrls[0] = props.getProperty("APPSERVERDOMAIN");
				serverUrls[1] = props.getProperty("GETGOOGLEPLAYURL");
				serverUrls[2] = props.getProperty("GOOGLEPLAYDEFAULTURL");
				serverUrls[3] = props.getProperty("MSGBOARDLOGINURL");
				props.clear();
			}
			// Only the first of the four loaded properties is returned here.
			return serverUrls[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "error";
	}
}
