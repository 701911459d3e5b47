/*
 * Builds a form in code with six text fields, one per key, and a button. On a press, every field
 * must hold non-empty text. The six trimmed values then go into the default shared preferences,
 * and ResultActivity is started.
 */
package com.sylevan.netwok.detector.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sylevan.hacking.patching.whatsapp.R;
import com.velnetra.dataserver.activities.AppActivity;

/**
 * The launcher: who hacks and who is hacked, then the hack run of ResultActivity
 */
public class MainActivity extends AppActivity {

	/**
	 * The order here matches both the form's fields and the entries of R.array.form_labels; each
	 * field's value is stored under the key at its own index.
	 */
	private static final String[] KEYS = { "HACKER_NAME", "HACKER_PHONE", "HACKER_EMAIL", "HACKED_NAME",
			"HACKED_PHONE", "HACKED_EMAIL" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		String[] labels = getResources().getStringArray(R.array.form_labels);
		final EditText[] fields = new EditText[KEYS.length];
		for (int i = 0; i < KEYS.length; i++) {
			fields[i] = new EditText(this);
			// labels[i] needs form_labels to hold at least as many entries as KEYS.
			fields[i].setHint(labels[i]);
			form.addView(fields[i]);
		}
		Button hack = new Button(this);
		hack.setText(R.string.hack);
		form.addView(hack);
		setContentView(form);
		hack.setOnClickListener(v -> {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			for (int i = 0; i < KEYS.length; i++) {
				String value = fields[i].getText().toString().trim();
				if (value.isEmpty()) {
					// On the first empty field the press ends here: apply is never reached, so no
					// value is written, not even those of the fields already checked.
					fields[i].setError(getString(R.string.field_required));
					return;
				}
				editor.putString(KEYS[i], value);
			}
			editor.apply();
			startActivity(new Intent(this, ResultActivity.class));
		});
	}
}
