/*
 * Lists the server's news, fetched on a worker thread. A tap opens a dialog with the item's title
 * and content and adds its id to the library's set of read articles.
 */
package com.velnetra.dataserver.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnetra.dataserver.api.ApiManager;
import com.velnetra.dataserver.api.ApiManagerSingleton;
import com.velnetra.dataserver.api.Constantes;
import com.velnetra.dataserver.models.New;

import java.util.List;

/**
 * The titles of the server's news; a tapped one is shown and marked read
 */
public class NewsActivity extends AppActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ListView list = new ListView(this);
		setContentView(list);
		final ApiManager api = ApiManagerSingleton.getInstance(this);
		list.setOnItemClickListener((parent, view, position, id) -> {
			// Each row shows its New through toString, as ArrayAdapter does, and the tapped item
			// comes back from the adapter here.
			New news = (New) parent.getItemAtPosition(position);
			new AlertDialog.Builder(this).setTitle(news.getTitle()).setMessage(news.getContent()).show();
			// Ids are kept in a set, so tapping the same news again leaves the stored list
			// unchanged.
			api.getPreference().addElementToList(Constantes.PREF_NAME_LIST_ARTICLE, news.getId());
		});
		new Thread(() -> {
			final List<New> news = api.getNews();
			runOnUiThread(() -> list.setAdapter(new ArrayAdapter<New>(this, android.R.layout.simple_list_item_1, news)));
		}).start();
	}
}
