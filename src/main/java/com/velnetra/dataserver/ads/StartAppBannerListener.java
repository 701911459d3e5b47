/*
 * Logs the events of the banners built in StartApp. Each of the three callbacks writes one fixed
 * line through Constantes.log and does nothing with the banner view it is given.
 */
package com.velnetra.dataserver.ads;

import android.view.View;

import com.velnetra.dataserver.api.Constantes;
import com.startapp.android.publish.banner.BannerListener;

public class StartAppBannerListener implements BannerListener{

	@Override
	public void onClick(View banner) {
		Constantes.log("StartApp : banner clicked");
		
	}

	@Override
	public void onFailedToReceiveAd(View banner) {
		Constantes.log("StartApp : banner Failed To Receive Ad");
		
	}

	@Override
	public void onReceiveAd(View banner) {
		Constantes.log("StartApp : banner Received Ad");
		
	}

}
