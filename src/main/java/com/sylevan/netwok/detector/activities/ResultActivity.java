/*
 * Plays a scrolling scan log built from saved names, numbers and emails mixed with random
 * character groups, then ends with a warning dialog. onCreate reads six preference values and the
 * app_to_hack string, builds the fixed list of lines, and starts three CountDownTimers that append
 * TextViews to llGlobal inside svHackResult. The first timer steps through the list once a second;
 * the other two add random lines every 700 ms and 500 ms. The third runs 2000 ms longer, so its
 * onFinish, which adds the END line and shows the dialog, comes after the others stop. onDestroy
 * cancels all three timers.
 */
package com.sylevan.netwok.detector.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.velnetra.dataserver.activities.AppActivity;
import com.sylevan.hacking.patching.whatsapp.R;
import com.sylevan.netwok.detector.commun.Commun;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ResultActivity extends AppActivity {

	private Context context;

	private CountDownTimer timerScaning;
	private CountDownTimer timerScaning2;
	private CountDownTimer timerScaning3;
	/**
	 * Duration of the first two timers in ms, at one second per list entry: 14 entries give 14000.
	 */
	private Long timerLog;
	private LinearLayout llGlobal;
	private ScrollView svHackResult;
	private String hackerNumber;
	private String hackedNumber;
	private String hackerName;
	private String hackerEmail;
	private String hackedName;
	private String hackedEmail;
	/**
	 * Digit pool for generateRandomNumber.
	 */
	private String[] numbers = { "0", "1", "2", "3", "4", "5", "6", "7", "8",
			"9" };
	/**
	 * Character pool for generateRandomText; each character is picked with equal odds.
	 */
	private String alphabet = "ABCDEFGHIJKL*ù%&'{}[]|@£$¤MNOPQRSTUVWXYZ";
	private String appName = "";
	private List<TextView> logText;
	/**
	 * Index of the next logText entry to show; only the first timer advances it.
	 */
	private int logCounter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		context = this;
		LinearLayout llHackResult = findViewById(R.id.llHackResultActivity);
		// Index 0 puts the banner above every other child of llHackResult.
		llHackResult.addView(Commun.bannerAds(this, this), 0);
		Commun.showAds(this, this);

		// "s" is the value used when a key was never stored.
		hackerName = Commun.getPref(context, "HACKER_NAME", "s").toString();
		hackerNumber = Commun.getPref(context, "HACKER_PHONE", "s").toString();
		hackerEmail = Commun.getPref(context, "HACKER_EMAIL", "s").toString();
		hackedName = Commun.getPref(context, "HACKED_NAME", "s").toString();
		hackedNumber = Commun.getPref(context, "HACKED_PHONE", "s").toString();
		hackedEmail = Commun.getPref(context, "HACKED_EMAIL", "s").toString();
		appName = getResources().getString(R.string.app_to_hack);

		// Must run after appName and the six preference fields are set, because buildList copies
		// their current values into the text.
		logText = buildList();

		llGlobal = findViewById(R.id.llHackResult);
		svHackResult = findViewById(R.id.svHackResult);
		timerLog = logText.size() * 1000L;

		timerScaning = new CountDownTimer(timerLog, 1000L) {

			@Override
			public void onFinish() {
				svHackResult.scrollTo(0, svHackResult.getBottom());
			}

			@Override
			public void onTick(long millisUntilFinished) {

				// Shows entry logCounter, then a hash line of logCounter + 2 groups, so successive
				// hash lines grow by one group: 2, 3, 4 and so on.
				llGlobal.addView(logText.get(logCounter));

				llGlobal.addView(Linge(generateHash(logCounter + 2), 1));
				logCounter++;
				svHackResult.scrollTo(0, svHackResult.getBottom());
			}
		};
		timerScaning.start();

		timerScaning2 = new CountDownTimer(timerLog, 700L) {

			@Override
			public void onFinish() {

				svHackResult.scrollTo(0, svHackResult.getBottom());

			}

			@Override
			public void onTick(long millisUntilFinished) {

				llGlobal.addView(Linge(appName + "//XC:->// "
						+ generateHash(7), 1));
				svHackResult.scrollTo(0, svHackResult.getBottom());
			}
		};

		timerScaning2.start();

		// 2000 ms longer than the other two, so the END line and the dialog land after their last
		// lines.
		timerScaning3 = new CountDownTimer(timerLog + 2000, 500L) {

			@Override
			public void onFinish() {

				llGlobal.addView(Linge(appName + "//XC:->// END", 0));
				svHackResult.scrollTo(0, svHackResult.getBottom());

				SweetAlertDialog sda = new SweetAlertDialog(context,
						SweetAlertDialog.WARNING_TYPE)
						.setTitleText(context
								.getString(R.string.result_alert_title))
						.setContentText(
								context.getString(R.string.result_alert_content))
						.setConfirmText(
								context.getString(R.string.result_alert_button_confirm))
						.setConfirmClickListener(
								new SweetAlertDialog.OnSweetClickListener() {
									@Override
									public void onClick(
											SweetAlertDialog sDialog) {
										sDialog.dismiss();
										// Shows an interstitial once the user confirms; no
										// activity is passed here.
										Commun.showAds(context, null);
									}
								});
				sda.show();
			}

			@Override
			public void onTick(long millisUntilFinished) {

				llGlobal.addView(Linge(appName + " ==> " + generateHash(8), 1));
				svHackResult.scrollTo(0, svHackResult.getBottom());
			}
		};

		timerScaning3.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops later ticks from adding views or opening the dialog after the activity
		// is gone.
		timerScaning.cancel();
		timerScaning2.cancel();
		timerScaning3.cancel();
		super.onDestroy();
	}

	/**
	 * Returns 14 lines in display order, all red because each call passes colorId 0. The middle
	 * argument is how many random digits precede the text.
	 */
	public List<TextView> buildList() {
		List<TextView> list = new ArrayList<TextView>();
		list.add(addLinge("Connecting to " + appName + " Server and getting access by "
				+ hackerNumber, 0, 0));
		list.add(addLinge("Making a ping on " + hackedNumber, 2, 0));
		list.add(addLinge("Trying to acces list friends of " + hackedNumber, 6,
				0));
		list.add(addLinge("Calculating time to hack " + appName, 3, 0));
		list.add(addLinge("Getting info about " + hackedName, 2, 0));
		list.add(addLinge("Sending mass pook and getting hash code snm from data app using "
				+ hackedNumber, 2, 0));
		list.add(addLinge("Finding access point to hack app ", 3, 0));
		list.add(addLinge("Looking for port access and finding server wook", 2,
				0));
		list.add(addLinge("Sending mass ping and chating with app from same number", 5,
				0));

		list.add(addLinge("Creating pool connexion - muliple instance classes 1 for "
				+ hackerName, 10, 0));
		list.add(addLinge("Creating pool connexion - muliple instance classes 2 for "
				+ hackerName, 10, 0));
		list.add(addLinge("Creating pool connexion - muliple instance classes 3 for "
				+ hackerName, 10, 0));
		list.add(addLinge("Creating pool connexion - muliple instance classes 4 for "
				+ hackerName, 10, 0));

		list.add(addLinge(
				"Creation war tar zip file and sending to server using "
						+ hackerEmail, 5, 0));
		return list;
	}

	public void runLog() {
	}

	/**
	 * Builds appName, then //CC\: , then repeatNumber random digits, then " -> " and the title.
	 * For example, repeatNumber 2 adds two digits such as 47, while 0 adds none.
	 */
	public TextView addLinge(String title, int repeatNumber, int colorId) {
		String msg = appName;
		msg += "//CC\\: " + generateRandomNumber(repeatNumber);
		msg += " -> ";
		msg += title;
		TextView tv = Linge(msg, colorId);
		return tv;

	}

	/**
	 * colorId 0 gives red. Any other value draws nZero from 0 to 49 and applies green, yellow and
	 * gray in that order, so the last divisor that matches wins. For example, 30 ends gray, 6 ends
	 * yellow, 4 ends green, and 7 keeps the default color.
	 */
	public TextView Linge(String title, int colorId) {
		TextView tvTest = new TextView(context);
		tvTest.setText(title);
		tvTest.setTextSize(10);

		if (colorId == 0) {
			tvTest.setTextColor(Color.RED);
		} else {

			Random r = new Random();
			int nZero = r.nextInt(50);

			if (nZero % 2 == 0)
				tvTest.setTextColor(Color.GREEN);

			if (nZero % 3 == 0)
				tvTest.setTextColor(Color.YELLOW);

			if (nZero % 5 == 0)
				tvTest.setTextColor(Color.GRAY);
		}
		return tvTest;
	}

	/**
	 * A size of 0 or less returns an empty string. Each digit comes from a new Random.
	 */
	public String generateRandomNumber(int size) {
		String serial_number = "";
		for (int i = 0; i < size; i++) {
			serial_number += numbers[new Random().nextInt(numbers.length)];
		}

		return serial_number;
	}

	public String generateRandomText(int size) {
		String serial_number = "";
		for (int i = 0; i < size; i++) {
			serial_number += alphabet.charAt(new Random().nextInt(alphabet
					.length()));
		}

		return serial_number;
	}

	/**
	 * Joins size groups, each two random characters, a dot and two random digits, with dots
	 * between groups. Size 2 gives the shape AB.12.CD.34, and size 0 gives an empty string.
	 */
	public String generateHash(int size) {
		String serial_number = "";
		for (int i = 0; i < size; i++) {
			serial_number += generateRandomText(2) + "." + generateRandomNumber(2);

			if (i != size - 1)
				serial_number += ".";
		}

		return serial_number;
	}

}
