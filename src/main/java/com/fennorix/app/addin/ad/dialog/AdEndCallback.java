/*
 * Turns the video controller's end-of-ad result into one of the dialog add-in's result runnables.
 * A successful view runs onPositive on the entry's UI thread, and anything else runs onNegative.
 */
package com.fennorix.app.addin.ad.dialog;

import com.fennorix.app.addin.ad.vungle.AdEndListener;

final class AdEndCallback implements AdEndListener {
    final VungleDialogAddin owner;

    AdEndCallback(VungleDialogAddin owner) {
        this.owner = owner;
    }

    public final void onResult( boolean result ) {
        if (result) {
            owner.entry.runOnUiThread(owner.onPositive);
        }
        else {
            owner.entry.runOnUiThread(owner.onNegative);
        }

    }
}
