package com.fennorix.app.addin.browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fennorix.app.entry.Entry;
import com.fennorix.app.entry.ResourceIds;

public class ToolbarHandler extends WebViewHandler {

    private View.OnKeyListener keyListener = new ToolbarKeyListener(this);

    public ToolbarHandler(Entry entry, WebDialog dialog, WebView webView) {
        super(entry, dialog, webView);
    }

    @Override
    protected final void bindListeners() {
        WebView webView = super.getWebView();
        if (this.enabled) {
            webView.setOnKeyListener(this.keyListener);
        }
        WebDialog dialog = super.getDialog();
        boolean isToolbarEnabled = this.enabled;
        LinearLayout toolbarParent = (LinearLayout) dialog.findViewById(ResourceIds.toolbarLayout);
        if (isToolbarEnabled == false) {
            toolbarParent.setVisibility(View.GONE);
        }
        else {
            ImageButton backBtn = (ImageButton) dialog.findViewById(ResourceIds.backButton);
            ImageButton forwardBtn = (ImageButton) dialog.findViewById(ResourceIds.forwardButton);
            ImageButton reloadBtn = (ImageButton) dialog.findViewById(ResourceIds.reloadButton);
            ImageButton closeBtn = (ImageButton) dialog.findViewById(ResourceIds.closeButton);
            ImageButton checkNetworkBtn = (ImageButton) dialog.findViewById(ResourceIds.checkNetworkButton);
            checkNetworkBtn.setVisibility(View.GONE);

            ProgressBar progressBar = (ProgressBar) dialog.findViewById(ResourceIds.progressBar);
            backBtn.setOnClickListener(new GoBackListener(this, webView));
            forwardBtn.setOnClickListener(new GoForwardListener(this, webView));
            reloadBtn.setOnClickListener(new ReloadListener(this, progressBar, webView));
            closeBtn.setOnClickListener(new CloseListener(this, dialog));
        }
    }

    @Override
    protected final void unbind() {
    }

}
