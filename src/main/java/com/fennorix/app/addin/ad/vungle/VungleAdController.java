/*
 * Wraps the shared video-ad publisher for one activity. The constructor initializes the publisher
 * with the app id, turns sound and auto-rotation on in the global ad config, and registers
 * VungleEventListener. That listener forwards each ad end to the AdEndListener given here. The
 * owner must forward pause and resume and call release when done.
 */
package com.fennorix.app.addin.ad.vungle;

import android.app.Activity;

import com.fennorix.callback.Releasable;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public final class VungleAdController implements Releasable {

    AdEndListener callback;

    Activity activity;

    public VungleAdController( Activity activity, String pubId, AdEndListener callback ) {
        this.callback = callback;
        this.activity = activity;
        // The publisher must be initialized before its global ad config is read and adjusted.
        this.publisher.init(this.activity, pubId);
        AdConfig adConfig = this.publisher.getGlobalAdConfig();
        adConfig.setSoundEnabled(true);
        adConfig.setOrientation(Orientation.autoRotate);
        // Field initializers have already run by this point, so listener and publisher are set
        // even though they are declared below.
        this.publisher.setEventListeners(this.listener);
    }

    /**
     * Plays only when the publisher reports an ad ready. The result comes later through onAdEnd,
     * not from this return value.
     */
    public final boolean tryPlay() {
        if (this.publisher.isAdPlayable()) {
            this.publisher.playAd();
            return true;
        }
        return false;

    }

    public final void pause() {
        this.publisher.onPause();
    }

    public final void resume() {
        this.publisher.onResume();
    }

    @Override
    public final void release() {
        this.activity = null;
        this.callback = null;
        this.listener = null;
        // Listeners are cleared before the publisher reference is dropped, so the shared instance
        // no longer calls into this controller.
        this.publisher.clearEventListeners();
        this.publisher = null;
    }

    private EventListener listener = new VungleEventListener(this);

    // ビデオ広告を配信
    private VunglePub publisher = VunglePub.getInstance();

}
