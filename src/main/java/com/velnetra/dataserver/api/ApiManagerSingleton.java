package com.velnetra.dataserver.api;

import android.app.Activity;
import android.content.Context;

import com.velnetra.dataserver.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The one ApiManager of the app, built from the library's default settings (res/values/config.xml)
 */
public class ApiManagerSingleton {

	public static ApiManager apiManager;
	private static Context context;

	private static final String[] KEYS = { Constantes.PREF_APP_ID, Constantes.PREF_APP_LANG,
			Constantes.PREF_APP_PLATFORM, Constantes.TRACKER_ID, Constantes.PREF_CURRENT_VERSION,
			Constantes.PREF_NAME_ADMOB_AD_ID, Constantes.PREF_NAME_ADMOB_INTER_ID, Constantes.PREF_NAME_ADMOB_INTER_ID_2,
			Constantes.PREF_NAME_NAME, Constantes.PREF_NAME_VERSION, Constantes.PREF_NAME_ADS_ACTIVE,
			Constantes.PREF_NAME_ACTIVITED_ADS, Constantes.PREF_NAME_FACEBOOK };
	private static final int[] SETTINGS = { R.string.dataserver_app_id, R.string.dataserver_app_lang,
			R.string.dataserver_app_platform, R.string.dataserver_tracker_id, R.string.dataserver_current_version,
			R.string.dataserver_admob_ad_id, R.string.dataserver_admob_inter_id, R.string.dataserver_admob_inter_id_2,
			R.string.dataserver_app_name, R.string.dataserver_app_version, R.string.dataserver_ads_active,
			R.string.dataserver_activited_ads, R.string.dataserver_facebook };

	/**
	 * Builds the ApiManager on the first call, then checks the server off the UI thread and, when it
	 * answers, loads the app's data from it. A later call with another activity hands it on.
	 */
	public static ApiManager getInstance(Context ctx) {
		if (apiManager == null) {
			final Map<String, Object> datas = new HashMap<String, Object>();
			for (int i = 0; i < KEYS.length; i++) {
				if (!Constantes.isEmty(ctx, SETTINGS[i], KEYS[i])) {
					datas.put(KEYS[i], ctx.getString(SETTINGS[i]));
				}
			}
			if (datas.containsKey(Constantes.PREF_APP_ID)) {
				datas.put(Constantes.PREF_APP_ID, Long.valueOf((String) datas.get(Constantes.PREF_APP_ID)));
			}
			final ApiManager api = new ApiManager(ctx, datas);
			apiManager = api;
			final DataGetter dataGetter = new DataGetter(ctx);
			new Thread(() -> {
				if (dataGetter.getDataForUri("") != null) {
					api.setServerOk(true);
					api.initApp(datas);
				}
			}).start();
		} else if (ctx != context) {
			apiManager.setActivity((Activity) ctx);
			apiManager.setContext(ctx);
		}
		context = ctx;
		return apiManager;
	}
}
