/*
 * Stand-in for Naver's mobile ad SDK listener (the SDK is served by no registry).
 */
package com.nbpcorp.mobilead.sdk;

public interface MobileAdListener {
	void onReceive(int code);
}
