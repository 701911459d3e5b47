package com.velnetra.dataserver.models;

import org.json.JSONObject;

/**
 * An own ad: an "image" ad shows its image, any other type its text
 */
public class Ad {

	private String type;
	private String text;
	private String image;
	private String link;

	public Ad(JSONObject json) {
		type = json.optString("type", null);
		text = json.optString("text");
		image = json.optString("image");
		link = json.optString("link");
	}

	public String getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}
}
