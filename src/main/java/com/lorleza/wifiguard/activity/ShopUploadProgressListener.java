/*
 * Maps the upload library's progress fraction to the activity's uploadDialog: 0.5 becomes 50, and
 * the int cast truncates, so 0.999 shows 99.
 */
package com.lorleza.wifiguard.activity;

import com.qiniu.android.storage.UpProgressHandler;

final class ShopUploadProgressListener implements UpProgressHandler {
    final ShopDetailActivity activity;

    ShopUploadProgressListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void progress(String key, double percent) {
        this.activity.uploadDialog.setProgress((int) (100.0d * percent));
    }
}
