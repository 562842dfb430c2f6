/*
 * Stand-in for the AdMob SDK, which is an ad service and is not rebuilt here: plain, no network.
 * The app was built against the SDK's obfuscated names, so they stay.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad. */
public final class h {

	private String unitId;

	private a_2 listener;

	private boolean loaded;

	public h(Context context) {
	}

	/** Sets the ad unit id. */
	public void a(String unitId) {
		this.unitId = unitId;
	}

	/** Sets the listener. */
	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** Loads an ad; it counts as loaded when a unit id is set. */
	public void a(d request) {
		loaded = unitId != null;
	}

	/** Whether an ad is loaded. */
	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad, which closes at once. */
	public void b() {
		if (loaded) {
			loaded = false;
			if (listener != null) {
				listener.a();
			}
		}
	}
}
