/*
 * Web dialog handler that, when enabled, attaches a context-menu listener to the WebView on bind,
 * and deletes the files in the entry's cache directory on unbind.
 */
package com.fennorix.app.addin.browser;

import android.webkit.WebView;

import com.fennorix.app.entry.Entry;

import java.io.File;

public class CacheClearingHandler extends WebViewHandler {

    public CacheClearingHandler(Entry entry, WebDialog dialog, WebView webView) {
        super(entry, dialog, webView);
    }

    @Override
    protected final void bindListeners() {
        if (this.enabled) {
            // Attached on each bind while enabled.
            super.getWebView().setOnCreateContextMenuListener(new ContextMenuListener(this));
        }
    }

    @Override
    protected final void unbind() {
        // Deletes only plain files at the top level of the cache directory. Subdirectories and
        // their contents are kept.
        File[] files = super.getEntry().getCacheDir().listFiles();
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

}
