package org.landenia;

/**
 * Marker annotation without members.
 */
public @interface Marker {
}
