/*
 * Builds the yes/no dialog on the handler's thread. VungleDialogAddin.show posts message 1 with
 * the title and message already stored in the add-in's data. Each button is wired to a listener
 * that posts the matching result runnable.
 */
package com.fennorix.app.addin.ad.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

final class DialogMessageHandler implements Handler.Callback {


    final VungleDialogAddin owner;


    DialogMessageHandler(VungleDialogAddin owner) {
        this.owner = owner;
    }

    public final boolean handleMessage( Message msg ) {
        final DialogInterface.OnClickListener positiveAction;
        switch (msg.what) {
        // Only message 1 is handled, and any other message code is ignored.
        case 1:
            positiveAction = new PositiveClickListener(this.owner);
            DialogInterface.OnClickListener cancelAction = new NegativeClickListener(this.owner);
            Dialog dialog = new AlertDialog.Builder(this.owner.entry).setTitle(this.owner.data.title)
                    .setMessage(this.owner.data.message).setPositiveButton("是", positiveAction)
                    .setNegativeButton("否", cancelAction).create();
            // The dialog cannot be cancelled by back or an outside touch, so it closes only
            // through one of the two buttons, and each button reports a result.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Returning false lets Handler's own handleMessage run as well, as the
            // Handler.Callback contract allows.
            return false;
        }
        return false;
    }
}
