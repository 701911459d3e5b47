// Stand-in for the StartApp SDK's standard banner (ad service, not rebuilt): a plain empty view.
package com.startapp.android.publish.banner.bannerstandard;

import android.content.Context;

import com.startapp.android.publish.banner.Banner;

public class BannerStandard extends Banner {

	public BannerStandard(Context context) {
		super(context);
	}
}
