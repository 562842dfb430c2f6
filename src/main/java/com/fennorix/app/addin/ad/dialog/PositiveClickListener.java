/*
 * Posts the add-in's positive-result runnable to the entry when the dialog's "yes" button is
 * pressed.
 */
package com.fennorix.app.addin.ad.dialog;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final VungleDialogAddin owner;

    PositiveClickListener(VungleDialogAddin owner) {
        this.owner = owner;
    }

    public final void onClick( DialogInterface dialog, int id ) {
        owner.entry.postRunnable(owner.onPositive);
    }
}
