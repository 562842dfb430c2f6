/*
 * Full-screen dialog hosting a MarketAwareWebView that starts on the given URL. The constructor
 * builds each handler class listed in handlerClasses by reflection with (Entry, WebDialog,
 * WebView). onStart asks every handler to bind its listeners, and destroy asks each to unbind
 * before destroying the view. release dismisses the dialog and posts message 3 to the entry's
 * handler.
 */
package com.fennorix.app.addin.browser;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.fennorix.app.config.AppPaths;
import com.fennorix.app.entry.Entry;
import com.fennorix.app.entry.LayoutIds;
import com.fennorix.app.entry.ResourceIds;
import com.fennorix.app.entry.StringIds;
import com.fennorix.callback.Releasable;

import java.lang.reflect.Constructor;

public class WebDialog extends Dialog implements Releasable {

    private Entry entry;

    private WebView webView;

    private WebViewHandler[] handlers;

    /**
     * Each listed class needs a public (Entry, WebDialog, WebView) constructor. The array order is
     * the order of binding and unbinding.
     */
    private Class[] handlerClasses = {
            ToolbarHandler.class,
            DefaultWebHandler.class,
            DownloadHandler.class,
            CacheClearingHandler.class
    };

    /**
     * Built from the app's document base URL plus a fixed page name.
     */
    public static String getNetworkWarningUrl( Context context ) {
        return AppPaths.getDocUrl(context) + "/network_warning.htm";
    }

    public WebDialog(Entry entry, String startupUrl) {
        // android.R.style.Theme gives a full-screen dialog with a title bar.
        super(entry, android.R.style.Theme);
        super.setOwnerActivity(entry);
        this.entry = entry;
        this.setContentView(LayoutIds.webDialog);
        this.setTitle(entry.getString(StringIds.webDialogTitle));

        LinearLayout webLayout = this.findViewById(ResourceIds.webLayout);

        this.webView = new MarketAwareWebView(entry);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        try {
            // A failed first load is only logged, and the dialog still opens.
            this.webView.loadUrl(startupUrl);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        webLayout.addView(this.webView);

        // Handlers are created after the WebView exists and has been added to the layout, because
        // their constructors receive it and look up views in the dialog.
        this.createHandlers(entry);
    }

    private void createHandlers( Entry entry ) {
        this.handlers = new WebViewHandler[this.handlerClasses.length];
        for (int i = 0; i < this.handlerClasses.length; i++) {
            try {
                Constructor constructor = this.handlerClasses[i]
                        .getConstructor(Entry.class, WebDialog.class, WebView.class);
                // If construction fails, that slot stays null.
                this.handlers[i] = (WebViewHandler) constructor.newInstance(entry, this, this.webView);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void destroy() {
        for (int i = 0; i < handlers.length; i++) {
            // Handlers unbind before the WebView is destroyed, so they can still reach it.
            this.handlers[i].unbind();
            this.handlers[i] = null;
        }
        // The WebView's destroy also fires its navigation callback, if one is set.
        this.webView.destroy();
        this.webView = null;
        this.handlers = null;
        this.handlerClasses = null;
    }

    /**
     * ダイアログ起動時に起動処理を設定.
     */
    @Override
    public void onStart() {
        // Runs every time the dialog starts, so listeners are bound again on each start.
        for (int i = 0; i < this.handlers.length; i++) {
            this.handlers[i].bindListeners();
        }
    }

    @Override
    public final void release() {
        this.dismiss();
        // Message 3 tells the entry that the dialog has been closed.
        this.entry.getHandler().sendEmptyMessage(3);
    }
}
