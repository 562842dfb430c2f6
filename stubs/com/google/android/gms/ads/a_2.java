/*
 * Stand-in for the AdMob SDK, which is an ad service and is not rebuilt here: plain, no network.
 * The app was built against the SDK's obfuscated names, so they stay.
 */
package com.google.android.gms.ads;

/** Interstitial listener. */
public class a_2 {

	/** The ad was closed. */
	public void a() {
	}

	/** The ad failed to load. */
	public void a(int errorCode) {
	}
}
