/*
 * Turns the string array R.array.menu_dataserver into a list adapter of menu items, numbered from
 * 1 in the array's order.
 */
package com.sylevan.netwok.detector.commun;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.sylevan.hacking.patching.whatsapp.R;
import com.velnetra.dataserver.views.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class AppConstantes {

	/** @return the items of the sliding menu, ids 1 to 8 as MainMenuFragment handles them */
	public static ArrayAdapter<MenuItem> getListOfMenuItem(Context context) {
		List<MenuItem> items = new ArrayList<MenuItem>();
		String[] titles = context.getResources().getStringArray(R.array.menu_dataserver);
		for (int i = 0; i < titles.length; i++) {
			// Ids start at 1, so the title at index 2 gets id 3.
			items.add(new MenuItem(i + 1, titles[i]));
		}
		return new ArrayAdapter<MenuItem>(context, android.R.layout.simple_list_item_1, items);
	}
}
