/*
 * Receives whether a video ad ended with a successful view.
 */
package com.fennorix.app.addin.ad.vungle;

public interface AdEndListener {

    void onResult( boolean result );
}
