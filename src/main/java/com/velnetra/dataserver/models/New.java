/*
 * Holds one news item read from a server JSON object; optInt and optString give 0 or an empty
 * string for absent keys, and toString yields the title for list display.
 */
package com.velnetra.dataserver.models;

import org.json.JSONObject;

/**
 * A news article of the server
 */
public class New {

	private int id;
	private String title;
	private String content;

	public New(JSONObject json) {
		id = json.optInt("id");
		title = json.optString("title");
		content = json.optString("content");
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return title;
	}
}
