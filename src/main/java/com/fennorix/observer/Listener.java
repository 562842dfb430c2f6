package com.fennorix.observer;

/**
 * Receives what a {@link Notifier} dispatches.
 */
public interface Listener {

	/**
	 * data is whatever the notifier passed, and its type is up to the sender.
	 */
	void onNotify(Object data);
}
