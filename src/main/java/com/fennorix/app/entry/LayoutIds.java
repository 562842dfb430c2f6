package com.fennorix.app.entry;

import com.fennorix.app.R;

/**
 * Layout ids used by the add-ins.
 */
public final class LayoutIds {

	/**
	 * Read through here by the add-ins instead of R directly.
	 */
	public static final int webDialog = R.layout.web_dialog;
}
