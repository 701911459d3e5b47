/*
 * Wraps one Admob interstitial. Loading starts at construction and again after each show request,
 * while a listener keeps a flag of whether the ad is open.
 */
package com.velnetra.dataserver.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * An Admob interstitial, loaded ahead of each show
 */
public class AdmobInterstitial {

	private InterstitialAd interstitial;
	private boolean adOn = false;

	public AdmobInterstitial(Context context, String adUnitId) {
		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId(adUnitId);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				adOn = true;
			}

			@Override
			public void onAdClosed() {
				adOn = false;
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/** Shows the loaded ad, then loads the next one */
	public void showInterstitial() {
		// When no ad has finished loading nothing is shown, yet a new load is still requested
		// below.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Only clears the flag; the interstitial itself is not touched.
	 */
	public void closeInterstitial() {
		adOn = false;
	}

	public boolean isAdOn() {
		return adOn;
	}
}
