package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The outside addresses the Wi-Fi tools reach, served by the stand-in: the web check's page
 * (setting lorleza.fallback) and the speed test's download (lorleza.download); the availability
 * check's page (lorleza.tag) is served by Users. register and reset point the settings here.
 */
public final class Tools {

	/** Size of the speed test's download, sent at about 2.5 MB/s, as over a real link. */
	static final int DOWNLOAD_BYTES = 8 * 1024 * 1024;

	/** Bytes the downloads have sent so far: what the device has received from here. */
	public final AtomicLong sent = new AtomicLong();
	private StubServer server;

	void register(StubServer server) {
		this.server = server;
		server.raw("news", exchange -> page(exchange, "<html><body><form><input type=\"submit\" value=\"\u767e\u5ea6\u4e00\u4e0b\"></form></body></html>"));
		server.raw("download", this::download);
		reset();
	}

	void reset() {
		System.setProperty("lorleza.fallback", server.baseUrl() + "news");
		System.setProperty("lorleza.download", server.baseUrl() + "download");
	}

	private static void page(HttpExchange exchange, String text) throws IOException {
		exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
		StubServer.send(exchange, 200, text.getBytes(StandardCharsets.UTF_8));
	}

	/** Streams DOWNLOAD_BYTES bytes of a counting pattern, 64 KB every 25 ms. */
	private void download(HttpExchange exchange) throws IOException {
		exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
		byte[] chunk = new byte[64 * 1024];
		for (int i = 0; i < chunk.length; i++) {
			chunk[i] = (byte) i;
		}
		try (OutputStream out = exchange.getResponseBody()) {
			for (int sent = 0; sent < DOWNLOAD_BYTES; sent += chunk.length) {
				out.write(chunk);
				this.sent.addAndGet(chunk.length);
				Thread.sleep(25);
			}
		} catch (IOException e) {
			// the client stopped reading
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
