// Small working replacement of the ad server behind Constantes.URL_API_WEB_API, on 127.0.0.1.
// Its data is a JSON object of collections (arrays of objects): GET /api/NAME?k=v&... answers the
// items of NAME whose field k equals v (an empty value or a field the item lacks does not filter),
// POST /api/NAME stores the posted JSON object in NAME with a new id and answers it, and GET /api/
// answers {"server":"ok","collections":[...]}.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

public class AdServer {

	private final HttpServer server;
	private final JSONObject data;

	/** Serves data, which it keeps and adds what is posted to; the port is chosen at start. */
	public AdServer(JSONObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/", this::handle);
		server.start();
	}

	public static AdServer fromFile(String path) throws IOException, JSONException {
		return new AdServer(new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/api/".length());
		int status = 200;
		String answer;
		try {
			synchronized (data) {
				if (name.isEmpty()) {
					answer = new JSONObject().put("server", "ok").put("collections", data.names()).toString();
				} else if (exchange.getRequestMethod().equals("POST")) {
					JSONObject item = new JSONObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
					if (!data.has(name)) {
						data.put(name, new JSONArray());
					}
					JSONArray items = data.getJSONArray(name);
					items.put(item.put("id", items.length() + 1));
					answer = item.toString();
				} else {
					answer = filter(data.optJSONArray(name), exchange.getRequestURI().getRawQuery()).toString();
				}
			}
		} catch (Exception e) {
			status = 400;
			answer = String.valueOf(e.getMessage());
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static JSONArray filter(JSONArray items, String query) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			boolean match = true;
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] kv = pair.split("=", 2);
				String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
				if (!value.isEmpty() && item.has(kv[0]) && !item.get(kv[0]).toString().equals(value)) {
					match = false;
				}
			}
			if (match) {
				found.put(item);
			}
		}
		return found;
	}
}
