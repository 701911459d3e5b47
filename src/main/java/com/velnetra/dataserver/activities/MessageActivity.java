/*
 * Shows a message field, a send button and an answer line. A press sends the trimmed, non-empty
 * text through the shared ApiManager on a worker thread. The returned string is written under the
 * button on the UI thread.
 */
package com.velnetra.dataserver.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetra.dataserver.R;
import com.velnetra.dataserver.api.ApiManager;
import com.velnetra.dataserver.api.ApiManagerSingleton;
import com.velnetra.dataserver.models.Message;

/**
 * Contact: sends the user's message to the server and shows its answer
 */
public class MessageActivity extends AppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final EditText message = new EditText(this);
		final TextView answer = new TextView(this);
		Button send = new Button(this);
		send.setText(R.string.send);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(message);
		layout.addView(send);
		layout.addView(answer);
		setContentView(layout);
		final ApiManager api = ApiManagerSingleton.getInstance(this);
		send.setOnClickListener(v -> {
			final String text = message.getText().toString().trim();
			// A blank message only marks the field with an error; nothing is sent.
			if (text.isEmpty()) {
				message.setError(getString(R.string.field_required));
				return;
			}
			// Each press starts its own thread, so quick presses send separate messages and their
			// answers may arrive in any order.
			new Thread(() -> {
				final String sent = api.sendMessage(new Message(text));
				runOnUiThread(() -> answer.setText(sent));
			}).start();
		});
	}
}
