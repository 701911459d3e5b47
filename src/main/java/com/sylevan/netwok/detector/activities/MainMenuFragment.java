/*
 * Shows a list of menu entries and turns each tap into a screen launch or a share action.
 * onCreateView inflates the layout and keeps the host activity. onActivityCreated, which the
 * framework calls afterwards, uses that activity to build the adapter from
 * AppConstantes.getListOfMenuItem. onListItemClick dispatches on the MenuItem id rather than on
 * the row position, so reordering the list does not change what an entry opens.
 */
package com.sylevan.netwok.detector.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnetra.dataserver.R;
import com.velnetra.dataserver.activities.AppsActivity;
import com.velnetra.dataserver.activities.CreditActivity;
import com.velnetra.dataserver.activities.MessageActivity;
import com.velnetra.dataserver.activities.NewsActivity;
import com.velnetra.dataserver.api.ApiManagerSingleton;
import com.velnetra.dataserver.api.Constantes;
import com.velnetra.dataserver.views.MenuItem;
import com.sylevan.netwok.detector.commun.AppConstantes;

public class MainMenuFragment extends ListFragment {

	/**
	 * Host activity, set in onCreateView; it stays null until then, so nothing may use it earlier.
	 */
	private Activity context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		return inflater.inflate(R.layout.list_menu_dataserver, null);
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Relies on context already being set by onCreateView, which runs before this callback.
		setListAdapter(AppConstantes.getListOfMenuItem(context));
	}

	@Override
	public void onListItemClick(ListView lv, View v, int position, long id) {

		MenuItem item = (MenuItem) lv.getItemAtPosition(position);

		Constantes.log("item " + item.getId() + " title : " + item.getTitle());

		// Ids 1 and 2 both open AppsActivity, and 5 and 6 both open MessageActivity; any id
		// outside 1 to 8 falls to default and does nothing.
		switch (item.getId()) {
		case 1:
			Intent intentNewTask = new Intent(context, AppsActivity.class);
			startActivity(intentNewTask);
			break;
		case 2:
			Intent intentActiveTasks = new Intent(context, AppsActivity.class);
			startActivity(intentActiveTasks);
			break;

		case 3:
			// Ids 3 and 4 go through the ApiManagerSingleton share helper instead of building a
			// local Intent.
			ApiManagerSingleton.getInstance(context).getShareIntent()
					.getRateIntent();
			break;
		case 4:
			ApiManagerSingleton.getInstance(context).getShareIntent()
					.getFacebookIntent();
			break;
		case 5:
			Intent intentNewMessage = new Intent(context, MessageActivity.class);
			context.startActivity(intentNewMessage);
			break;

		case 6:
			Intent intentMessage = new Intent(context, MessageActivity.class);
			context.startActivity(intentMessage);
			break;
		case 7:
			Intent intentCredit = new Intent(context, CreditActivity.class);
			context.startActivity(intentCredit);
			break;
		case 8:
			Intent intentNews = new Intent(context, NewsActivity.class);
			startActivity(intentNews);
			break;

		default:
			break;
		}
	}
}
