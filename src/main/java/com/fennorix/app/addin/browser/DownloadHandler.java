/*
 * Web dialog handler that, when enabled, takes over downloads from the WebView and passes each
 * download URL to the system as an ACTION_VIEW intent, instead of downloading inside the dialog.
 */
package com.fennorix.app.addin.browser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.fennorix.app.entry.Entry;

public class DownloadHandler extends WebViewHandler implements DownloadListener {

    public DownloadHandler(Entry entry, WebDialog dialog, WebView webView) {
        super(entry, dialog, webView);
    }

    @Override
    protected final void bindListeners() {
        if (this.enabled) {
            // Attached on each bind while enabled.
            super.getWebView().setDownloadListener(this);
        }
    }

    @Override
    protected final void unbind() {
    }

    public void onDownloadStart( final String url, final String extra, final String contentDisposition,
            final String mimetype, final long contentLength ) {
        // Only the URL is used. Mime type, content disposition and length are ignored, and
        // whichever app handles the URL performs the download.
        super.getEntry().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

}
