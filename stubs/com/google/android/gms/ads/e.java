/*
 * Stand-in for the AdMob SDK, which is an ad service and is not rebuilt here: plain, no network.
 * The app was built against the SDK's obfuscated names, so they stay.
 */
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/** Builds an ad request ({@link d}). */
public final class e {

	private final Set<String> testDevices = new HashSet<String>();

	/** Adds a test device. */
	public e b(String deviceId) {
		testDevices.add(deviceId);
		return this;
	}

	/** Builds the request. */
	public d a() {
		return new d(new HashSet<String>(testDevices));
	}
}
