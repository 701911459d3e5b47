// Stand-in for the StartApp SDK's banner (ad service, not rebuilt): a plain empty view.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {

	public Banner(Context context) {
		super(context);
	}

	public void setBannerListener(BannerListener listener) {
	}
}
