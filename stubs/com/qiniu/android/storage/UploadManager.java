package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Qiniu upload SDK's upload manager. put() sends the file on a worker thread to
 * the upload service, here the server stand-in's "upload" path under the setting lorleza.server,
 * with its key and token; progress and completion reach the handlers on the main thread, as the
 * SDK does. See README.md.
 */
public final class UploadManager {
	private final Handler main = new Handler(Looper.getMainLooper());

	public void put(final File file, final String key, final String token, final UpCompletionHandler done,
			final UploadOptions options) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = -1;
				JSONObject response = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(
							System.getProperty("lorleza.server") + "upload").openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("key", key);
					connection.setRequestProperty("token", token);
					try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
						copy(in, out);
					}
					status = connection.getResponseCode();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					try (InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream()) {
						if (in != null) {
							copy(in, body);
						}
					}
					response = new JSONObject(body.toString("UTF-8"));
				} catch (IOException | JSONException e) {
					// status stays -1 or the reply is not JSON: the upload failed.
				}
				final ResponseInfo info = new ResponseInfo(status);
				final JSONObject reply = response;
				main.post(new Runnable() {
					@Override
					public void run() {
						// Progress is reported once, at 1.0 after a successful upload, not step by
						// step during the send as in the SDK.
						if (options != null && options.progressHandler != null && info.isOK()) {
							options.progressHandler.progress(key, 1.0);
						}
						done.complete(key, info, reply);
					}
				});
			}
		}).start();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
	}
}
