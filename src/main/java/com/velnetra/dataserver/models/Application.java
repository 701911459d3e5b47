/*
 * Holds an application's name, version, ads flag, activited_ads text and Facebook link, built from
 * five values or from a server JSON object.
 */
package com.velnetra.dataserver.models;

import org.json.JSONObject;

/**
 * An application of the server: this app's own settings, or one of the listed apps
 */
public class Application {

	private String name;
	private String version;
	private boolean adsActivated;
	private String activited_ads;
	private String facebook;

	public Application(String name, String version, boolean adsActivated, String activited_ads, String facebook) {
		this.name = name;
		this.version = version;
		this.adsActivated = adsActivated;
		this.activited_ads = activited_ads;
		this.facebook = facebook;
	}

	public Application(JSONObject json) {
		// Missing keys become "" for the strings and false for the flag, through optString and
		// optBoolean.
		this(json.optString("name"), json.optString("version"), json.optBoolean("ads_activated"),
				json.optString("activited_ads"), json.optString("facebook"));
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public boolean isAdsActivated() {
		return adsActivated;
	}

	public String getActivited_ads() {
		return activited_ads;
	}

	public String getFacebook() {
		return facebook;
	}

	@Override
	public String toString() {
		// The Facebook link is left out: name "A", version "2", flag false and activited_ads "b"
		// give "A 2 ads false b".
		return name + " " + version + " ads " + adsActivated + " " + activited_ads;
	}
}
