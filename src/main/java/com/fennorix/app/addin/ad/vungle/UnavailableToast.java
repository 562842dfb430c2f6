/*
 * Shows a long Toast with the reason the ad network gave for an ad being unavailable, using the
 * controller's activity as context.
 */
package com.fennorix.app.addin.ad.vungle;

import android.widget.Toast;

final class UnavailableToast implements Runnable {
    final VungleEventListener owner;

    final String message;

    UnavailableToast(VungleEventListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(owner.controller.activity,
                "onAdUnavailable=" + this.message,
                Toast.LENGTH_LONG).show();

    }
}
