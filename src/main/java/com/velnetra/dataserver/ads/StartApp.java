/*
 * Wraps the StartApp ad SDK behind one shared object. Construction sets up the SDK and preloads a
 * fullscreen ad, and interstitial shows that ad and queues the next load. The banner methods
 * return new layouts that each hold a banner view.
 */
package com.velnetra.dataserver.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.banner3d.Banner3D;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;

public class StartApp {

	/**
	 * Shared instance, reassigned only by instance; the constructor itself never writes it.
	 */
	public static StartApp startApp;
	private StartAppAd startAppAd;
	private Activity activity;
	private Context context;

	/**
	 * If either argument is null, the stored instance is returned, and one is built from those
	 * arguments only when none exists yet. If both are non-null, a new instance is always built,
	 * which runs SDK setup and a fresh preload again.
	 */
	public static StartApp instance(Context context, Activity activity){
		if (startApp == null) {
			startApp = new StartApp(context, activity);
		}
		if (context!=null && activity!=null) {
			startApp = new StartApp(context, activity);
		}		
		return startApp;
	}
	
	public StartApp(Context context, Activity activity){
		this.context = context;
		this.activity = activity;
		String accountId = "YOUR_STARTAPP_ACCOUNT_ID";
		String appId = "YOUR_STARTAPP_APP_ID";
		// Set up with the activity, while the banner methods below build their views from the
		// stored context instead.
		StartAppSDK.init(activity, accountId, appId, true);
		startAppAd = new StartAppAd(activity);
		// Loaded without a listener, so the result of this first load is not logged.
		startAppAd.loadAd();
	}

	/**
	 * Display fullscreen interstitial.
	 */
	public void interstitial(){
		// Shows the preloaded ad, then starts the next load with a logging listener so that a
		// later call has an ad ready.
		startAppAd.showAd(); 
		startAppAd.loadAd(new StartAppAdListener());
	}
	
	/**
	 * Display a standard banner.
	 * 
	 * For set this view to the app add the following code :
	 * LinearLayout main = (LinearLayout) findViewById(R.id.main);
	 * View view = startApp.banner();
	 * if (view!=null) {
	 * 		main.addView(view);
	 * }
	 * @return view
	 */
	public View banner(){
		return standardBanner();
	}
	
	/**
	 * 
	 * @return view
	 */
	public View smartBanner(){
		// Each call builds a new wrapper and banner, so the caller must add the returned view to
		// its own layout.
		LinearLayout layout = new LinearLayout(context);
		Banner startAppBanner = new Banner(context);
		startAppBanner.setBannerListener(new StartAppBannerListener());
		LinearLayout.LayoutParams bannerParameters =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(startAppBanner, bannerParameters);
		return layout;
	}
	
	/**
	 * 
	 * @return view
	 */
	public View standardBanner(){
		LinearLayout layout = new LinearLayout(context);
		BannerStandard startAppBanner = new BannerStandard(context);
		startAppBanner.setBannerListener(new StartAppBannerListener());
		LinearLayout.LayoutParams bannerParameters =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(startAppBanner, bannerParameters);
		return layout;
	}
	
	/**
	 * 
	 * @return view
	 */
	public View treeDBanner(){
		LinearLayout layout = new LinearLayout(context);
		Banner3D startAppBanner = new Banner3D(context);
		startAppBanner.setBannerListener(new StartAppBannerListener());
		LinearLayout.LayoutParams bannerParameters =
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(startAppBanner, bannerParameters);
		return layout;
	}
}
