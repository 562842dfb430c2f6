/*
 * Reports a "yes" or successful outcome: result code 0, together with the index and tag stored by
 * the last show or tryShow.
 */
package com.fennorix.app.addin.ad.dialog;

final class PositiveResultRunnable implements Runnable {
    final VungleDialogAddin owner;
    PositiveResultRunnable(VungleDialogAddin owner) {
        this.owner = owner;
    }
    public final void run() {
        owner.data.callback.onResult(0, owner.data.index, owner.data.tag);
    }
}
