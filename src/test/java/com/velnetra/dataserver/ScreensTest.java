/*
 * Exercises the library's screens under Robolectric: the launcher's swipe menu, the app list, the
 * contact form, the news list, the credits and the rate prompt. Views are found by type in a
 * depth-first walk of the decor view, so the index arguments follow layout order; online tests use
 * ServerTest.startOnline and waitFor.
 */
package com.velnetra.dataserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevan.netwok.detector.activities.MainActivity;
import com.velnetra.dataserver.activities.AppsActivity;
import com.velnetra.dataserver.activities.CreditActivity;
import com.velnetra.dataserver.activities.MessageActivity;
import com.velnetra.dataserver.activities.NewsActivity;
import com.velnetra.dataserver.api.ApiManager;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ScreensTest extends ServerTest {

	/**
	 * Throws IndexOutOfBoundsException when fewer than index + 1 views of the type exist.
	 */
	private static <T extends View> T find(Activity activity, Class<T> type, int index) {
		ArrayList<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), type, views);
		return type.cast(views.get(index));
	}

	/**
	 * Preorder: a matching group is added before its children, so indexes follow the order of the
	 * layout tree.
	 */
	private static void collect(View view, Class<?> type, ArrayList<View> found) {
		if (type.isInstance(view)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}

	/**
	 * A down at fromX and an up at toX 100 ms later, both at y 200, with no move events in
	 * between.
	 */
	private static void swipe(Activity activity, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	@Test
	public void swipeShowsTheMenuWhoseItemsOpenTheScreens() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = find(main, ListView.class, 0);
		assertFalse(menu.isShown());
		// Swiping right from x 10 to 300 opens the menu; swiping left, further down, closes it.
		swipe(main, 10, 300);
		assertTrue(menu.isShown());
		assertEquals(8, menu.getCount());
		// Menu ids are 1-based while performItemClick takes 0-based positions, hence the minus
		// one; items 2 and 6 are not checked.
		Object[][] expected = { { 1, AppsActivity.class }, { 3, "market://details?id=" + main.getPackageName() },
				{ 4, "https://www.facebook.com/" }, { 5, MessageActivity.class }, { 7, CreditActivity.class },
				{ 8, NewsActivity.class } };
		for (Object[] item : expected) {
			menu.performItemClick(null, (Integer) item[0] - 1, 0);
			Intent intent = shadowOf(main).getNextStartedActivity();
			if (item[1] instanceof Class) {
				assertEquals(((Class<?>) item[1]).getName(), intent.getComponent().getClassName());
			} else {
				// Links are matched by prefix, so the market and Facebook intents need only start
				// with these strings.
				assertTrue(intent.getDataString(), intent.getDataString().startsWith((String) item[1]));
			}
		}
		swipe(main, 300, 10);
		assertFalse(menu.isShown());
	}

	@Test
	public void appsScreenListsTheServersApps() throws Exception {
		startOnline();
		final ListView list = find(Robolectric.buildActivity(AppsActivity.class).setup().get(), ListView.class, 0);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getCount());
		// Only the android app from the seeded data is listed, shown by its name.
		assertEquals("Detector", list.getItemAtPosition(0));
	}

	@Test
	public void contactSendsTheMessageAndRefusesAnEmptyOne() throws Exception {
		startOnline();
		MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
		EditText message = find(screen, EditText.class, 0);
		Button send = find(screen, Button.class, 0);
		// EditText and Button extend TextView, so they count in this walk; index 2 is the third
		// TextView in tree order.
		final TextView answer = find(screen, TextView.class, 2);
		// An empty send sets an error on the field and posts nothing, which the count of one below
		// confirms.
		send.performClick();
		assertNotNull(message.getError());
		message.setText("Great app");
		send.performClick();
		waitFor(() -> answer.getText().length() > 0);
		assertTrue(answer.getText().toString().contains("Great app"));
		assertEquals(1, data.getJSONArray("send").length());
		assertEquals("Great app", data.getJSONArray("send").getJSONObject(0).getString("content"));
	}

	@Test
	public void openingANewsMarksItRead() throws Exception {
		ApiManager api = startOnline();
		final ListView list = find(Robolectric.buildActivity(NewsActivity.class).setup().get(), ListView.class, 0);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, api.getNumberOfUnreadedNews());
		// Position 1 is the second news, Two; opening it shows it in a dialog and drops the unread
		// count from 2 to 1.
		list.performItemClick(null, 1, 1);
		assertEquals("Two", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(1, api.getNumberOfUnreadedNews());
	}

	@Test
	public void creditsScreenShowsTheCredits() {
		CreditActivity credits = Robolectric.buildActivity(CreditActivity.class).setup().get();
		assertEquals(credits.getString(R.string.credits), find(credits, TextView.class, 0).getText().toString());
	}

	@Test
	public void ratePromptComesEveryThirdViewUntilRated() throws Exception {
		ApiManager api = startOnline(); // the news check counted the first view
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// This call is the second view, so no new dialog is expected; assertSame compares against
		// the dialog shown before it.
		api.getShareIntent().showRateOption();
		// A condition that is already true makes waitFor idle the main looper exactly once.
		waitFor(() -> true);
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		// The third view brings the rate dialog.
		api.getShareIntent().showRateOption();
		waitFor(() -> true);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate this app", shadowOf(rate).getTitle());
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertEquals("market://details?id=" + screen.getPackageName(), shadowOf(screen).getNextStartedActivity().getDataString());
		// After the user rates, three more views bring no new dialog.
		for (int i = 0; i < 3; i++) {
			api.getShareIntent().showRateOption();
		}
		waitFor(() -> true);
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
	}
}
