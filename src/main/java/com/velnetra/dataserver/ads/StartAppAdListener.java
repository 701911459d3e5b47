/*
 * Receives the load and display events of the StartApp fullscreen ad. Each callback only writes
 * one fixed line through Constantes.log and leaves the ad untouched.
 */
package com.velnetra.dataserver.ads;

import com.velnetra.dataserver.api.Constantes;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;

public class StartAppAdListener implements AdEventListener, AdDisplayListener{

	/**
	 * Reached when the load started by interstitial fails; nothing retries here, so the failure is
	 * only logged.
	 */
	@Override
	public void onFailedToReceiveAd(Ad ad) {
		Constantes.log("StartApp Error : Failed To Receive Ad");
	}

	@Override
	public void onReceiveAd(Ad ad) {
		Constantes.log("StartApp  : Ad received");
	}

	@Override
	public void adClicked(Ad ad) {
		Constantes.log("StartApp  : ad Clicked");
		
	}

	@Override
	public void adDisplayed(Ad ad) {
		Constantes.log("StartApp  : ad Displayed");
		
	}

	@Override
	public void adHidden(Ad ad) {
		Constantes.log("StartApp  : ad Hidden");
		
	}

	@Override
	public void adNotDisplayed(Ad ad) {
		Constantes.log("StartApp  : Not Displayed");
		
	}
}
