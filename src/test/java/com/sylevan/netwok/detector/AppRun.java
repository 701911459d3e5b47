/*
 * Runs the launcher flow once under Robolectric against an AdServer loaded from a JSON file, then
 * prints each line of the result screen and the title and text of the last dialog to standard
 * output. The six form values come from system properties, so a run is set up from the command
 * line.
 */
package com.sylevan.netwok.detector;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevan.hacking.patching.whatsapp.R;
import com.sylevan.netwok.detector.activities.ResultActivity;
import com.velnetra.dataserver.api.Constantes;

import java.time.Duration;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app in Robolectric against the example server and prints the hack run (see README). */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void run() throws Exception {
		AdServer server = AdServer.fromFile("stubs/adserver/example.json");
		// The base URL is a static field, so setting it before any activity is built sends the
		// library's requests to this local server.
		Constantes.URL_API_WEB_API = server.url();
		String[] values = new String[6];
		String[] names = { "hacker.name", "hacker.phone", "hacker.email", "hacked.name", "hacked.phone", "hacked.email" };
		for (int i = 0; i < names.length; i++) {
			// A missing property leaves its field empty; emptyFieldKeepsTheForm expects no next
			// activity in that case.
			values[i] = System.getProperty(names[i], "");
		}
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
				shadowOf(HackRunTest.hack(values)).getNextStartedActivity()).setup().get();
		// Twenty seconds of main-looper time lets the delayed log lines and the closing dialog be
		// posted before they are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		LinearLayout lines = (LinearLayout) result.findViewById(R.id.llHackResult);
		for (int i = 0; i < lines.getChildCount(); i++) {
			System.out.println(((TextView) lines.getChildAt(i)).getText());
		}
		System.out.println(((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText());
		System.out.println(((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText());
		// Shuts the HTTP server down once everything is printed.
		server.stop();
	}
}
