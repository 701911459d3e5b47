package com.velnetra.dataserver.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velnetra.dataserver.api.Constantes;

/**
 * Base of every screen: carries the sliding menu
 */
public class AppActivity extends FragmentActivity {

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// the subclass has set its content by now, which the menu wraps
		Constantes.create_menu(this);
	}
}
