package com.velnetra.dataserver.api;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Posts data to the server
 */
public class DataSender {

	private Context context;
	private String url;

	public DataSender(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	/**
	 * @param datas JSON text to post
	 * @param uri path below the server's url
	 * @return the server's answer, or "" when it could not be reached
	 */
	public String sendDataToReceiver(String datas, String uri) {
		String answer = request(url + uri, datas);
		return answer == null ? "" : answer;
	}

	/**
	 * GET the url, or POST it the data when there is some
	 * @return the answer's body, or null on any error
	 */
	static String request(String url, String post) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(Constantes.SERVER_TIME_OUT);
			connection.setReadTimeout(Constantes.SERVER_TIME_OUT);
			if (post != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json");
				connection.getOutputStream().write(post.getBytes("UTF-8"));
			}
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} catch (IOException e) {
			Constantes.log("server not reached " + url + " : " + e);
			return null;
		}
	}
}
