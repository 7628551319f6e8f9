package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The server stand-in's part for the Wi-Fi SDK: the online check (the base URL itself), the plugin
 * check (it holds no plugin newer than the one reported), the stores of access points, shared
 * APs, feedbacks and usage logs. What it took is kept as JSON texts (tests read them with any
 * JSON parser).
 */
public final class Sdk {

	/** The plugin versions reported, the shared APs, feedbacks and log entries taken. */
	public final List<String> pluginChecks = new ArrayList<String>();
	public final List<String> sharedAps = new ArrayList<String>();
	public final List<String> feedbacks = new ArrayList<String>();
	public final List<String> logs = new ArrayList<String>();
	private final List<JsonObject> stores = new ArrayList<JsonObject>();

	synchronized void reset() {
		pluginChecks.clear();
		sharedAps.clear();
		feedbacks.clear();
		logs.clear();
		stores.clear();
	}

	/** A store at an access point, with its address, phone, icon, page and sign-in (portal) page. */
	public synchronized void addStore(String bssid, String code, String name, String address, String phone,
			String iconUrl, String pageUrl, String portalUrl) {
		JsonObject store = new JsonObject();
		store.addProperty("bssid", bssid);
		store.addProperty("storeCode", code);
		store.addProperty("storeName", name);
		store.addProperty("storeAddress", address);
		store.addProperty("storePhone", phone);
		store.addProperty("storeIconUrl", iconUrl);
		store.addProperty("storeInfoUrl", pageUrl);
		store.addProperty("portalUrl", portalUrl);
		stores.add(store);
	}

	void register(StubServer server) {
		server.raw("", this::online);
		server.json("plugin/check", request -> {
			String version = StubServer.text(request, "version");
			pluginChecks.add(version);
			JsonObject reply = StubServer.result(0, "no newer plugin");
			reply.addProperty("version", version);
			return reply;
		});
		server.json("ap/info", request -> {
			JsonArray data = new JsonArray();
			for (JsonElement ap : list(request, "list")) {
				for (JsonObject store : stores) {
					if (StubServer.text(ap.getAsJsonObject(), "bssid").equalsIgnoreCase(StubServer.text(store, "bssid"))) {
						JsonObject answer = store.deepCopy();
						answer.addProperty("ssid", StubServer.text(ap.getAsJsonObject(), "ssid"));
						data.add(answer);
					}
				}
			}
			JsonObject reply = StubServer.result(100, "stores");
			reply.add("data", data);
			return reply;
		});
		server.json("ap/share", request -> {
			if (StubServer.text(request, "ssid").isEmpty()) {
				return StubServer.result(-1, "no ssid");
			}
			sharedAps.add(request.toString());
			return StubServer.result(100, "shared");
		});
		server.json("user/feedback", request -> {
			if (StubServer.text(request, "content").isEmpty()) {
				return StubServer.result(-1, "empty feedback");
			}
			feedbacks.add(request.toString());
			return StubServer.result(100, "thank you");
		});
		server.json("ads/logs", request -> {
			JsonArray taken = list(request, "logs");
			for (JsonElement log : taken) {
				logs.add(log.toString());
			}
			JsonObject reply = StubServer.result(100, "logged");
			reply.addProperty("count", taken.size());
			return reply;
		});
	}

	private static JsonArray list(JsonObject request, String key) {
		return request.has(key) && request.get(key).isJsonArray() ? request.getAsJsonArray(key) : new JsonArray();
	}

	/** Whoever reaches the server is online: the answer names the caller's address. */
	private void online(HttpExchange exchange) throws IOException {
		JsonObject reply = StubServer.result(100, "online");
		reply.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		StubServer.send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
	}
}
