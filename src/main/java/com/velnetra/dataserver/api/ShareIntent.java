package com.velnetra.dataserver.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.velnetra.dataserver.R;
import com.velnetra.dataserver.models.Message;

/**
 * Opens the app's pages and shows the prompts of the server's news
 */
public class ShareIntent {

	private Context context;
	private Preference preference;

	public ShareIntent(Context context, Preference preference) {
		this.context = context;
		this.preference = preference;
	}

	private Intent open(String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		context.startActivity(intent);
		return intent;
	}

	private Intent openStore() {
		return open("market://details?id=" + context.getPackageName());
	}

	/** Opens the store page of this app to rate it, after which the rate prompt is no more shown */
	public Intent getRateIntent() {
		preference.saveBoolean(Constantes.ALREADY_RATED, true);
		return openStore();
	}

	public Intent getFacebookIntent() {
		return open(preference.getApplication().getFacebook());
	}

	/** Shows a dialog on the UI thread; ok runs when it is confirmed */
	private void ask(final String title, final String message, final DialogInterface.OnClickListener ok) {
		((Activity) context).runOnUiThread(() -> new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, ok).setNegativeButton(android.R.string.cancel, null).show());
	}

	/** Asks to update when the server's version is not the current one */
	public void newVersion(String version, String current) {
		if (version != null && !version.equals(current)) {
			ask(context.getString(R.string.new_version_title), context.getString(R.string.new_version_message, version),
					(dialog, which) -> openStore());
		}
	}

	/** Counts this view and asks to rate every NUMBER_OF_RATE views, until the app is rated */
	public void showRateOption() {
		int views = preference.getInt(Constantes.RATE_NUMBER_VIEW_TIME) + 1;
		preference.saveInt(Constantes.RATE_NUMBER_VIEW_TIME, views);
		if (!preference.getBoolean(Constantes.ALREADY_RATED, false) && views % Constantes.NUMBER_OF_RATE == 0) {
			ask(context.getString(R.string.rate_title), context.getString(R.string.rate_message),
					(dialog, which) -> getRateIntent());
		}
	}

	/** Shows the first unread notification of the server once */
	public void message_to_app() {
		Message message = ApiManagerSingleton.getInstance(context).getNotificationToShow();
		if (message != null) {
			ask(message.getTitle(), message.getContent(), null);
			preference.addElementToList(Constantes.PREF_LIST_MESSAGE_READED, message.getId());
		}
	}
}
