/*
 * Reads the cached rows of the news table back as New objects; the handle must be opened first.
 */
package com.velnetra.dataserver.api;

import android.content.Context;

import com.velnetra.dataserver.models.New;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DbNewsAdapter extends DbHelper {

	public DbNewsAdapter(Context context) {
		super(context, "news");
	}

	public List<New> getListNews() {
		List<New> news = new ArrayList<New>();
		for (JSONObject json : getList()) {
			news.add(new New(json));
		}
		return news;
	}
}
