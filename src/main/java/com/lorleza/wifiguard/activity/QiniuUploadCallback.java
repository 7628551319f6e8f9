package com.lorleza.wifiguard.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import org.json.JSONObject;

/**
 * Callback for Qiniu image upload; on success it stores the resulting
 * URL and submits the group info.
 */
final class QiniuUploadCallback implements UpCompletionHandler {

    final AddGroupInfoActivity activity;
    final String url;

    QiniuUploadCallback(AddGroupInfoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void complete(String key, ResponseInfo info, JSONObject obj) {
        // The dialog is dismissed whatever the upload outcome.
        activity.progressDialog.dismiss();
        // Only when info.isOK() holds is logoUrl built and the group info submitted. Otherwise a
        // toast is shown and nothing is submitted.
        if (info.isOK()) {
            activity.logoUrl = "http://" + url + "/" + key;
            activity.addGroupInfo();
        } else {
            ToastUtil.showToast(AppContext.getInstance().getResources()
                    .getString(R.string.image_upload_interrupted), activity);
        }
    }
}
