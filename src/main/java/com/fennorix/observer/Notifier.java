package com.fennorix.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer pattern: manages a list of {@link Listener} objects.
 * Extend this class to allow other components to register for callbacks.
 */
public class Notifier {

	/**
	 * A duplicate is never added, but null elements are tolerated at dispatch.
	 */
	List<Listener> listeners;
	boolean closed;

	public Notifier() {
		this.listeners = new ArrayList<Listener>();
		this.closed = false;
	}

	/**
	 * Register a listener. Thread-safe; duplicates are ignored.
	 */
	public final void addListener(Listener listener) {
		if (listener == null) {
			throw new NullPointerException();
		}
		synchronized (this) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	/**
	 * Dispatch notification data to all listeners.
	 */
	public final void notifyListeners(Object data) {
		synchronized (this) {
			for (int i = 0; i < listeners.size(); i++) {
				Listener l = listeners.get(i);
				if (l != null) {
					l.onNotify(data);
				}
			}
		}
	}
}
