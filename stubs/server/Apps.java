package server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The server stand-in's app releases: the newest version it holds (none at first) and its apk.
 * app/checkUpdate answers with that version when it is newer than the one the app sent;
 * app/download serves its apk (a zip naming the version).
 */
public final class Apps {
	private String versionName;
	private int updateType;
	private String title;
	private byte[] apk;
	private StubServer server;

	void reset() {
		versionName = null;
		apk = null;
	}

	/** Puts out a version; updateType 1 makes it a forced update. */
	public synchronized void publish(String versionName, int updateType, String title) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
			zip.write(("versionName=" + versionName).getBytes(StandardCharsets.UTF_8));
		}
		this.versionName = versionName;
		this.updateType = updateType;
		this.title = title;
		this.apk = bytes.toByteArray();
	}

	void register(StubServer server) {
		this.server = server;
		server.json("app/checkUpdate", this::checkUpdate);
		server.raw("app/download", exchange -> {
			byte[] body = apk;
			StubServer.send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body);
		});
	}

	private synchronized JsonObject checkUpdate(JsonObject request) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", 100);
		reply.addProperty("message", "ok");
		if (versionName != null && newer(versionName, StubServer.text(request, "versionName"))) {
			JsonObject data = new JsonObject();
			data.addProperty("updateType", updateType);
			data.addProperty("versionName", versionName);
			data.addProperty("title", title);
			data.addProperty("url", server.baseUrl() + "app/download");
			reply.add("data", data);
		}
		return reply;
	}

	/** Compares dotted version names part by part as numbers ("1.10" is newer than "1.9"). */
	static boolean newer(String candidate, String installed) {
		String[] a = candidate.split("\\.");
		String[] b = installed.isEmpty() ? new String[0] : installed.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}
}
