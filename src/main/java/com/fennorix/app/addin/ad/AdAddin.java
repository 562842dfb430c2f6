/*
 * Base class for ad add-ins. Subclasses must supply show(). Everything else has a default: tryShow
 * and isReady report true, the lifecycle hooks do nothing, and releaseEntry tells the entry it has
 * been released. onMessage is final and empty, so no ad add-in can react to add-in messages.
 */
package com.fennorix.app.addin.ad;

import com.fennorix.app.addin.Addin;
import com.fennorix.app.entry.Entry;
import com.fennorix.core.ad.AdResult;

public abstract class AdAddin extends Addin {

    public static void reset() {
    }

    /**
     * Default answer for subclasses that cannot play an ad on demand: it reports success without
     * doing anything or calling the callback.
     */
    public boolean tryShow( String data, int index, Object tag, AdResult resultCallback ) {return true;    }

    public abstract void show( String title, String text, String data, AdResult resultCallback, int index, Object tag );

    public static boolean isReady() {
        return true;
    }

    public static boolean adsEnabled = true;

    @Override
    public void onInit() {
    }

    @Override
    public final void onMessage( Object message ) {
    }

    /**
     * Returns its argument unchanged.
     */
    public static Object passThrough( Object given ) {
        return given;
    }

    @Override
    public void onPause() {
    }

    public static void shutdown() {
    }

    @Override
    public void releaseEntry( Entry entry ) {
        // Called after an add-in lets go of its entry, so the entry can react to the release.
        entry.onAddinReleased();
    }

}
