/*
 * Shows an empty list, then fetches the server's applications on a worker thread and fills the
 * list with their names back on the UI thread.
 */
package com.velnetra.dataserver.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnetra.dataserver.api.ApiManager;
import com.velnetra.dataserver.api.ApiManagerSingleton;
import com.velnetra.dataserver.models.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the server's apps
 */
public class AppsActivity extends AppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ListView list = new ListView(this);
		setContentView(list);
		final ApiManager api = ApiManagerSingleton.getInstance(this);
		// The fetch runs off the UI thread since it may reach the network; the adapter is set
		// through runOnUiThread because views may only be changed there.
		new Thread(() -> {
			final List<String> names = new ArrayList<String>();
			for (Application application : api.getListsApplication()) {
				names.add(application.getName());
			}
			runOnUiThread(() -> list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names)));
		}).start();
	}
}
