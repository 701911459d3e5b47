package com.velnetra.dataserver.api;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the server is told about the device
 */
public class Mobileinfo {

	private TelephonyManager telephonyManager;

	public Mobileinfo(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** @return the IMEI, or "" when the system does not give it */
	public String getDeviceIMEI() {
		try {
			return telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getSIMCountry() {
		return telephonyManager.getSimCountryIso();
	}

	public String getJsonString(Long appId) {
		try {
			return new JSONObject().put("app_id", appId).put("imei", getDeviceIMEI()).put("country", getSIMCountry())
					.put("model", Build.MODEL).put("sdk", Build.VERSION.SDK_INT).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
