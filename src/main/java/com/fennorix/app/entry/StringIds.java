/*
 * Copies the R.string ids of the texts the add-ins show into constants: cancel, exit, view-ad,
 * exit-title and confirm-exit texts, the web dialog's title, and the close and store labels on
 * HsFullscreenAd's buttons.
 */
package com.fennorix.app.entry;

import com.fennorix.app.R;

/**
 * String resource ids used by the add-ins.
 */
public final class StringIds {

	public static final int cancelText = R.string.cancelText;
	public static final int exitText = R.string.exitText;
	public static final int viewAdText = R.string.viewAdText;
	public static final int exitTitle = R.string.exitTitle;
	public static final int confirmExitText = R.string.confirmExitText;
	public static final int webDialogTitle = R.string.webDialogTitle;
	public static final int closeText = R.string.closeText;
	public static final int storeText = R.string.storeText;
}
