package com.fennorix.core.net;

/**
 * Receives the outcome of a {@link NetClient} request.
 */
public interface Callback {

	/**
	 * @param status 1 on success, with the response body; any other value on failure
	 */
	void onResult(int status, String body);
}
