package com.sylevan.netwok.detector.commun;

import android.content.Context;
import android.preference.PreferenceManager;

import com.velnetra.dataserver.api.Constantes;

/**
 * The app's helpers: the library's (bannerAds, showAds) and its own preferences
 */
public class Commun extends Constantes {

	/**
	 * @param type "s": the value is a string, "" when absent
	 * @return the value stored under key in the app's preferences
	 */
	public static Object getPref(Context context, String key, String type) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}
}
