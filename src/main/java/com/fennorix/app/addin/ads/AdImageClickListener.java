package com.fennorix.app.addin.ads;

import android.view.View;

/** Image click listener — opens the Google Play Store for the ad. */
final class AdImageClickListener implements View.OnClickListener {

	final AdAddin ads;

	AdImageClickListener(AdAddin ads) {
		this.ads = ads;
	}

	@Override
	public final void onClick(View view) {
		// Uses the same currentIndex as the dialog that holds this image.
		ads.openStore();
	}
}
