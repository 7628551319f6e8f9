/*
 * Runs one download off the main thread. onPreExecute posts a 0% notification. doInBackground
 * streams the URL into a ".part" file beside the target and publishes whole percentages.
 * onProgressUpdate redraws the notification only when the percentage changes. onPostExecute either
 * swaps it for an install notification or removes it, then stops the service. The target name
 * appears only by renaming the finished part file, so a half-written file never carries it.
 */
package com.lorleza.wifiguard.version;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.lorleza.wifiguard.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into its folder under a progress notification; tapping the notification
 * while it runs opens NotificationDialogActivity (stop or keep downloading). Once done the
 * notification offers to install the file; a stopped or failed download leaves no file behind.
 * Either way the service stops.
 */
final class DownloadTask extends AsyncTask<String, Integer, File> {
	/**
	 * One id for both the progress and the finished notification, so each replaces the previous
	 * one and cancel removes whichever is showing.
	 */
	private static final int NOTIFICATION_ID = 0x7e15;

	private final String title;
	private final File file;
	private final Context context;
	private final FileDownloadService service;
	private final NotificationManager notifications;
	/**
	 * Last percentage shown; starting at -1 makes the first update (0 from onPreExecute) always
	 * post the notification.
	 */
	private int percent = -1;

	DownloadTask(String title, String folderPath, String fileName, Context context, FileDownloadService service) {
		this.title = title;
		this.file = new File(folderPath, fileName);
		this.context = context;
		this.service = service;
		this.notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onPreExecute() {
		onProgressUpdate(0);
	}

	@Override
	protected File doInBackground(String... urls) {
		// Bytes go to a sibling file with a .part suffix; the target name only appears through the
		// rename below once every byte is written.
		File part = new File(file.getPath() + ".part");
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				// getContentLength is -1 when the server sends no length; total then stays
				// non-positive and every update reports 0.
				long total = connection.getContentLength();
				long done = 0;
				byte[] buffer = new byte[8192];
				// The loop also checks isCancelled, so cancel() stops the copy at the next buffer
				// even while the stream still has data.
				for (int n; !isCancelled() && (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
					done += n;
					// Computed in long so done * 100 can't overflow; e.g. 20,480 of 2,000,000
					// bytes gives 2,048,000 / 2,000,000 = 1 per cent, since integer division
					// rounds down.
					publishProgress(total > 0 ? (int) (done * 100 / total) : 0);
				}
			} finally {
				// Closed in finally so a read or write error still releases the file, the stream
				// and the connection before the catch below runs.
				out.close();
				in.close();
				connection.disconnect();
			}
			// A cancelled download or a failed rename falls through to the delete below, so only a
			// complete, renamed file is ever returned.
			if (!isCancelled() && part.renameTo(file)) {
				return file;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		part.delete();
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Redraws only on a changed percentage, so a large file costs at most 101 notification
		// updates however many buffers it reads.
		if (values[0] != percent) {
			percent = values[0];
			Intent dialog = new Intent(context, NotificationDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			notify(new Notification.Builder(context).setOngoing(true).setProgress(100, percent, false)
					.setContentText(context.getString(R.string.downloading, percent)), PendingIntent.getActivity(context, 0, dialog, 0));
		}
	}

	@Override
	protected void onPostExecute(File result) {
		// Null covers a stop and a failure alike: the notification goes and no install is offered.
		if (result == null) {
			notifications.cancel(NOTIFICATION_ID);
		} else {
			// ACTION_VIEW on the file with the package-archive type hands the apk to the system
			// installer when the notification is tapped.
			Intent install = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
			notify(new Notification.Builder(context).setAutoCancel(true).setContentText(context.getString(R.string.download_done)),
					PendingIntent.getActivity(context, 0, install, 0));
		}
		service.stopSelf();
	}

	@Override
	protected void onCancelled(File result) {
		// A cancelled task gets this instead of onPostExecute, so the progress notification is
		// removed here.
		notifications.cancel(NOTIFICATION_ID);
	}

	/**
	 * Adds what both notifications share, the icon, the title and the tap action, then posts under
	 * NOTIFICATION_ID.
	 */
	private void notify(Notification.Builder builder, PendingIntent tap) {
		notifications.notify(NOTIFICATION_ID, builder.setSmallIcon(R.drawable.download_icon).setContentTitle(title)
				.setContentIntent(tap).getNotification());
	}
}
