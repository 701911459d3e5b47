package com.velnetra.dataserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.velnetra.dataserver.activities.CreditActivity;
import com.velnetra.dataserver.api.ApiManager;
import com.velnetra.dataserver.api.ApiManagerSingleton;
import com.velnetra.dataserver.api.Constantes;

import java.util.function.BooleanSupplier;

import adserver.AdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each test starts with a fresh library, offline, and a stand-in server seeded with data. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected JSONObject data;
	protected AdServer server;
	protected Activity screen;

	@Before
	public void startServer() throws Exception {
		data = new JSONObject("{apps:[{id:1,platform:'android',lang:'en',name:'Detector',version:'2.0',ads_activated:true,"
				+ "activited_ads:'admob,amitaff',facebook:'https://www.facebook.com/detector'},{id:2,platform:'ios',name:'Other'}],"
				+ "news:[{id:1,lang:'en',title:'One',content:'first'},{id:2,lang:'en',title:'Two'},{id:3,lang:'fr',title:'Trois'}],"
				+ "messages:[{id:1,app_id:1,title:'Hi',content:'hello'},{id:2,app_id:7,title:'Not ours'},{id:3,app_id:1,title:'Later'}]}");
		server = new AdServer(data);
		Constantes.URL_API_WEB_API = "http://127.0.0.1:1/api/"; // offline until startOnline
		Constantes.THREAD_SLEEP_TO_GET_DATA = 0;
		Constantes.INTERS_COUNTER = 0;
		ApiManagerSingleton.apiManager = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the library on a screen and waits for its server check and news check to end */
	protected ApiManager startOnline() throws InterruptedException {
		Constantes.URL_API_WEB_API = server.url();
		screen = Robolectric.buildActivity(CreditActivity.class).setup().get();
		final ApiManager api = ApiManagerSingleton.getInstance(screen);
		waitFor(() -> api.getPreference().getListOfElement(Constantes.PREF_LIST_MESSAGE_READED).contains(1));
		return api;
	}

	/** Runs the main looper until the condition holds, for 10 s at most */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			boolean done = condition.getAsBoolean();
			shadowOf(Looper.getMainLooper()).idle();
			if (done) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}
}
