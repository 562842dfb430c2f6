/*
 * Close button of HsFullscreenAd: finishing the activity ends the full-screen ad and returns to
 * the activity beneath it.
 */
package com.fennorix.app.addin.ads;

import android.view.View;

/** Fullscreen ad close button — finishes the activity. */
final class FullscreenCloseClickListener implements View.OnClickListener {

	final HsFullscreenAd activity;

	FullscreenCloseClickListener(HsFullscreenAd activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
