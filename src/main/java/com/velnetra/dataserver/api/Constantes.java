/*
 * Holds app-wide keys, defaults and small helpers as static members. These cover preference key
 * names, ad provider names, text split markers, and image and color tables, plus methods for
 * logging, resource checks, building a sliding menu and showing ads. Most fields are public and
 * non-final, so any class can reassign them at runtime and every other reader in the process sees
 * the change. The helpers keep no state of their own; the ad methods hand the work to
 * ApiManagerSingleton or StartApp.
 */
package com.velnetra.dataserver.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.velnetra.dataserver.R;
import com.velnetra.dataserver.ads.StartApp;

import java.util.Random;

public class Constantes {

	public static final String APP_TAG = "AMITAFF_APP";

	public static final String MENU_ITEM = "MENU_ITEM";
	public static final String MENU_CATEGORY = "MENU_CATEGORY";

	public static final String IMG_EXT_SHARING_JPEG = "jpeg";
	public static final String IMG_EXT_SHARING_WEBP = "webp";
	public static final String IMG_EXT_SHARING_PNG = "png";

	// //////////////////////////////////
	// //// INTERSTRITIEL PARAM ////////
	// /////////////////////////////////
	public static final int NUMBER_OF_SHOW_PUB_DIALOG = 2;

	// //////////////////////////////////
	// //// RATE PARAM ////////
	// /////////////////////////////////
	public static final int NUMBER_OF_RATE = 3;

	// //////////////////////////////////
	// //// DEFAULT VALUE ////////
	// /////////////////////////////////
	public static String URL_API_WEB = "http://api.adserver.example/";
	/**
	 * Non-final, so code can point API calls elsewhere at runtime by reassigning it.
	 */
	public static String URL_API_WEB_API = "http://api.adserver.example/api/";

	public static String DATA_TYPE_OBJECT = "O";
	public static String DATA_TYPE_ARRAY = "A";

	public static String TEXT_PUB_SPLITER = "##PUB##";
	/**
	 * Resource value that isEmty treats the same as an empty string, meaning a setting is not
	 * configured.
	 */
	public static String EMPTY_DATA = "EM";

	/**
	 * Static mutable counter and flag that hold one shared value for the whole process rather than
	 * one per screen.
	 */
	public static int INTERS_COUNTER = 0;

	public static boolean SHOW_ADS_FIRST_TIME = true;

	public static final String PREF_LIST_INSTALLED_APP = "PREF_LIST_INSTALLED_APP";

	public static final String PREF_LIST_MESSAGE_READED = "PREF_LIST_MESSAGE_READED";

	public static long THREAD_SLEEP_TIME = 60000;

	/**
	 * Timing values in milliseconds: 60000 is one minute, 30000 is thirty seconds and 5000 is five
	 * seconds.
	 */
	public static int SERVER_TIME_OUT = 30000;
	public static long THREAD_SLEEP_TO_GET_DATA = 5000;

	// //////////////////////////////////
	// //// SUPPORTED ADS PROVIDER ////
	// //////////////////////////////////
	public static String SUPPORTED_ADS_ADMOB = "admob";
	/**
	 * Provider names are plain lowercase strings, so comparisons against them are case-sensitive.
	 */
	public static String SUPPORTED_ADS_AMAZONE = "amazon";
	public static String SUPPORTED_ADS_AMITAFF = "amitaff";
	public static String SUPPORTED_ADS_AIRPUSH = "airpush";

	// //////////////////////////////////
	// //// PREFERANCES CONTS ////////
	// /////////////////////////////////
	public static String PREF_WEB_API = "AMITAFF_ACCESS_PREF";

	/**
	 * Preference key names; each constant's value is the key under which the setting is stored.
	 */
	public static String PREF_CONIFG_FIRST_TIME = "CONFIG_FIRST_TIME";
	public static String PREF_NAME_NAME = "APP_NAME";
	public static String PREF_NAME_VERSION = "APP_VERSION";
	public static String PREF_NAME_API_KEY = "APP_API_KEY";
	public static String PREF_NAME_ACTIVE_SYNCH = "APP_ACTIVE_SYNCH";
	public static String PREF_NAME_ADS_ACTIVE = "APP_ADS_ACTIVE";
	public static String PREF_NAME_ACTIVITED_ADS = "APP_ACTIVITED_ADS";
	public static String PREF_NAME_PLAY_USER = "APP_PLAY_USER";
	public static String PREF_NAME_WEBSITE = "APP_WEBSITE";
	public static String PREF_NAME_FACEBOOK = "APP_FACEBOOK";
	public static String PREF_NAME_PACKAGENAME = "APP_PACKAGENAME";

	public static String PREF_NAME_USER_ID = "APP_USER_ID";
	public static String PREF_NAME_USER_API_ACCESS_KEY = "APP_USER_API_ACCESS_KEY";
	public static String PREF_NAME_USER_ADS = "APP_USER_ADS";

