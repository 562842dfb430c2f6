package com.fennorix.app.addin.browser;

/**
 * Told by {@link MarketAwareWebView} before it navigates.
 */
public interface NavigationCallback {

    /**
     * Called before navigation starts, so the new page is not yet there.
     */
    void onNavigate();
}
