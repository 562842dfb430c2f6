package com.fennorix.callback;

/**
 * Callback interface for releasing resources
 */
public interface Releasable {

	/**
	 * Release all allocated resources for an instance.
	 */
	void release();
}
