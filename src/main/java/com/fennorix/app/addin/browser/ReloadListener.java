/*
 * Listener for the toolbar's reload button: a click shows the progress bar at once and then
 * reloads the WebView's current page.
 */
package com.fennorix.app.addin.browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 工具栏的刷新按钮。
 */
final class ReloadListener implements View.OnClickListener {

    final ToolbarHandler owner;

    final ProgressBar progressBar;

    final WebView webView;

    ReloadListener(ToolbarHandler owner, ProgressBar progressBar, WebView webView) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public final void onClick( View view ) {
        // The bar is made visible before reload() so it appears as soon as the button is pressed,
        // without waiting for the page to start loading.
        this.progressBar.setVisibility(View.VISIBLE);
        this.webView.reload();
    }
}
