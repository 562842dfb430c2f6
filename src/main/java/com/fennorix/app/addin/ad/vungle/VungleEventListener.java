/*
 * Receives the video SDK's ad events for one controller. Only two events do anything: an ad end
 * passes whether the view was successful to the controller's callback, and an unavailable ad shows
 * the reason in a Toast on the UI thread. The other events are ignored.
 */
package com.fennorix.app.addin.ad.vungle;

import com.vungle.publisher.EventListener;

final class VungleEventListener implements EventListener {
    public final void onAdEnd( boolean wasCallToActionClicked, boolean wasSuccessfulView ) {
        // 広告終了時に呼ばれます
        if (this.controller.callback != null) {
            this.controller.callback.onResult(wasSuccessfulView);
        }
    }

    public final void onAdPlayableChanged( boolean isAdPlayable ) {
        // 広告配信準備時に呼ばれます
    }

    public final void onAdStart() {
        // 広告開始時に呼ばれます
    }

    public final void onAdUnavailable( String reason ) {
        // 広告配信対象でない時に呼ばれます
        // make Toast here
        this.controller.activity.runOnUiThread(new UnavailableToast(this, reason));
    }

    public final void onVideoView( boolean isCompletedView, int watchedMillis, int videoDurationMillis ) {
        // 広告閲覧時に呼ばれます
    }


    final VungleAdController controller;


    VungleEventListener(VungleAdController controller) {
        this.controller = controller;
    }
}
