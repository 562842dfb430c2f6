/*
 * Reports a "no" or unsuccessful outcome: result code 1, together with the index and tag stored by
 * the last show or tryShow.
 */
package com.fennorix.app.addin.ad.dialog;

final class NegativeResultRunnable implements Runnable {
    final VungleDialogAddin owner;
    NegativeResultRunnable(VungleDialogAddin owner) {
        this.owner = owner;
    }
    public final void run() {
        owner.data.callback.onResult(1, owner.data.index, owner.data.tag);
    }
}
