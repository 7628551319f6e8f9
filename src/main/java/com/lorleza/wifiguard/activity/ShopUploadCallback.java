/*
 * Finishes an image upload for ShopDetailActivity through the upload library's completion
 * callback. The upload dialog is dismissed first on every outcome. A successful response marks the
 * image as changed, builds imageUrl from the constructor's key and the uploaded file name, and
 * calls updateShopImage. A failed response shows upload_img_failed.
 */
package com.lorleza.wifiguard.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ShopUploadCallback implements UpCompletionHandler {
    final ShopDetailActivity activity;
    final String key;

    ShopUploadCallback(ShopDetailActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void complete(String fname, ResponseInfo info, JSONObject response) {
        this.activity.uploadDialog.dismiss();
        if (info.isOK()) {
            try {
                this.activity.imageChanged = true;
                // The two values are not stored; each read throws JSONException if its field is
                // absent, which skips imageUrl and updateShopImage even though imageChanged is
                // already true.
                response.getString("key");
                response.getString("hash");
                // imageUrl is the http scheme, then the key passed to the constructor, a slash and
                // fname; the response's own key field does not take part.
                this.activity.imageUrl = "http://" + key + "/" + fname;
                this.activity.updateShopImage(fname);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.upload_img_failed), this.activity);
    }
}
