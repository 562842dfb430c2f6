package com.fennorix.platform.asset;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's assets; the Entry hands them over when it starts.
 */
public final class AssetLoader {

	private static AssetManager assets;

	public static void setAssets(AssetManager assetManager) {
		assets = assetManager;
	}

	/**
	 * Open the asset called name in folder ("configs/", say).
	 */
	public static InputStream open(String folder, String name) throws IOException {
		// Throws NullPointerException until setAssets has run, and folder needs its trailing
		// slash.
		return assets.open(folder + name);
	}
}
