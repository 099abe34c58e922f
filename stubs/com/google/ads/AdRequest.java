/*
 * Stand-in for the Google AdMob SDK's AdRequest (the SDK is served by no registry).
 */
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NETWORK_ERROR
	}

	public void setTesting(boolean testing) {
	}
}
