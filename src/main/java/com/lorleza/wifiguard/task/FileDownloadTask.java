/*
 * Downloads the resource at the given URL with Apache HttpClient and streams it, 4 KB at a time,
 * into a file named "qq" in the external storage root. It runs on whichever thread executes this
 * Runnable. Any exception is printed and swallowed, so the caller gets no sign of success or
 * failure.
 */
package com.lorleza.wifiguard.task;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

final class FileDownloadTask implements Runnable {
	final SpeedTestTask owner;
	private String url;

	FileDownloadTask(SpeedTestTask speedTestTask, String url) {
		owner = speedTestTask;
		this.url = url;
	}

	@Override
	public final void run() {
		InputStream is = null;
		FileOutputStream fos = null;
		DefaultHttpClient httpclient = new DefaultHttpClient();

		HttpParams params = httpclient.getParams();
		// The connect and read timeouts are both 60000 ms, so a stalled server can block this
		// thread for up to a minute per wait.
		params.setParameter("http.connection.timeout", 60000);
		params.setParameter("http.socket.timeout", 60000);
		params.setParameter("http.protocol.expect-continue", false);
		params.setParameter("http.protocol.element-charset", "UTF-8");

		HttpGet httpGet = new HttpGet(url);

		try {
			// download the file
			HttpResponse response = httpclient.execute(httpGet);
			is = response.getEntity().getContent();

			File file = new File(Environment.getExternalStorageDirectory()
					.toString(), "qq");
			// FileOutputStream truncates an existing file of the same name, so each run replaces
			// the previous download.
			fos = new FileOutputStream(file);

			int len = 4 * 1024;
			byte[] buf = new byte[len];

			while (true) {
				int index = is.read(buf);
				if (index == -1) {
					break;
				}
				// Only index bytes are written, because the last read may fill just part of the
				// buffer.
				fos.write(buf, 0, index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases both streams whether the download finished or threw.
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
