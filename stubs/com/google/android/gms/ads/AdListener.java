/*
 * Stand-in for the AdMob SDK, which is an ad service and is not rebuilt here: plain, no network.
 */
package com.google.android.gms.ads;

/** Interstitial listener. */
public class AdListener {

	/** The ad was closed. */
	public void onAdClosed() {
	}

	/** The ad failed to load. */
	public void onAdFailedToLoad(int errorCode) {
	}
}
