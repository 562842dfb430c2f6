package com.fennorix.app.addin;

import com.fennorix.app.entry.Entry;
import com.fennorix.callback.Releasable;
import com.fennorix.observer.Listener;
import com.fennorix.observer.Notifier;

/**
 * Base class for all add-ins. Extends {@link Notifier} for event broadcasting.
 * Holds a reference to the parent {@link Entry}.
 */
public abstract class Addin extends Notifier implements Releasable, Listener {

	/**
	 * Assigned by setEntry. Subclasses use it as their Android Context and activity.
	 */
	public Entry entry;

	/**
	 * Lifecycle hooks called by the host. Subclasses decide the work they do, if any.
	 */
	public abstract void onInit();

	/**
	 * Set the parent entry for this add-in.
	 */
	public void setEntry(Entry entry) {
		this.entry = entry;
	}

	public abstract void onResume();

	public abstract void onPause();

	/**
	 * Notification and message hooks; an add-in overrides those it handles.
	 */
	@Override
	public void onNotify(Object data) {
	}

	public void onMessage(Object message) {
	}

	/**
	 * Called by the host before release() as it lets go of this add-in.
	 */
	public void releaseEntry(Entry entry) {
	}

	/**
	 * Clean up all allocated resources.
	 */
	@Override
	public abstract void release();
}
