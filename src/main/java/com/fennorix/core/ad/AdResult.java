package com.fennorix.core.ad;

/**
 * Handed in by the game: receives the outcome of an ad or dialog.
 */
public interface AdResult {

	/**
	 * @param result 0 for yes (or a clicked ad), 1 for no
	 */
	void onResult(int result, int index, Object tag);
}
