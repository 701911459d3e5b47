// Stand-in for the StartApp SDK's 3D banner (ad service, not rebuilt): a plain empty view.
package com.startapp.android.publish.banner.banner3d;

import android.content.Context;

import com.startapp.android.publish.banner.Banner;

public class Banner3D extends Banner {

	public Banner3D(Context context) {
		super(context);
	}
}
