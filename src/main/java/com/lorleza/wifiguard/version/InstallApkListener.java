/*
 * Hands an apk that was already downloaded to the system installer, then finishes the activity for
 * a forced update (finishOnClick 1) or otherwise dismisses the dialog. The file is looked up in
 * the owner's apkDir as the version name plus ".apk", which is the name DownloadApkListener gives
 * it.
 */
package com.lorleza.wifiguard.version;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class InstallApkListener implements View.OnClickListener {
    InstallApkListener(VersionChecker versionChecker, String apkVersionName, int finishOnClick, Dialog dialog) {
        this.owner = versionChecker;
        this.apkVersionName = apkVersionName;
        this.finishOnClick = finishOnClick;
        this.dialog = dialog;
    }

    final String apkVersionName;

    final Dialog dialog;

    final int finishOnClick;

    @Override
    public final void onClick(View view) {
        File file = new File(this.owner.apkDir, this.apkVersionName + ".apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package-archive MIME type on a file URI lets the system route the intent to the
        // package installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        this.owner.activity.startActivity(intent);
        if (1 == this.finishOnClick) {
            this.owner.activity.finish();
        } else {
            this.dialog.dismiss();
        }
    }
    final VersionChecker owner;
}
