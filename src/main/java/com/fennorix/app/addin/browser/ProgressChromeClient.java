/*
 * Chrome client that copies each loading-progress report from the WebView straight onto the
 * progress bar it was given; the value runs from 0 to 100.
 */
package com.fennorix.app.addin.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 在进度条上显示页面的加载进度。
 */
final class ProgressChromeClient extends WebChromeClient {

    final DefaultWebHandler owner;

    final ProgressBar progressBar;

    ProgressChromeClient(DefaultWebHandler owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged( WebView view, int newProgress ) {
        this.progressBar.setProgress(newProgress);
    }
}