	public static String PREF_NAME_LIST_ARTICLE = "NEWS_ARTICLE_READ";

	public static String PREF_CURRENT_VERSION = "CURRENT_VERSION";
	public static String DATABASE_NAME = "DATABASE_NAME";
	public static String DATABASE_VERSION = "DATABASE_VERSION";
	public static String TRACKER_ID = "TRACKER_ID";

	// //////////////////////////////////
	// //// ADMOB PREFERANCES CONTS ////
	// /////////////////////////////////
	public static String PREF_NAME_ADMOB_AD_ID = "ADMOB_AD_ID";
	public static String PREF_NAME_ADMOB_INTER_ID = "ADMOB_INTER_ID";
	public static String PREF_NAME_ADMOB_INTER_ID_2 = "ADMOB_INTER_ID_2";

	// //////////////////////////////////
	// //// AMAZONE PREFERANCES CONTS //
	// /////////////////////////////////
	public static String PREF_AMAZONE_ADD_ID = "AMAZONE_ADD_ID";

	// //////////////////////////////////
	// //// APP STATISTICS ////
	// /////////////////////////////////
	public static String PREF_APP_ID = "APP_ID";
	public static String PREF_APP_LANG = "APP_ALNG";
	public static String PREF_APP_PLATFORM = "APP_PLATFORM";

	// /RATE
	public static String PREF_NUMBER_PUB_DILOG = "NUMBER_PUB_DILOG";
	public static String RATE_NUMBER_VIEW_TIME = "NUMBER_VIEW_TIME";
	public static String ALREADY_RATED = "ALREADY_RATED";

	// //////////////////////////////////
	// //// TEXT SPLIT CONTANTE ////
	// /////////////////////////////////
	public static String SPLIT_ELEMENT_GLOBAL = "##";
	/**
	 * Markers used to split formatted text: ## separates elements and @@ separates parts within
	 * one element.
	 */
	public static String SPLIT_ELEMENT_IMAGE = "image";
	public static String SPLIT_ELEMENT_LINK = "link";
	public static String SPLIT_ELEMENT_LIST = "list";
	public static String SPLIT_ELEMENT_BETWEEN = "@@";
	public static String SPLIT_ELEMENT_LIST_DOT = "- ";

	// //////////////////////////////////
	// //// IMAGE REPOSITORY ////
	// /////////////////////////////////
	public static int[] BACKS = { R.drawable.back_01, R.drawable.back_03 };
	/**
	 * Colors as #RRGGBB hex strings, in a form Color.parseColor accepts.
	 */
	public static String[] BACKS_COLOR = { "#f3f449", "#800080", "#a6ea12",
			"#ff8d00", "#f2ff00", "#56ccb7", "#bfefff", "#eec81b", "#ff0048",
			"#0088cb", "#c1ab87" };

	// //////////////////////////////////
	// //// SLINDING MENU ////////
	// /////////////////////////////////
	public static SlidingMenu create_menu(Context ctx) {
		SlidingMenu menuslinding = new SlidingMenu(ctx);
		// Full-screen touch mode lets a swipe anywhere on the content open the menu.
		menuslinding.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menuslinding.setShadowWidthRes(R.dimen.shadow_width);
		menuslinding.setShadowDrawable(R.drawable.shadow);
		menuslinding.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menuslinding.setFadeDegree(0.35f);
		// ctx must be an Activity, since it is cast here; any other Context throws
		// ClassCastException.
		menuslinding.attachToActivity((Activity) ctx,
				SlidingMenu.SLIDING_CONTENT);
		menuslinding.setMenu(R.layout.main_menu_dataserver);
		return menuslinding;
	}

	public static void log(String msg) {
		// Logs at verbose level under APP_TAG, so the messages appear only when the log filter
		// includes verbose.
		Log.v(APP_TAG, msg);
	}

	/**
	 * Returns true only when the string resource is empty or equals EMPTY_DATA ("EM"); any other
	 * value, including spaces, counts as configured. The name argument only labels the log lines,
	 * and a missing resource id throws from getString.
	 */
	public static boolean isEmty(Context ctx, int ressourceName, String name) {
		String string = ctx.getResources().getString(ressourceName);
		log(name + " : value found " + string);
		if (string != null && (string.equals("") || string.equals(EMPTY_DATA))) {
			log(name + " not configured, please provide a valid " + name
					+ ", value found " + string);
			return true;
		}
		return false;
	}

	public static void showAds(Context ctx, Activity act) {
		// The act argument is not used; the interstitial request goes through the
		// ApiManagerSingleton for ctx.
		ApiManagerSingleton.getInstance(ctx).getAdmobIntertitial();
	}

	public static View bannerAds(Context ctx, Activity act) {
		Random random = new Random();

		// nextBoolean gives each banner source about even odds on every call, so repeated calls
		// can return either view.
		if (random.nextBoolean())
			return StartApp.instance(ctx, act).treeDBanner();
		return ApiManagerSingleton.getInstance(ctx).getAdmobSmartBanner();
	}
}
