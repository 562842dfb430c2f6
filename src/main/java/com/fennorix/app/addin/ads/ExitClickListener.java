package com.fennorix.app.addin.ads;

import android.content.DialogInterface;

/** Exit button listener — recycles ad bitmap and exits the app. */
final class ExitClickListener implements DialogInterface.OnClickListener {

	final AdAddin ads;

	ExitClickListener(AdAddin ads) {
		this.ads = ads;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Recycles only after the dialog is dismissed, so the ImageView no longer draws a recycled
		// bitmap.
		dialog.dismiss();
		if (ads.adBitmap != null) {
			ads.adBitmap.recycle();
			ads.adBitmap = null;
		}
		ads.entry.exitApp();
	}
}
