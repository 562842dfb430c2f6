/*
 * Stand-in for the AdMob SDK, which is an ad service and is not rebuilt here: plain, no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad. */
public final class InterstitialAd {

	private String unitId;

	private AdListener listener;

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/** Sets the ad unit id. */
	public void setAdUnitId(String unitId) {
		this.unitId = unitId;
	}

	/** Sets the listener. */
	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads an ad; it counts as loaded when a unit id is set. */
	public void loadAd(AdRequest request) {
		// Loaded at once, unlike AdMob, which loads asynchronously.
		loaded = unitId != null;
	}

	/** Whether an ad is loaded. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad, which closes at once. */
	public void show() {
		if (loaded) {
			loaded = false;
			if (listener != null) {
				listener.onAdClosed();
			}
		}
	}
}
