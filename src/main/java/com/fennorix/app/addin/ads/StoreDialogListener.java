package com.fennorix.app.addin.ads;

import android.content.DialogInterface;

/** Neutral button listener — opens the Google Play Store. */
final class StoreDialogListener implements DialogInterface.OnClickListener {

	final AdAddin ads;

	StoreDialogListener(AdAddin ads) {
		this.ads = ads;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Opens the store for currentIndex as set when the dialog was built; the dialog stays
		// open.
		ads.openStore();
	}
}
