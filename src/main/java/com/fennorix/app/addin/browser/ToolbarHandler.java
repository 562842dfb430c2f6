/*
 * Web dialog handler for the toolbar. When enabled it installs a key listener on the WebView and
 * wires the back, forward, reload and close buttons. The network-check button is always hidden.
 * When disabled, the whole toolbar layout is hidden instead.
 */
package com.fennorix.app.addin.browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fennorix.app.entry.Entry;
import com.fennorix.app.entry.ResourceIds;

public class ToolbarHandler extends WebViewHandler {

    /**
     * Created once and reused on every bind.
     */
    private View.OnKeyListener keyListener = new ToolbarKeyListener(this);

    public ToolbarHandler(Entry entry, WebDialog dialog, WebView webView) {
        super(entry, dialog, webView);
    }

    @Override
    protected final void bindListeners() {
        WebView webView = super.getWebView();
        if (this.enabled) {
            // Key handling goes to the WebView only while the handler is enabled.
            webView.setOnKeyListener(this.keyListener);
        }
        WebDialog dialog = super.getDialog();
        LinearLayout toolbarParent = dialog.findViewById(ResourceIds.toolbarLayout);
        if (!this.enabled) {
            // GONE removes the toolbar's space from the layout, not just its visibility.
            toolbarParent.setVisibility(View.GONE);
        }
        else {
            ImageButton backBtn = dialog.findViewById(ResourceIds.backButton);
            ImageButton forwardBtn = dialog.findViewById(ResourceIds.forwardButton);
            ImageButton reloadBtn = dialog.findViewById(ResourceIds.reloadButton);
            ImageButton closeBtn = dialog.findViewById(ResourceIds.closeButton);
            ImageButton checkNetworkBtn = dialog.findViewById(ResourceIds.checkNetworkButton);
            // Hidden on each bind, so this button never appears in this dialog.
            checkNetworkBtn.setVisibility(View.GONE);

            ProgressBar progressBar = dialog.findViewById(ResourceIds.progressBar);
            backBtn.setOnClickListener(new GoBackListener(this, webView));
            forwardBtn.setOnClickListener(new GoForwardListener(this, webView));
            // Reload also gets the progress bar, so it can show progress for the new load.
            reloadBtn.setOnClickListener(new ReloadListener(this, progressBar, webView));
            closeBtn.setOnClickListener(new CloseListener(this, dialog));
        }
    }

    @Override
    protected final void unbind() {
    }

}
