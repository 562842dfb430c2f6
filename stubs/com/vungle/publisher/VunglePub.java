/*
 * Stand-in for the Vungle video ad SDK, which is an ad service and is not rebuilt here: plain, no
 * network, no video.
 */
package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {

	private static VunglePub instance;

	private final AdConfig globalAdConfig = new AdConfig();

	private final List<EventListener> listeners = new ArrayList<EventListener>();

	private boolean playable;

	public static VunglePub getInstance() {
		if (instance == null) {
			instance = new VunglePub();
		}
		return instance;
	}

	/** An ad counts as playable once an app id is given. */
	public void init(Context context, String appId) {
		// Playable at once, unlike Vungle, which fetches ads asynchronously first.
		playable = appId != null;
	}

	public AdConfig getGlobalAdConfig() {
		return globalAdConfig;
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners.clear();
		listeners.addAll(Arrays.asList(eventListeners));
	}

	public void clearEventListeners() {
		listeners.clear();
	}

	public boolean isAdPlayable() {
		return playable;
	}

	/** Plays nothing: each listener hears the ad start and end, unclicked and fully viewed. */
	public void playAd() {
		for (EventListener listener : new ArrayList<EventListener>(listeners)) {
			listener.onAdStart();
			listener.onAdEnd(false, true);
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
