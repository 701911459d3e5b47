package com.velnetra.dataserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velnetra.dataserver.api.ApiManagerSingleton;
import com.velnetra.dataserver.api.Constantes;

import java.util.function.BooleanSupplier;

import adserver.AdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test starts with a fresh library, pointed at a stand-in server seeded with data. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected JSONObject data;
	protected AdServer server;

	@Before
	public void startServer() throws Exception {
		data = new JSONObject("{apps:[{id:1,platform:'android',lang:'en',name:'Detector',version:'2.0',ads_activated:true,"
				+ "activited_ads:'admob,amitaff',facebook:'https://fb.example/detector'},{id:2,platform:'ios',name:'Other'}],"
				+ "news:[{id:1,lang:'en',title:'One',content:'first'},{id:2,lang:'en',title:'Two'},{id:3,lang:'fr',title:'Trois'}],"
				+ "messages:[{id:1,app_id:1,title:'Hi',content:'hello'},{id:2,app_id:7,title:'Not ours'}]}");
		server = new AdServer(data);
		Constantes.URL_API_WEB_API = server.url();
		Constantes.THREAD_SLEEP_TO_GET_DATA = 0;
		Constantes.INTERS_COUNTER = 0;
		ApiManagerSingleton.apiManager = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, for 10 s at most */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
