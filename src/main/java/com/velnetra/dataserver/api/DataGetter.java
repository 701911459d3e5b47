package com.velnetra.dataserver.api;

import android.content.Context;

import com.velnetra.dataserver.models.Ad;
import com.velnetra.dataserver.models.Application;
import com.velnetra.dataserver.models.Message;
import com.velnetra.dataserver.models.New;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Reads data from the server; the lists of apps and news are also cached in the database
 */
public class DataGetter {

	private Context context;

	public DataGetter(Context context) {
		this.context = context;
	}

	/**
	 * @param url path below the server's url
	 * @return the answer as JSONObject, or null
	 */
	public JSONObject getDataForUri(String url) {
		try {
			return new JSONObject(DataSender.request(Constantes.URL_API_WEB_API + url, null));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @param params names and values of the query, a null value is left out
	 * @return the server's list, or null
	 */
	private JSONArray getList(String uri, Object... params) {
		try {
			StringBuilder query = new StringBuilder(uri).append('?');
			for (int i = 0; i < params.length; i += 2) {
				if (params[i + 1] != null) {
					query.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1].toString(), "UTF-8")).append('&');
				}
			}
			return new JSONArray(DataSender.request(Constantes.URL_API_WEB_API + query, null));
		} catch (UnsupportedEncodingException | JSONException | NullPointerException e) {
			return null;
		}
	}

	public Application getDataApp(String imei, Long appId) {
		JSONArray list = getList("apps", "id", appId, "imei", imei);
		return list == null || list.length() == 0 ? null : new Application(list.optJSONObject(0));
	}

	public List<Application> getListsApplication(Long appId, String platform, String lang) {
		JSONArray list = getList("apps", "platform", platform, "lang", lang);
		if (list == null) {
			return null;
		}
		DbApplicationAdapter db = new DbApplicationAdapter(context);
		db.openToWrite();
		db.saveList(list);
		List<Application> apps = db.getListApps();
		db.close();
		return apps;
	}

	public List<New> getDataNews(String lang) {
		JSONArray list = getList("news", "lang", lang);
		if (list == null) {
			return null;
		}
		DbNewsAdapter db = new DbNewsAdapter(context);
		db.openToWrite();
		db.saveList(list);
		List<New> news = db.getListNews();
		db.close();
		return news;
	}

	public List<Message> getDataNotifications(Long appId) {
		JSONArray list = getList("messages", "app_id", appId);
		if (list == null) {
			return null;
		}
		List<Message> messages = new ArrayList<Message>();
		for (int i = 0; i < list.length(); i++) {
			messages.add(new Message(list.optJSONObject(i)));
		}
		return messages;
	}

	/** @return one of the ads for this country and language, at random, or null */
	public Ad getDataAds(String country, String lang) {
		JSONArray list = getList("ads", "country", country, "lang", lang);
		return list == null || list.length() == 0 ? null : new Ad(list.optJSONObject(new Random().nextInt(list.length())));
	}
}
