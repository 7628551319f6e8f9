package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Stand-in for the app's server (README.md): an HTTP server on 127.0.0.1 at a free port, state in
 * memory. start() runs it once per JVM and points the settings lorleza.server (and lorleza.tag,
 * its availability page) at it. Each path answers from what was sent and what the stores hold.
 * A JSON path speaks the transport its caller used: plain JSON (the api transport) or deflated
 * JSON in Base64 (the cmdws transport).
 */
public final class StubServer {

	/** Answers one JSON request of a path. */
	public interface JsonRoute {
		JsonObject answer(JsonObject request) throws Exception;
	}

	private static StubServer instance;

	private final HttpServer http;
	private final Map<String, HttpHandler> routes = new ConcurrentHashMap<String, HttpHandler>();
	public final Users users = new Users();
	public final Shops shops = new Shops(users);
	public final Sdk sdk = new Sdk();
	public final Tools tools = new Tools();
	public final Apps apps = new Apps();

	private StubServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		http.createContext("/", this::dispatch);
		users.register(this);
		shops.register(this);
		sdk.register(this);
		tools.register(this);
		apps.register(this);
		http.start();
	}

	/** Starts the server on first use and sets lorleza.server to its base URL. */
	public static synchronized StubServer start() {
		if (instance == null) {
			try {
				instance = new StubServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("lorleza.server", instance.baseUrl());
		System.setProperty("lorleza.tag", instance.baseUrl() + "tag");
		return instance;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	/** Forgets everything the stores hold. */
	public synchronized void reset() {
		users.reset();
		shops.reset();
		sdk.reset();
		tools.reset();
		apps.reset();
	}

	public void json(String path, JsonRoute route) {
		routes.put(path, exchange -> answerJson(exchange, route));
	}

	public void raw(String path, HttpHandler handler) {
		routes.put(path, handler);
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		HttpHandler route = routes.get(path);
		try {
			if (route == null) {
				send(exchange, 404, "no such path".getBytes(StandardCharsets.UTF_8));
			} else {
				route.handle(exchange);
			}
		} catch (RuntimeException e) {
			send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private void answerJson(HttpExchange exchange, JsonRoute route) throws IOException {
		String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
		boolean compressed = !body.startsWith("{");
		JsonObject reply;
		try {
			String json = compressed ? new String(inflate(Base64.getMimeDecoder().decode(body)), StandardCharsets.UTF_8) : body;
			JsonElement request = JsonParser.parseString(json.isEmpty() ? "{}" : json);
			synchronized (this) {
				reply = route.answer(request.isJsonObject() ? request.getAsJsonObject() : new JsonObject());
			}
		} catch (Exception e) {
			reply = result(-1, "bad request: " + e.getMessage());
		}
		byte[] text = reply.toString().getBytes(StandardCharsets.UTF_8);
		if (compressed) {
			text = Base64.getEncoder().encode(deflate(text));
		}
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
		send(exchange, 200, text);
	}

	/** A reply with a code and a message. */
	public static JsonObject result(int code, String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("msg", msg);
		return reply;
	}

	/** A string member, or "" when absent or null. */
	public static String text(JsonObject request, String key) {
		JsonElement value = request.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	public static int number(JsonObject request, String key) {
		JsonElement value = request.get(key);
		return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : value.getAsInt();
	}

	public static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static byte[] deflate(byte[] data) {
		Deflater deflater = new Deflater(9);
		deflater.setInput(data);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (!deflater.finished()) {
			out.write(buffer, 0, deflater.deflate(buffer));
		}
		deflater.end();
		return out.toByteArray();
	}

	static byte[] inflate(byte[] data) throws Exception {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (!inflater.finished()) {
			int n = inflater.inflate(buffer);
			if (n == 0 && inflater.needsInput()) {
				throw new IllegalArgumentException("truncated deflate data");
			}
			out.write(buffer, 0, n);
		}
		inflater.end();
		return out.toByteArray();
	}
}
