/*
 * Checks that Notifier keeps a listener added twice only once, delivers an event to it, and
 * refuses a null listener with a NullPointerException.
 */
package com.fennorix.observer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NotifierTest {

	@Test
	public void aListenerAddedTwiceIsToldOnceAndNullIsRefused() {
		List<Object> told = new ArrayList<Object>();
		Listener listener = told::add;
		Notifier notifier = new Notifier();
		notifier.addListener(listener);
		notifier.addListener(listener);
		notifier.notifyListeners("event");
		assertEquals(List.of("event"), told);
		try {
			notifier.addListener(null);
			// Reached only if addListener accepted null.
			throw new AssertionError("null accepted");
		} catch (NullPointerException expected) {
		}
	}
}
