package com.velnetra.dataserver.facebook;

import com.velnetra.dataserver.api.Preference;

/**
 * The Facebook session of the app, from a stored access token
 */
public class Facebook {

	private String appId;
	private Preference preference;
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId, Preference preference, String accessToken, long accessExpires) {
		this.appId = appId;
		this.preference = preference;
		this.accessToken = accessToken;
		this.accessExpires = accessExpires;
	}

	/** @return true with a token that has not expired (0: never expires) */
	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}
}
