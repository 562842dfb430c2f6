/*
 * Listener for the toolbar's close button: a click calls release() on the WebDialog passed in when
 * it was built.
 */
package com.fennorix.app.addin.browser;

import android.view.View;

/**
 * 工具栏的关闭按钮：释放对话框。
 */
final class CloseListener implements View.OnClickListener {

    final ToolbarHandler owner;

    final WebDialog dialog;

    CloseListener(ToolbarHandler owner, WebDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public final void onClick( View view ) {
        this.dialog.release();
    }
}
