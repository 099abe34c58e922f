/*
 * Stand-in for the Google AdMob SDK's Ad (the SDK is served by no registry): what the listener's
 * callbacks are handed.
 */
package com.google.ads;

public interface Ad {
}
