/*
 * WebView that sends app-store links to UrlHandler instead of loading them itself, and tells an
 * optional NavigationCallback before every load, back, forward, reload and destroy. It also
 * exposes a JavascriptBridge to page scripts.
 */
package com.fennorix.app.addin.browser;

import android.webkit.WebView;
import android.widget.Toast;

import com.fennorix.app.entry.Entry;

public final class MarketAwareWebView extends WebView {
    private Entry entry;

    /**
     * Optional. When it is null, navigation simply happens without notification.
     */
    private NavigationCallback callback;

    public MarketAwareWebView(Entry entry) {
        super(entry);
        this.entry = entry;

        // Page JavaScript reaches the bridge under the name local_obj.
        addJavascriptInterface(new JavascriptBridge(entry, this), "local_obj");
    }

    public final void setCallback( NavigationCallback callback ) {
        this.callback = callback;
    }

    @Override
    public final void destroy() {
        // Notifying before destroy lets the callback act while the view still exists.
        if (this.callback != null) {
            this.callback.onNavigate();
        }
        super.destroy();
    }

    @Override
    public final void goBack() {
        if (this.callback != null) {
            this.callback.onNavigate();
        }
        super.goBack();
    }

    @Override
    public final void goForward() {
        if (this.callback != null) {
            this.callback.onNavigate();
        }
        super.goForward();
    }

    @Override
    public final void loadUrl( String url ) {
        try {
            if (url.startsWith("market://")
                    || url.startsWith("https://play.google.com/store/apps/details?id=") == true) {
                try {
                    // 去掉第一个“&”之后的参数，交给UrlHandler打开商店页面
                    int index = url.indexOf("&") < 0 ? url.length() : url.indexOf("&");
                    url = url.substring(0, index);
                    // The "browser " prefix matches UrlHandler's link scheme plus one separator
                    // character, which handleUrl strips off again.
                    UrlHandler.getInstance().handleUrl(this.entry, "browser " + url);
                }
                catch (Exception ex) {
                    // A failure while opening the store is shown to the user as a short Toast.
                    Toast.makeText(this.getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            else {
                super.loadUrl(url);
            }
            // Fires after the URL has been handed off, for store links as well as normal loads.
            if (this.callback != null) {
                this.callback.onNavigate();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void reload() {
        if (this.callback != null) {
            this.callback.onNavigate();
        }
        super.reload();
    }
}
