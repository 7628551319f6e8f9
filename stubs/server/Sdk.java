package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The server stand-in's part for the Wi-Fi SDK: the online check (the base URL itself), the plugin
 * check (it holds no plugin newer than the one reported), shared APs, feedbacks and usage logs.
 */
public final class Sdk {

	/** The plugin versions reported by plugin/check, the shared APs, feedbacks and logs taken. */
	public final List<String> pluginChecks = new ArrayList<String>();
	public final List<JsonObject> sharedAps = new ArrayList<JsonObject>();
	public final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
	public final List<JsonObject> logs = new ArrayList<JsonObject>();

	synchronized void reset() {
		pluginChecks.clear();
		sharedAps.clear();
		feedbacks.clear();
		logs.clear();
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
		server.json("ap/share", request -> {
			if (StubServer.text(request, "ssid").isEmpty()) {
				return StubServer.result(-1, "no ssid");
			}
			sharedAps.add(request);
			return StubServer.result(100, "shared");
		});
		server.json("user/feedback", request -> {
			if (StubServer.text(request, "content").isEmpty()) {
				return StubServer.result(-1, "empty feedback");
			}
			feedbacks.add(request);
			return StubServer.result(100, "thank you");
		});
		server.json("ads/logs", request -> {
			int count = 0;
			if (request.has("logs") && request.get("logs").isJsonArray()) {
				for (JsonElement log : request.getAsJsonArray("logs")) {
					logs.add(log.getAsJsonObject());
					count++;
				}
			}
			JsonObject reply = StubServer.result(100, "logged");
			reply.addProperty("count", count);
			return reply;
		});
	}

	/** Whoever reaches the server is online: the answer names the caller's address. */
	private void online(HttpExchange exchange) throws IOException {
		JsonObject reply = StubServer.result(100, "online");
		reply.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		StubServer.send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
	}
}
