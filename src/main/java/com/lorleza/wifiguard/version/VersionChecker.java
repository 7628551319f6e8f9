/*
 * check starts the spinner when asked, then posts the current versionName as JSON to the update
 * URL. VersionCheckCallback gets the reply together with this checker. The fields are
 * package-visible because that callback and the two dialog listeners read them through the checker
 * they are given. showDownloadDialog builds the confirm dialog and hands its buttons to
 * DownloadApkListener and UpdateDismissListener, which carry the version, url and updateType on.
 */
package com.lorleza.wifiguard.version;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.util.ToastUtil;

import java.io.File;
import java.util.Collections;

/**
 * Asks the server for a newer version (app/checkUpdate) and offers it: to install when its apk
 * is already in apkDir, otherwise to download it there (FileDownloadService). With
 * showCheckViews the loading icon turns while asking, and the latest-version tip shows when there
 * is nothing newer.
 */
public final class VersionChecker {
	final Activity activity;
	final View loadingIcon;
	final View latestVersionTip;
	final boolean showCheckViews;
	/**
	 * The app's own external "apk" folder; getExternalFilesDir gives null while shared storage is
	 * unavailable.
	 */
	final File apkDir;

	public VersionChecker(Activity activity, ImageView loadingIcon, TextView latestVersionTip, boolean showCheckViews) {
		this.activity = activity;
		this.loadingIcon = loadingIcon;
		this.latestVersionTip = latestVersionTip;
		this.showCheckViews = showCheckViews;
		this.apkDir = activity.getExternalFilesDir("apk");
	}

	public void check() {
		if (showCheckViews) {
			// A full turn around the view's centre every second, repeated until the animation is
			// cleared.
			RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			turn.setDuration(1000);
			turn.setRepeatCount(Animation.INFINITE);
			loadingIcon.startAnimation(turn);
		}
		String request = JsonParser.toJson(Collections.singletonMap("versionName", ToastUtil.getVersionName(activity, false)));
		JsonParser.post(ApiUrls.appCheckUpdateUrl, request, new VersionCheckCallback(this));
	}

	/** Offers to download the version; a forced one (updateType 1) can't be put off. */
	void showDownloadDialog(String title, String url, int updateType, String versionName) {
		// A dialog can't be shown on an activity that is finishing, so a reply arriving then is
		// dropped.
		if (activity.isFinishing()) {
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.show();
		// Back and outside touches can't close it, so only the two buttons end the dialog.
		dialog.setCancelable(false);
		((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
		((TextView) dialog.findViewById(R.id.tv_ssid)).setText(activity.getString(R.string.download_apk_confirm, versionName));
		Button download = (Button) dialog.findViewById(R.id.btn_ok);
		Button later = (Button) dialog.findViewById(R.id.btn_cancel);
		download.setText(R.string.download_now);
		later.setText(R.string.later_install);
		download.setOnClickListener(new DownloadApkListener(this, versionName, title, url, updateType, dialog));
		later.setOnClickListener(new UpdateDismissListener(this, updateType, dialog));
	}
}
