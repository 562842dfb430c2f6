package com.fennorix.app.addin.view;

import android.view.View;

import com.fennorix.app.addin.Addin;

/**
 * Base class for add-ins that manage a {@link View} instance.
 */
public abstract class ViewAddin extends Addin {

	/**
	 * Retrieve the underlying view component.
	 */
	public abstract View getView();

	/**
	 * Handle a named event.
	 */
	public abstract void handleEvent(String eventName);
}
