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
        WebDialog activity = super.getDialog();
        boolean isToolbarEnabled = this.enabled;
        LinearLayout toolbarParent = (LinearLayout) activity.findViewById(ResourceIds.toolbarLayout);
        if (isToolbarEnabled == false) {
            toolbarParent.setVisibility(View.GONE);
        }
        else {
            ImageButton backBtn = (ImageButton) activity.findViewById(ResourceIds.backButton);
            ImageButton forwardBtn = (ImageButton) activity.findViewById(ResourceIds.forwardButton);
            ImageButton reloadBtn = (ImageButton) activity.findViewById(ResourceIds.reloadButton);
            ImageButton closeBtn = (ImageButton) activity.findViewById(ResourceIds.closeButton);
            ImageButton checkNetworkBtn = (ImageButton) activity.findViewById(ResourceIds.checkNetworkButton);
            checkNetworkBtn.setVisibility(View.GONE);

            ProgressBar progressBar = (ProgressBar) activity.findViewById(ResourceIds.progressBar);
            backBtn.setOnClickListener(new GoBackListener(this, webView));
            forwardBtn.setOnClickListener(new GoForwardListener(this, webView));
            reloadBtn.setOnClickListener(new ReloadListener(this, progressBar, webView));
            closeBtn.setOnClickListener(new CloseListener(this, activity));
        }
    }

    @Override
    protected final void unbind() {
    }

}
