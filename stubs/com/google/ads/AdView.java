/*
 * Stand-in for the Google AdMob SDK's AdView (the SDK is served by no registry): a plain view for
 * the layout. There is no ad network here: it keeps the request and the listener it is given and
 * never calls the listener by itself.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
	private AdListener adListener;
	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * Only stores it; AdMob fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
