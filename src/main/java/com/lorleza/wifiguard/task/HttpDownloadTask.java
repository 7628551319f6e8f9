/*
 * Downloads one URL on an AsyncTask background thread and saves the body to a file named qq in the
 * external storage root. download builds a fresh Apache DefaultHttpClient with 60 second connect
 * and read timeouts, runs a GET and copies the response in 4096-byte chunks. Errors are only
 * logged, and the task's result is always null.
 */
package com.lorleza.wifiguard.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpDownloadTask extends AsyncTask<Void, Long, String> {
	private FileOutputStream output;
	private InputStream input;
	private int retryCount = 0;
	private int progress = 0;
	private byte[] buffer = null;
	private long startTime = 0;
	private long endTime = 0;
	private int lastCount = 0;

	private String url;
	private Context context;
	public static DefaultHttpClient client;

	public HttpDownloadTask(Context context, String url) {
		this.context = context;
		this.url = url;

	}

	@Override
	protected String doInBackground(Void... params) {
		return download();
	}

	private String download() {
		// The client is static, so every download replaces it; getClient returns the one made by
		// the most recently started task, or null before any task has run.
		client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 60 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 60 * 1000);
		// With Expect: 100-continue off, the request goes out without waiting for an interim reply
		// from the server.
		HttpProtocolParams.setUseExpectContinue(httpParams, false);
		HttpProtocolParams.setHttpElementCharset(httpParams, "UTF-8");

		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse httpResponse = client.execute(httpGet);
			input = httpResponse.getEntity().getContent();
			startTime = System.currentTimeMillis();
			File apkfile = new File(Environment.getExternalStorageDirectory()
					.toString(), "qq");
			// FileOutputStream truncates any existing file, so each run overwrites the previous
			// download.
			output = new FileOutputStream(apkfile);
			byte[] chunk = new byte[4096];
			int length;
			while ((length = input.read(chunk)) != -1) {
				output.write(chunk, 0, length);
			}
		}

		catch (Exception e) {
			// Appending an empty string turns a null message into the text null before it is
			// logged.
			Log.e("exception : ", e.getMessage() + "");
		}

		finally {
			try {
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.close();
				}
			} catch (Exception e) {
				Log.e("exception : ", e.getMessage());
			}
		}
		return null;
	}

	public static HttpClient getClient() {
		return client;
	}

}
