/*
 * Stand-in for the AdMob SDK, which is an ad service and is not rebuilt here: plain, no network.
 */
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/** An ad request. */
public final class AdRequest {

	/** The test-device id of the emulator. */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	final Set<String> testDevices;

	AdRequest(Set<String> testDevices) {
		this.testDevices = testDevices;
	}

	/** Builds an ad request. */
	public static final class Builder {

		private final Set<String> testDevices = new HashSet<String>();

		/** Adds a test device. */
		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		/** Builds the request. */
		public AdRequest build() {
			return new AdRequest(new HashSet<String>(testDevices));
		}
	}
}
