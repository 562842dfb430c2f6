/*
 * Web dialog handler that configures the WebView once, in its constructor: focus, 100% scale,
 * JavaScript on, zoom off, file access on and no caching. It also connects the dialog's progress
 * bar to both the chrome client and the view client. It binds nothing itself, and on unbind it
 * only switches the built-in zoom controls off.
 */
package com.fennorix.app.addin.browser;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fennorix.app.entry.Entry;
import com.fennorix.app.entry.ResourceIds;

public class DefaultWebHandler extends WebViewHandler {

    public DefaultWebHandler(Entry entry, WebDialog dialog, WebView webView) {
        super(entry, dialog, webView);

        webView.requestFocus();
        // 100 means 100% zoom, so pages start at their natural size.
        webView.setInitialScale(100);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccess(true);
        // Pages are always fetched from the network instead of from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // One progress bar from the dialog layout is shared by both clients below, so either one
        // can update it.
        ProgressBar pbarWeb = dialog.findViewById(ResourceIds.progressBar);
        webView.setWebChromeClient(new ProgressChromeClient(this, pbarWeb));
        webView.setWebViewClient(new ProgressWebViewClient(this, entry, pbarWeb));
    }

    @Override
    protected final void bindListeners() {
    }

    @Override
    protected final void unbind() {
        WebView webView = super.getWebView();
        WebSettings webSettings = webView.getSettings();
        // Nothing else set in the constructor is undone here.
        webSettings.setBuiltInZoomControls(false);
    }

}
