/*
 * Stand-in for the AdMob SDK, which is an ad service and is not rebuilt here: plain, no network.
 * The app was built against the SDK's obfuscated names, so they stay.
 */
package com.google.android.gms.ads;

/** An ad size in dp. */
public final class f {

	/** The standard banner, 320 x 50. */
	public static final f g = new f(320, 50);

	final int width;

	final int height;

	f(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
