/*
 * Copies the R.id values of the views the add-ins look up into constants. They cover the web
 * layout, the toolbar layout, the back, forward, reload, close and check-network buttons, and the
 * progress bar; Start and the tests also look up webLayout here.
 */
package com.fennorix.app.entry;

import com.fennorix.app.R;

/**
 * View ids used by the add-ins.
 */
public final class ResourceIds {

	public static final int webLayout = R.id.webLayout;
	public static final int toolbarLayout = R.id.toolbarLayout;
	public static final int backButton = R.id.backButton;
	public static final int forwardButton = R.id.forwardButton;
	public static final int reloadButton = R.id.reloadButton;
	public static final int closeButton = R.id.closeButton;
	public static final int checkNetworkButton = R.id.checkNetworkButton;
	public static final int progressBar = R.id.progressBar;
}
