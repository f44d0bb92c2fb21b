// Stand-in for the old Google ads SDK: a full-screen ad. There is no ad network here, so the ad
// never finishes loading, isReady() stays false and show() shows nothing.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Drops the listener, whereas the SDK keeps it for its load callbacks.
	 */
	public void setAdListener(AdListener listener) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
