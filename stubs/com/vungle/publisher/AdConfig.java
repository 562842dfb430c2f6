/*
 * Stand-in for the Vungle video ad SDK, which is an ad service and is not rebuilt here: plain, no
 * network, no video.
 */
package com.vungle.publisher;

public class AdConfig {

	private boolean soundEnabled;

	private Orientation orientation;

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}
}
