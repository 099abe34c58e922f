/*
 * Stand-in for Naver's mobile ad SDK view (the SDK is served by no registry): a plain view for the
 * layout. There is no ad network here: no ad is ever available, and it never calls its listener
 * by itself.
 */
package com.nbpcorp.mobilead.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MobileAdView extends RelativeLayout {
	private MobileAdListener listener;
	private boolean started;

	public MobileAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(MobileAdListener listener) {
		this.listener = listener;
	}

	public void setChannelID(String channelId) {
	}

	public void setTest(boolean test) {
	}

	public void useAnimation(boolean animation) {
	}

	public void start() {
		started = true;
	}

	public boolean isAdAvailable() {
		return false;
	}
}
