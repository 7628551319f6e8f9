/*
 * Handles the server's reply to a version check and chooses between prompting a download,
 * prompting to install an apk already on disk, or reporting that the app is current. The reply is
 * parsed into a VersionResponse. Code 100 with data means an update is offered, code 100 without
 * data means none, and any other code shows the server's message as a toast. The shared
 * VerifyCenterFragment.versionChecked flag is set and the offered version name is stored in
 * preferences before a dialog is chosen. The install prompt's buttons get InstallApkListener and
 * UpdateCancelListener, which act on the owner's activity.
 */
package com.lorleza.wifiguard.version;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.cmdws.VersionInfo;
import com.lorleza.wifiguard.cmdws.VersionResponse;
import com.lorleza.wifiguard.cmdws.VersionResponseParser;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.fragment.VerifyCenterFragment;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

final class VersionCheckCallback implements ResponseCallback {
    VersionCheckCallback(VersionChecker versionChecker) {
        this.owner = versionChecker;
    }
    /**
     * Failures are ignored: no dialog or toast appears and versionChecked is left unchanged.
     */
    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void onSuccess(String str) {
        // A null or empty reply is dropped without touching any state.
        if((!TextUtils.isEmpty(str))) {
            final VersionChecker owner = this.owner;
            VersionResponse response = VersionResponseParser.parse(str);
            // Set before branching; a forced update (updateType 1) resets it to false below.
            VerifyCenterFragment.versionChecked = true;
            // The loading icon is only used when the check views are shown.
            if (owner.showCheckViews) {
                owner.loadingIcon.clearAnimation();
            }
            if (response.code == 100) {
                VersionInfo upgradeData = response.data;
                if (upgradeData != null) {
                    if (upgradeData.updateType == 1) {
                        VerifyCenterFragment.versionChecked = false;
                    }
                    PrefsUtils.putString(AppContext.getInstance(), "versionName", upgradeData.versionName);
                    String title = upgradeData.title;
                    String url = upgradeData.url;
                    int type = upgradeData.updateType;
                    String versionName = upgradeData.versionName;
                    // Only the first .apk found in apkDir is considered, and its name without the
                    // extension is compared with the offered version. For example, "3.0.apk" gives
                    // "3.0". If the offered versionName is "3.0", the install prompt is shown; any
                    // other name leads to the download dialog.
                    if (owner.apkDir != null && owner.apkDir.exists()) {
                        File[] listFiles = owner.apkDir.listFiles();
                        String substring = null;
                        for (int i = 0; i < listFiles.length; i++) {
                            String name = listFiles[i].getName();
                            if(name.endsWith(".apk")) {
                                substring = name.substring(0, name.lastIndexOf("."));
                                break;
                            }
                        }
                        if (substring != null) {
                            final String fileName = versionName;
                            if(fileName.equals(substring)) {
                                File file = new File(owner.apkDir, fileName + ".apk");
                                // Opening the archive checks the apk; a damaged one is downloaded again
                                try {
                                    new ZipFile(file).close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    owner.showDownloadDialog(title, url, type, fileName);
                                    return;
                                }
                                // The activity may have finished while the request was pending,
                                // and showing a dialog on it would fail, so the prompt is skipped.
                                if (owner.activity == null || owner.activity.isFinishing()) return;
                                ConfirmDialog confirmDialog = new ConfirmDialog(owner.activity);
                                confirmDialog.show();
                                // The dialog is made non-cancelable so back or outside touches
                                // cannot close it; only its buttons can.
                                confirmDialog.setCancelable(false);
                                Window window = confirmDialog.getWindow();
                                window.setWindowAnimations(R.style.dialog_anim);
                                window.setGravity(Gravity.CENTER_VERTICAL);
                                Button button = (Button) confirmDialog.findViewById(R.id.btn_ok);
                                Button button2 = (Button) confirmDialog.findViewById(R.id.btn_cancel);
                                button.setText(R.string.install);
                                button2.setText(R.string.later_install);
                                TextView textView = (TextView) confirmDialog.findViewById(R.id.tv_dialog_title);
                                TextView textView2 = (TextView) confirmDialog.findViewById(R.id.tv_ssid);
                                textView.setText(R.string.app_name);
                                textView2.setText(R.string.install_apk_confirm);
                                // The update type is passed as finishOnClick, so updateType 1
                                // makes both buttons treat the update as forced.
                                button.setOnClickListener(new InstallApkListener(this.owner, substring, type, confirmDialog));
                                button2.setOnClickListener(new UpdateCancelListener(this.owner,type, confirmDialog));
                                return;
                            }
                            owner.showDownloadDialog(title, url, type, fileName);
                            return;
                        }
                    }
                    // Reached when apkDir is missing or holds no .apk file.
                    owner.showDownloadDialog(title, url, type, versionName);
                } else if (owner.showCheckViews) {
                    owner.latestVersionTip.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.show(response.message, AppContext.getInstance());
            }
        }

    }
    final VersionChecker owner;
}
