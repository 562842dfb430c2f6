/*
 * WebView client that keeps link navigation inside the same view and shows the progress bar from
 * page start until page finish. When a load fails, it loads the network-warning page that
 * WebDialog gives for the entry in place of the failed page.
 */
package com.fennorix.app.addin.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.fennorix.app.entry.Entry;

/**
 * 链接在本视图中打开；加载中显示进度条，加载出错时显示网络警告页面。
 */
final class ProgressWebViewClient extends WebViewClient {

    final DefaultWebHandler owner;

    final Entry entry;

    final ProgressBar progressBar;

    ProgressWebViewClient(DefaultWebHandler owner, Entry entry, ProgressBar progressBar) {
        this.owner = owner;
        this.entry = entry;
        this.progressBar = progressBar;
    }

    @Override
    public final boolean shouldOverrideUrlLoading( WebView view, String url ) {
        // Loading the URL here and returning true tells the WebView that the app has handled the
        // link, so the system does not pass it to another app such as an outside browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageStarted( WebView view, String url, Bitmap favicon ) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished( WebView view, String url ) {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError( WebView view, int errorCode, String description, String failingUrl ) {
        view.loadUrl(WebDialog.getNetworkWarningUrl(this.entry));
    }
}
