/*
 * Drives the launcher form and checks the result screen: the typed values appear in a timed
 * sequence of log lines that ends in a red line and a dialog, leaving the screen cancels what is
 * still pending, and an empty field keeps the form. Extending ServerTest gives each test a freshly
 * seeded server and a reset library singleton.
 */
package com.sylevan.netwok.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevan.hacking.patching.whatsapp.R;
import com.sylevan.netwok.detector.activities.MainActivity;
import com.sylevan.netwok.detector.activities.ResultActivity;
import com.velnetra.dataserver.ServerTest;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HackRunTest extends ServerTest {

	/** Types the six values into the launcher's form and taps hack */
	public static MainActivity hack(String... values) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Finds the form as the parent of the first focusable view under the content root, which
		// must be an EditText; the six fields are then taken as its first six children and the
		// button as its seventh.
		LinearLayout form = (LinearLayout) ((EditText) main.findViewById(android.R.id.content).getFocusables(0).get(0)).getParent();
		for (int i = 0; i < values.length; i++) {
			((EditText) form.getChildAt(i)).setText(values[i]);
		}
		((Button) form.getChildAt(6)).performClick();
		// Returning the activity lets callers read the intent it started, as AppRun does with the
		// same helper.
		return main;
	}

	@Test
	public void hackRunPrintsTheLogAndWarns() {
		MainActivity main = hack("Neo", "111", "neo@matrix.example", "Smith", "222", "smith@matrix.example");
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Twenty seconds of looper time is enough for every posted log line and the final dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

		StringBuilder log = new StringBuilder();
		LinearLayout lines = (LinearLayout) result.findViewById(R.id.llHackResult);
		for (int i = 0; i < lines.getChildCount(); i++) {
			log.append(((TextView) lines.getChildAt(i)).getText()).append('\n');
		}
		// indexOf > 0 requires each line to appear somewhere after the start of the log; the whole
		// log is the failure message so a miss shows what was printed.
		assertTrue(log.toString(), log.indexOf("getting access by 111\n") > 0);
		// Each check ties one field to a line: the second and fifth values are the two phones, the
		// fourth the second name, the first the first name, the third the email.
		assertTrue(log.indexOf("Making a ping on 222\n") > 0);
		assertTrue(log.indexOf("Getting info about Smith\n") > 0);
		assertTrue(log.indexOf("classes 4 for Neo\n") > 0);
		assertTrue(log.indexOf("sending to server using neo@matrix.example\n") > 0);
		TextView end = (TextView) lines.getChildAt(lines.getChildCount() - 1);
		assertEquals("WhatsApp//XC:->// END", end.getText().toString());
		assertEquals(Color.RED, end.getCurrentTextColor());

		SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(result.getString(R.string.result_alert_title), ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText());
		dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
		// Gives the dialog looper time to close after the confirm click before checking it is no
		// longer showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void leavingTheRunStopsItsTimers() {
		// Built with no intent and torn down at once; if nothing scheduled during setup survives
		// destroy, the 20 seconds that follow produce no dialog.
		Robolectric.buildActivity(ResultActivity.class).setup().pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void emptyFieldKeepsTheForm() {
		MainActivity main = hack("Neo", "111", "", "Smith", "222", "smith@matrix.example");
		// The third value, the email, is empty, so a null next intent means the form did not move
		// on.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
