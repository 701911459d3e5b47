/*
 * Wraps a private SharedPreferences file named PREF_WEB_API followed by the application id, so
 * each id keeps its own values. Getters turn an absent key into null, zero or a given default, and
 * every save is applied asynchronously. The stored application is kept as five strings, and lists
 * of integers are kept as string sets.
 */
package com.velnetra.dataserver.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnetra.dataserver.models.Application;

import java.util.HashSet;
import java.util.Set;

/**
 * The library's preferences, one file per application id
 */
public class Preference {

	private SharedPreferences preferences;

	public Preference(Context context, Long appId) {
		// A null appId makes a file name ending in "null".
		preferences = context.getSharedPreferences(Constantes.PREF_WEB_API + appId, Context.MODE_PRIVATE);
	}

	/** @return the value, or null when the key is absent */
	public String getString(String key) {
		return preferences.getString(key, null);
	}

	/** @return the value, or null when the key is absent */
	public Long getLong(String key) {
		// contains is checked first, so an absent key gives null instead of the 0 default.
		return preferences.contains(key) ? preferences.getLong(key, 0) : null;
	}

	public int getInt(String key) {
		return preferences.getInt(key, 0);
	}

	public boolean getBoolean(String key, boolean def) {
		return preferences.getBoolean(key, def);
	}

	public void saveInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public void saveString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public void saveLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	public void saveBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	/** @return the stored application, or null when none is stored */
	public Application getApplication() {
		// The name alone decides presence: without it nothing is built, even if the other four
		// values are stored.
		if (getString(Constantes.PREF_NAME_NAME) == null) {
			return null;
		}
		return new Application(getString(Constantes.PREF_NAME_NAME), getString(Constantes.PREF_NAME_VERSION),
				Boolean.parseBoolean(getString(Constantes.PREF_NAME_ADS_ACTIVE)),
				getString(Constantes.PREF_NAME_ACTIVITED_ADS), getString(Constantes.PREF_NAME_FACEBOOK));
	}

	public void addApplicationToPreference(Application application) {
		saveString(Constantes.PREF_NAME_NAME, application.getName());
		saveString(Constantes.PREF_NAME_VERSION, application.getVersion());
		// The flag is kept as the text "true" or "false", which getApplication turns back with
		// Boolean.parseBoolean.
		saveString(Constantes.PREF_NAME_ADS_ACTIVE, String.valueOf(application.isAdsActivated()));
		saveString(Constantes.PREF_NAME_ACTIVITED_ADS, application.getActivited_ads());
		saveString(Constantes.PREF_NAME_FACEBOOK, application.getFacebook());
	}

	public Set<Integer> getListOfElement(String key) {
		Set<Integer> elements = new HashSet<Integer>();
		// Each stored string must parse as an integer, since Integer.valueOf throws otherwise.
		for (String element : preferences.getStringSet(key, new HashSet<String>())) {
			elements.add(Integer.valueOf(element));
		}
		return elements;
	}

	public void addElementToList(String key, int element) {
		// The stored set is copied before the add because the set from getStringSet must not be
		// changed; the changed copy is what gets saved.
		Set<String> elements = new HashSet<String>(preferences.getStringSet(key, new HashSet<String>()));
		// Adding an id already present leaves the set as it was.
		elements.add(String.valueOf(element));
		preferences.edit().putStringSet(key, elements).apply();
	}

	public Set<Integer> getListReadArticle() {
		return getListOfElement(Constantes.PREF_NAME_LIST_ARTICLE);
	}
}
