/*
 * Stand-in for the AdMob SDK, which is an ad service and is not rebuilt here: plain, no network.
 */
package com.google.android.gms.ads;

/** An ad size in dp. */
public final class AdSize {

	/** The standard banner, 320 x 50. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;

	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
