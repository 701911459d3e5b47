/*
 * Holds either a server notification read from JSON, with id, title and content, or an outgoing
 * message made from its content. Device and ip can be set on an outgoing message before
 * getJsonString builds the text to post.
 */
package com.velnetra.dataserver.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A notification of the server, or a message the user sends to it
 */
public class Message {

	private int id;
	private String title;
	private String content;
	private String device;
	private String ip;

	public Message(String content) {
		this.content = content;
	}

	public Message(JSONObject json) {
		// An absent id becomes 0.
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

	public void setDevice(String device) {
		this.device = device;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getJsonString(Long appId) {
		try {
			// JSONObject.put with a null value removes the key, so an unset device or ip is left
			// out of the text.
			return new JSONObject().put("app_id", appId).put("content", content).put("device", device)
					.put("ip", ip).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
