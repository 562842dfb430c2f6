/*
 * Store button of HsFullscreenAd: opens the Play Store app on the target URL that showNextAd
 * passed as the "adURL" extra.
 */
package com.fennorix.app.addin.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Fullscreen ad store button — opens the Play Store target URL. */
final class FullscreenStoreClickListener implements View.OnClickListener {

	final HsFullscreenAd activity;

	FullscreenStoreClickListener(HsFullscreenAd activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String marketUrl = activity.getIntent().getStringExtra("adURL");
		// The referrer is joined with '&', so the target URL must already carry a query part.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(marketUrl + "&referrer=utm_source%3D" + activity.getPackageName()));
		intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
