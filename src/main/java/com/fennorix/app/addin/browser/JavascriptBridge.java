package com.fennorix.app.addin.browser;

import com.fennorix.app.entry.Entry;

/**
 * The object that pages reach as "local_obj".
 */
final class JavascriptBridge {

    final Entry entry;

    final MarketAwareWebView webView;

    /**
     * Both references are final, so one bridge serves one view.
     */
    JavascriptBridge(Entry entry, MarketAwareWebView webView) {
        this.entry = entry;
        this.webView = webView;
    }
}
