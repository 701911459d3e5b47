/*
 * Checks ApiManager's storage and server paths: defaults copied to preferences on first run and
 * kept afterwards, the empty answers while the base URL points at port 1, the app, news and
 * messages read from AdServer and cached, posts stored by the server, and the Analytics and
 * Facebook hooks.
 */
package com.velnetra.dataserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.velnetra.dataserver.activities.CreditActivity;
import com.velnetra.dataserver.api.ApiManager;
import com.velnetra.dataserver.api.ApiManagerSingleton;
import com.velnetra.dataserver.api.Constantes;
import com.velnetra.dataserver.api.Preference;
import com.velnetra.dataserver.facebook.Utility;
import com.velnetra.dataserver.models.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class ApiManagerTest extends ServerTest {

	@Test
	public void firstRunCopiesTheDefaultsOnceAndOfflineReadsThemBack() {
		Activity activity = Robolectric.buildActivity(CreditActivity.class).setup().get();
		Preference preference = ApiManagerSingleton.getInstance(activity).getPreference();
		// The app id is stored and read back as a Long.
		assertEquals(Long.valueOf(1), preference.getLong(Constantes.PREF_APP_ID));
		assertNull(preference.getString(Constantes.PREF_NAME_ADMOB_INTER_ID_2)); // EM: not configured
		preference.saveString(Constantes.PREF_NAME_NAME, "Renamed");

		// Clearing the singleton makes the next getInstance build a new manager, which must keep
		// the renamed value instead of copying the defaults again.
		ApiManagerSingleton.apiManager = null;
		ApiManager api = ApiManagerSingleton.getInstance(activity);
		assertEquals("Renamed", api.getApplication().getName());
		assertEquals("en", api.getPreference().getString(Constantes.PREF_APP_LANG));
		assertTrue(api.getListsApplication().isEmpty());
		assertNull(api.getRandomApplication());
		assertTrue(api.getNews().isEmpty());
		assertNull(api.getNotificationToShow());
		// Offline, each lookup below returns empty or null and each send returns an empty string.
		assertNull(api.getDataForUri(""));
		assertEquals("", api.sendUserData());
		assertEquals("", api.sendMessage(new Message("Hello")));
		assertEquals("", api.sendData("{}", "scores"));
	}

	@Test
	public void serverModeCachesTheAppAndShowsItsNews() throws Exception {
		ApiManager api = startOnline();
		assertEquals("Detector", api.getApplication().getName());
		assertEquals("2.0", api.getPreference().getString(Constantes.PREF_NAME_VERSION));
		List<CharSequence> titles = new ArrayList<CharSequence>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			titles.add(shadowOf((AlertDialog) dialog).getTitle());
		}
		// Only the last two dialogs are compared: the new-version dialog for the seeded version
		// '2.0', then the message titled Hi.
		assertEquals(Arrays.asList("New version", "Hi"), titles.subList(titles.size() - 2, titles.size()));
	}

	@Test
	public void sendingPostsToTheServer() throws Exception {
		ApiManager api = startOnline();
		// The server numbers a new item as the collection length plus one, so the first posted
		// user data gets id 1.
		assertEquals(1, new JSONObject(api.sendUserData()).getInt("id"));
		assertEquals(1, data.getJSONArray("data").getJSONObject(0).getInt("app_id"));
		api.sendMessage(new Message("Hello"));
		assertEquals("Hello", data.getJSONArray("send").getJSONObject(0).getString("content"));
		api.sendData("{\"score\":3}", "scores");
		assertEquals(3, data.getJSONArray("scores").getJSONObject(0).getInt("score"));
	}

	@Test
	public void serverListsAreCachedForOffline() throws Exception {
		ApiManager api = startOnline();
		assertEquals("Detector", api.getRandomApplication().getName());
		// News is filtered by lang en, keeping ids 1 and 2 of the three seeded items, so two are
		// unread.
		assertEquals(2, api.getNumberOfUnreadedNews());
		// Messages with app_id 1 are ids 1 and 3; id 2 belongs to app 7.
		assertEquals(2, api.getNotifications().size());
		assertEquals(3, api.getNotificationToShow().getId()); // 1 was shown at start
		// GET /api/ with no collection name answers with "server":"ok".
		assertEquals("ok", api.getDataForUri("").getString("server"));

		// With the server marked down, apps and news are expected to come from the cache (only the
		// android app, so one entry), while notifications give null.
		api.setServerOk(false);
		assertEquals(1, api.getListsApplication().size());
		assertEquals("Two", api.getNews().get(1).getTitle());
		assertNull(api.getNotifications());
	}

	@Test
	public void analyticsAndFacebookFollowTheActivity() {
		Activity activity = Robolectric.buildActivity(CreditActivity.class).setup().get();
		// The Preference uses app id 1L, as the manager does, so the tracker id saved here is seen
		// by it.
		new Preference(activity, 1L).saveString(Constantes.TRACKER_ID, "UA-1");
		ApiManager api = ApiManagerSingleton.getInstance(activity);
		api.sendAnalytics("home");
		// Checks the tracker id and the full screen path built from the name "home".
		assertTrue(last().endsWith("tracker UA-1 screen Network Detector/Network Detector/1/home"));
		assertFalse(Utility.mFacebook.isSessionValid());

		api.getPreference().saveString("access_token", "token");
		// The expiry is set a minute ahead, and getInstance with a new activity is expected to
		// restore a valid session from these preferences.
		api.getPreference().saveString("expires_in", String.valueOf(System.currentTimeMillis() + 60000));
		ApiManagerSingleton.getInstance(Robolectric.buildActivity(CreditActivity.class).setup().get());
		assertTrue(Utility.mFacebook.isSessionValid());
		api.reportActivityStart();
		assertTrue(last().startsWith("start "));
	}

	private static String last() {
		// GoogleAnalytics writes each report with Log.i under this tag, so the last item is the
		// most recent call.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GoogleAnalytics");
		return logs.get(logs.size() - 1).msg;
	}
}
