/*
 * Reads the cached rows of the application table back as Application objects, in the order the
 * query returns them.
 */
package com.velnetra.dataserver.api;

import android.content.Context;

import com.velnetra.dataserver.models.Application;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DbApplicationAdapter extends DbHelper {

	public DbApplicationAdapter(Context context) {
		super(context, "application");
	}

	/**
	 * The handle must be opened with openToRead or openToWrite first, since getList queries it.
	 */
	public List<Application> getListApps() {
		List<Application> apps = new ArrayList<Application>();
		for (JSONObject json : getList()) {
			apps.add(new Application(json));
		}
		return apps;
	}
}
