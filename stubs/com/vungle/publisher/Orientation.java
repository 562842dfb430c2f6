/*
 * Stand-in for the Vungle video ad SDK, which is an ad service and is not rebuilt here: plain, no
 * network, no video.
 */
package com.vungle.publisher;

public enum Orientation {
	autoRotate
}
