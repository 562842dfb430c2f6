/*
 * Process-wide handler for prefixed URL commands. handleUrl strips the "browser" prefix and then
 * acts on what is left. Store links open the Play Store app when it is installed, the bare word
 * "market" is ignored, and any other URL is saved as pendingUrl and announced to the entry's
 * handler with message 2. showDialog later opens a WebDialog on pendingUrl, so handleUrl must come
 * first.
 */
package com.fennorix.app.addin.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.fennorix.app.config.AppPaths;
import com.fennorix.app.entry.Entry;
import com.fennorix.callback.Releasable;

/**
 * {@link Entry}中URL请求的处理类。
 * 
 */
public final class UrlHandler implements Releasable {

    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static UrlHandler instance;

    private WebDialog dialog;

    private String linkScheme = "browser";

    /**
     * Written by handleUrl and read by showDialog.
     */
    private String pendingUrl;

    private UrlHandler() {
    }

    /**
     * 获得{@link UrlHandler}的实例。
     */
    public static UrlHandler getInstance() {
        if (instance == null) {
            instance = new UrlHandler();
        }
        return instance;
    }

    public final void showDialog( Entry entry ) {
        // Each call creates a new dialog, and the previous reference is replaced without being
        // destroyed here.
        this.dialog = new WebDialog(entry, this.pendingUrl);
        this.dialog.show();
    }

    /**
     * 根据给定的URL进行特定处理。
     * 
     * @param url
     *            URL的内容，加有前缀。
     */
    public final boolean handleUrl( Entry entry, String url ) {
        int len = this.linkScheme.length();
        String uriAsString = url.substring(len + 1);
        // The bare word "market" is accepted and does nothing.
        if (uriAsString.equalsIgnoreCase("market")) {
        }
        else if (uriAsString.startsWith("market://")
                || uriAsString.startsWith("https://play.google.com/store/apps/details?id=")) {
            // Without Google Play installed, store links are dropped without any notice.
            if (AppPaths.isGooglePlayInstalled(entry)) {
                // Appends the app's package name as a referrer. The URL is assumed to already have
                // a query, so "&" is used.
                Uri uri = Uri.parse(uriAsString + "&referrer=utm_source%3D"
                        + entry.getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                // Targets the Play Store activity directly, so no chooser is shown.
                i.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                entry.startActivity(i);
            }
        }
        else {
            this.pendingUrl = uriAsString;
            Message msg = Message.obtain();
            msg.what = 2;
            // The dialog is not opened here. Message 2 on the entry's handler carries the request
            // on.
            entry.getHandler().sendMessage(msg);
        }
        // Every input is reported as handled.
        return true;
    }

    @Override
    public final void release() {
        // Requires showDialog to have run first, because dialog is null otherwise.
        this.dialog.destroy();
        this.dialog = null;
    }
}
