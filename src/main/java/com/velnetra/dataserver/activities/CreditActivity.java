/*
 * Shows the credits text resource as the whole content, which the base activity then wraps in its
 * sliding menu.
 */
package com.velnetra.dataserver.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.velnetra.dataserver.R;

public class CreditActivity extends AppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView credits = new TextView(this);
		credits.setText(R.string.credits);
		setContentView(credits);
	}
}
