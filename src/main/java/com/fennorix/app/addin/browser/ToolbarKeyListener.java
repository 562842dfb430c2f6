/*
 * Key listener that makes the back key step back through the web history of the WebView that its
 * ToolbarHandler returns.
 */
package com.fennorix.app.addin.browser;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * 返回键在网页历史中后退。
 */
final class ToolbarKeyListener implements View.OnKeyListener {

    final ToolbarHandler owner;

    ToolbarKeyListener(ToolbarHandler owner) {
        this.owner = owner;
    }

    public final boolean onKey( View view, int keyCode, KeyEvent event ) {
        WebView webView = owner.getWebView();
        // Only the key-down of back is consumed, and only while there is history to go back to;
        // otherwise it returns false, so on the first page the back key is handled elsewhere as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
