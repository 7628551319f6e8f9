/*
 * Starts a background download of an update apk when its button is tapped, then closes either the
 * whole activity or just the dialog. The intent sent to FileDownloadService carries the title, the
 * owner's apkDir as the folder, the file name and the URL. The file is named after the version,
 * which is the same name InstallApkListener and VersionCheckCallback look for later.
 */
package com.lorleza.wifiguard.version;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class DownloadApkListener implements View.OnClickListener {
    DownloadApkListener(VersionChecker versionChecker, String apkVersionName, String downloadTitle, String downloadUrl, int finishOnClick, Dialog dialog) {
        this.owner = versionChecker;
        this.versionName = apkVersionName;
        this.downloadTitle = downloadTitle;
        this.downloadUrl = downloadUrl;
        this.finishOnClick = finishOnClick;
        this.dialog = dialog;
    }

    final Dialog dialog;
    final String downloadTitle;
    final String downloadUrl;
    /**
     * A value of 1 marks a forced update: the activity is finished instead of only the dialog
     * being dismissed.
     */
    final int finishOnClick;

    final String versionName;

    @Override
    public final void onClick(View view) {
        String absolutePath = this.owner.apkDir.getAbsolutePath();
        // For example, versionName "3.0" gives "3.0.apk".
        String fileName = this.versionName + ".apk";
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), FileDownloadService.class);
        intent.putExtra("downloadTitle", this.downloadTitle);
        intent.putExtra("downloadFolderPath", absolutePath);
        intent.putExtra("downloadFilename", fileName);
        intent.putExtra("downloadUrl", this.downloadUrl);
        this.owner.activity.getApplicationContext().startService(intent);
        if (1 == this.finishOnClick) {
            this.owner.activity.finish();
        } else {
            this.dialog.dismiss();
        }
    }
    final VersionChecker owner;
}
