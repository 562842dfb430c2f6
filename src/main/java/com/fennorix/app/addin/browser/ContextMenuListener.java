/*
 * Context-menu listener for the web page that adds no items, so a long press shows no menu; it
 * holds a reference to its CacheClearingHandler.
 */
package com.fennorix.app.addin.browser;

import android.view.ContextMenu;
import android.view.View;

/**
 * 网页的上下文菜单：不添加任何菜单项，长按网页时不弹出菜单。
 */
final class ContextMenuListener implements View.OnCreateContextMenuListener {

    final CacheClearingHandler owner;

    ContextMenuListener(CacheClearingHandler owner) {
        this.owner = owner;
    }

    public final void onCreateContextMenu( ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo ) {
    }
}
