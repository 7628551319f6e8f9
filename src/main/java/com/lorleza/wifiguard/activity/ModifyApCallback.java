/*
 * Handles the reply to a change of an access point's settings. A non-empty body is parsed for a
 * result code. Code 100 copies the new speed onto bound items and into the adapter, then shows a
 * success toast. Codes -1 and -2, an empty body and a request failure all take the shared failure
 * path.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.cmdws.ApPasswordJson;
import com.lorleza.wifiguard.cmdws.ApPasswordResult;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.model.ApInfo;
import com.lorleza.wifiguard.util.ToastUtil;

final class ModifyApCallback implements ResponseCallback {

    final BindApActivity activity;
    final ApInfo apInfo;

    ModifyApCallback(BindApActivity activity, ApInfo apInfo) {
        this.activity = activity;
        this.apInfo = apInfo;
    }

    @Override
    public final void onSuccess(String body) {
        activity.dismissLoading();

        if (!TextUtils.isEmpty(body)) {
            ApPasswordResult resultJson = ApPasswordJson.parseApPasswordResult(body);
            // Any code other than 100, -1 or -2 falls through with no toast and no change to the
            // flag.
            switch (resultJson.code) {
                case 100:
                    for (int i = 0; i < this.apInfo.items.length; i++) {
                        // Only items with bindState above 0 get the new speed. For example, of
                        // three items with states 0, 1 and 2, the last two change.
                        if (this.apInfo.items[i].bindState > 0) {
                            this.apInfo.items[i].speed = this.apInfo.speed;
                        }
                    }

                    this.activity.adapter.modifyFailed = false;
                    this.activity.adapter.speed = this.apInfo.speed;
                    ToastUtil.show(this.activity.getString(R.string.str_cmd_modify_ap_success),
                            this.activity.getApplicationContext());
                    break;
                case -1:
                case -2:
                    showModifyError();
                    break;
            }
        } else {
            showModifyError();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        new StringBuilder("ManageBoundApActivity.onCmdException()  #  modify ap exception >>>> ").append(
                t.getMessage());
        activity.dismissLoading();
        showModifyError();
    }

    /**
     * Shared failure path: sets the adapter's modifyFailed flag, then shows the failure toast.
     */
    private void showModifyError() {
        this.activity.adapter.modifyFailed = true;
        ToastUtil.show(this.activity.getString(R.string.str_cmd_modify_ap_fail),
                this.activity.getApplicationContext());
    }
}
