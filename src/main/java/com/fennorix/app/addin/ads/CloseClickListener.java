/*
 * Cancel button of the exit dialog: dismisses it and frees the decoded ad bitmap; the null check
 * covers dialogs shown without an image.
 */
package com.fennorix.app.addin.ads;

import android.content.DialogInterface;

/** Cancel button listener — recycles ad bitmap. */
final class CloseClickListener implements DialogInterface.OnClickListener {

	final AdAddin ads;

	CloseClickListener(AdAddin ads) {
		this.ads = ads;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (ads.adBitmap != null) {
			ads.adBitmap.recycle();
			ads.adBitmap = null;
		}
	}
}
