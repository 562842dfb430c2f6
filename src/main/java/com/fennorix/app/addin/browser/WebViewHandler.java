/*
 * Base for the pluggable parts of WebDialog. Each instance holds the entry, dialog and WebView it
 * was built with and starts enabled. WebDialog calls bindListeners from onStart and unbind from
 * destroy, and each subclass decides what those do.
 */
package com.fennorix.app.addin.browser;

import android.webkit.WebView;

import com.fennorix.app.entry.Entry;

public abstract class WebViewHandler {

    private Entry entry;

    private WebView webView;

    private WebDialog dialog;

    /**
     * True from construction. Subclasses check it in bindListeners to decide whether to attach
     * their listeners.
     */
    protected boolean enabled;

    public WebViewHandler(Entry entry, WebDialog dialog, WebView webView) {
        this.entry = entry;
        this.webView = webView;
        this.enabled = true;
        this.dialog = dialog;
    }

    protected abstract void bindListeners();

    protected abstract void unbind();

    protected final WebView getWebView() {
        return this.webView;
    }

    protected final WebDialog getDialog() {
        return this.dialog;
    }

    protected final Entry getEntry() {
        return this.entry;
    }

}
