/*
 * Listener for the toolbar's back button: a click moves the WebView given at construction one step
 * back in its history.
 */
package com.fennorix.app.addin.browser;

import android.view.View;
import android.webkit.WebView;

/**
 * 工具栏的后退按钮。
 */
final class GoBackListener implements View.OnClickListener {

    final ToolbarHandler owner;

    final WebView webView;

    GoBackListener(ToolbarHandler owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    public final void onClick( View view ) {
        this.webView.goBack();
    }
}
