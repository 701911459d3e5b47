/*
 * Checks how ApiManager builds ad views: AdMob banners with ads on and off, the server's own image
 * or text ads, interstitials that alternate between two ids, and the StartApp banner kinds. The
 * AdMob classes on the test classpath only create plain views, and InterstitialAd.loadAd marks an
 * ad loaded at once.
 */
package com.velnetra.dataserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.banner3d.Banner3D;
import com.startapp.android.publish.banner.bannerstandard.BannerStandard;
import com.velnetra.dataserver.activities.CreditActivity;
import com.velnetra.dataserver.ads.StartApp;
import com.velnetra.dataserver.api.ApiManager;
import com.velnetra.dataserver.api.ApiManagerSingleton;
import com.velnetra.dataserver.api.Constantes;
import com.velnetra.dataserver.models.Application;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends ServerTest {

	/**
	 * CreditActivity is used only as a host activity for the ad views.
	 */
	private Activity activity() {
		return Robolectric.buildActivity(CreditActivity.class).setup().get();
	}

	@Test
	public void admobBannersHoldAnAdViewWhileAdsAreOn() {
		Activity activity = activity();
		ApiManager api = ApiManagerSingleton.getInstance(activity);
		for (boolean on : new boolean[] { true, false }) {
			// Only the third argument changes between the two passes, and every banner is expected
			// to end with an AdView exactly when it is true.
			api.setApplication(new Application("app", "1", on, "admob", ""));
			View game = new View(activity);
			ViewGroup[] banners = { api.getAdmobBanner(), api.getAdmobSmartBanner(), api.getAdmobBannerRalative(10, 20),
					api.getAdmobSmartBannerRalative(10, 20), api.getBannerForCocos(game, 10, 20), api.getSmartBannerForCocos(new View(activity), 10) };
			for (ViewGroup banner : banners) {
				// The AdView is looked for as the last child because the Cocos variants put the
				// game view first.
				assertEquals(on, banner.getChildCount() > 0 && banner.getChildAt(banner.getChildCount() - 1) instanceof AdView);
			}
			if (on) {
				assertSame(game, banners[4].getChildAt(0));
				// The 10 and 20 given to getBannerForCocos come back as the top and left margins
				// of the ad's RelativeLayout params.
				RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) banners[4].getChildAt(1).getLayoutParams();
				assertEquals(10, at.topMargin);
				assertEquals(20, at.leftMargin);
			}
		}
	}

	@Test
	public void ownAdsShowTheServersImageOrText() throws Exception {
		ApiManager api = startOnline();
		// The seeded app's activited_ads is 'admob,amitaff', which holds amitaff but not amazon.
		assertTrue(api.isAdsOkActivted("amitaff"));
		assertFalse(api.isAdsOkActivted("amazon"));
		// The server reads this same object under a lock, so putting "ads" here changes the next
		// GET answer; the image URL points at port 1, so only the view type is checked.
		data.put("ads", new JSONArray("[{type:'image',image:'http://127.0.0.1:1/ad.png',link:'market://details?id=ad'}]"));
		assertTrue(api.getMyAdsView().getChildAt(0) instanceof ImageView);

		data.put("ads", new JSONArray("[{type:'text',text:'Buy##PUB##now',link:'market://details?id=ad'}]"));
		api.setApplication(new Application("app", "1", true, "amitaff", ""));
		ViewGroup ad = api.getRandomAdsForAllApi();
		// The text view at index 1 is expected to show the part after the ##PUB## marker, "now".
		assertEquals("now", ((TextView) ad.getChildAt(1)).getText());
		ad.performClick();
		// screen is the activity startOnline built, and clicking the ad is expected to start a
		// view intent for the ad link on it.
		assertEquals("market://details?id=ad", shadowOf(screen).getNextStartedActivity().getDataString());
		api.setApplication(new Application("app", "1", true, "amazon", ""));
		// With amazon not among the activated networks, the random ad is expected to fall back to
		// an AdView.
		assertTrue(api.getRandomAdsForAllApi().getChildAt(0) instanceof AdView);
	}

	@Test
	public void interstitialsAlternateWhenThereAreTwo() {
		Activity activity = activity();
		// With one interstitial id the first call already shows an ad.
		Constantes.INTERS_COUNTER = 1;
		ApiManager single = ApiManagerSingleton.getInstance(activity);
		single.getAdmobIntertitial();
		assertTrue(single.isInterstitialOn());
		single.closeInterstitial();
		assertFalse(single.isInterstitialOn());

		Map<String, Object> datas = new HashMap<String, Object>();
		datas.put(Constantes.PREF_APP_ID, 2L);
		datas.put(Constantes.PREF_NAME_NAME, "app");
		datas.put(Constantes.PREF_NAME_ADMOB_INTER_ID_2, "second");
		ApiManager api = new ApiManager(activity, datas);
		Constantes.INTERS_COUNTER = 1;
		// With a second id the calls are expected to alternate starting with none: call one false,
		// call two true, call three false.
		boolean[] firstShown = { false, true, false };
		for (boolean first : firstShown) {
			api.getAdmobIntertitial();
			assertEquals(first, api.isInterstitialOn());
			api.closeInterstitial();
		}
		// The overload taking an activity is checked only after the main looper has idled.
		api.getAdmobIntertitial(activity);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(api.isInterstitialOn());
	}

	@Test
	public void startAppBuildsEachBanner() {
		Activity activity = activity();
		StartApp startApp = StartApp.instance(activity, activity);
		// The second call, even with nulls, returns the object the first call made.
		assertSame(startApp, StartApp.instance(null, null));
		View[] banners = { startApp.banner(), startApp.smartBanner(), startApp.standardBanner(), startApp.treeDBanner() };
		// smartBanner is expected to wrap a Banner and treeDBanner a Banner3D; the other two wrap
		// a BannerStandard.
		Class<?>[] kinds = { BannerStandard.class, Banner.class, BannerStandard.class, Banner3D.class };
		for (int i = 0; i < banners.length; i++) {
			assertEquals(kinds[i], ((ViewGroup) banners[i]).getChildAt(0).getClass());
		}
		// Called only to check that building an interstitial does not throw.
		startApp.interstitial();
	}
}
