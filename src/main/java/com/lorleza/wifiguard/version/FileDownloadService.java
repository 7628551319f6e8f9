/*
 * Service that starts a DownloadTask for each distinct URL it receives in a start intent, passing
 * along the title, folder path and filename extras. Seen URLs stay in downloadUrls for the life of
 * the service instance, so a repeated request for the same URL is ignored. On Honeycomb and later,
 * tasks run in parallel on the thread-pool executor. Only the latest task is kept in downloadTask,
 * and that is the one cancelled in onDestroy.
 */
package com.lorleza.wifiguard.version;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class FileDownloadService extends Service {
	private DownloadTask downloadTask;
	List<String> downloadUrls;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs before any onStartCommand, so the list already exists for the duplicate
		// check.
		downloadUrls = new ArrayList<String>();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			String downloadTitle = bundle.getString("downloadTitle");
			String downloadFolderPath = bundle.getString("downloadFolderPath");
			String downloadFilename = bundle.getString("downloadFilename");
			String downloadUrl = bundle.getString("downloadUrl");
			// A missing URL extra is stored as null once, so only the first such request starts a
			// task.
			if (!downloadUrls.contains(downloadUrl)) {

				downloadUrls.add(downloadUrl);
				startDownload(downloadTitle, downloadFolderPath,
						downloadFilename, downloadUrl);
			}

		}

		// If the process is killed, the system restarts the service with the last intent. The new
		// instance starts with an empty list, so that URL downloads again.
		return Service.START_REDELIVER_INTENT;
	}

	private void startDownload(String downloadTitle, String downloadFolderPath,
			String downloadFilename, String downloadUrl) {
		downloadTask = new DownloadTask(downloadTitle, downloadFolderPath,
				downloadFilename, getApplicationContext(), this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// From Honeycomb on, plain execute runs tasks one after another on a single thread, so
			// the thread-pool executor lets downloads run at the same time.
			downloadTask
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							new String[] { downloadUrl });

		} else {
			downloadTask.execute(downloadUrl);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (downloadTask != null)
			downloadTask.cancel(true);
	}
}
