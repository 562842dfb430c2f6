/*
 * Listener for the toolbar's forward button: a click moves the WebView given at construction one
 * step forward in its history.
 */
package com.fennorix.app.addin.browser;

import android.view.View;
import android.webkit.WebView;

/**
 * 工具栏的前进按钮。
 */
final class GoForwardListener implements View.OnClickListener {

    final ToolbarHandler owner;

    final WebView webView;

    GoForwardListener(ToolbarHandler owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    public final void onClick( View view ) {
        this.webView.goForward();
    }
}
