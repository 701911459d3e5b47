// Stand-in for the StartApp SDK's banner callback (ad service, not rebuilt).
package com.startapp.android.publish.banner;

import android.view.View;

public interface BannerListener {

	void onReceiveAd(View banner);

	void onFailedToReceiveAd(View banner);

	void onClick(View banner);
}
