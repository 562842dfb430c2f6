/*
 * Stand-in for the Vungle video ad SDK, which is an ad service and is not rebuilt here: plain, no
 * network, no video.
 */
package com.vungle.publisher;

public interface EventListener {

	void onAdEnd(boolean wasCallToActionClicked, boolean wasSuccessfulView);

	void onAdPlayableChanged(boolean isAdPlayable);

	void onAdStart();

	void onAdUnavailable(String reason);

	void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
