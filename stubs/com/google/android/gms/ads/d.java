/*
 * Stand-in for the AdMob SDK, which is an ad service and is not rebuilt here: plain, no network.
 * The app was built against the SDK's obfuscated names, so they stay.
 */
package com.google.android.gms.ads;

import java.util.Set;

/** An ad request. */
public final class d {

	/** The test-device id of the emulator. */
	public static final String a = "emulator";

	final Set<String> testDevices;

	d(Set<String> testDevices) {
		this.testDevices = testDevices;
	}
}
