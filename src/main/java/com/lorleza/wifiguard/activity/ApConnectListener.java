/*
 * Handles actions on an access-point row of the bind screen: connect, submit a password, and
 * forget. Each path checks the password, updates the ApInfo, refreshes the activity's list and
 * queues the SSID. Some paths instead open a dialog whose button calls back into this listener.
 */
package com.lorleza.wifiguard.activity;

import android.os.Build;
import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.ApActionListener;
import com.lorleza.wifiguard.model.ApInfo;
import com.lorleza.wifiguard.util.ToastUtil;

final class ApConnectListener implements ApActionListener {

    final BindApActivity activity;

    ApConnectListener(BindApActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ApInfo apInfo, String password) {
        // Only the first item's security is read, and a value of 0 skips every password check.
        if (apInfo.items[0].security == 0) {
            activity.handleEntry(apInfo);
        } else if (!TextUtils.isEmpty(password) && password.length() < 8) {
            ToastUtil.show(activity.getString(R.string.str_pwd_wrong), activity.getApplicationContext());
        } else if ((!TextUtils.isEmpty(password)) && Build.VERSION.SDK_INT < 23) {
            activity.connectWithPassword(apInfo, password);
        } else {
            apInfo.type = 4;
            activity.refreshList();
            activity.enqueuePending(apInfo.ssid);
        }
    }

    @Override
    public final void onSubmit(ApInfo apInfo, String password) {
        if (apInfo.items[0].security == 0) {
            activity.adapter.modifyFailed = false;
        } else if ((!TextUtils.isEmpty(password)) && password.length() < 8) {
            ToastUtil.show(activity.getString(R.string.str_pwd_wrong), activity.getApplicationContext());
            // Returning here skips the switch, so a short password is never applied.
            return;
        }

        // rssi acts as a state code here: -1 applies the password now, 2 asks first, and any other
        // value does nothing.
        switch (apInfo.rssi) {
            case -1:
                applyPassword(apInfo, password);
                break;
            case 2:// 需要重新输入密码
                String title = this.activity.getString(R.string.str_reinput_pwd_title);
                String tipInfo = String.format(this.activity.getString(R.string.str_reinput_pwd_tip),
                        apInfo.ssid);
                RetryClickListener retryListener = new RetryClickListener(this, apInfo, password);
                this.activity.showAlertDialog(title, tipInfo, retryListener);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDetailClick(ApInfo apInfo) {
        String title = this.activity.getString(R.string.str_confirm_forget);
        String tipInfo = String.format(this.activity.getString(R.string.str_forget_tip), apInfo.ssid);
        ConfirmClickListener confirmListener = new ConfirmClickListener(this, apInfo);
        this.activity.showAlertDialog(title, tipInfo, confirmListener);
    }

    /**
     * Puts the password in bssid and the shop id in channel before refreshing the list. Type 1
     * queues a connect. Type 4 queues the entry as pending and fills in a default key from the
     * shop name only when key is empty.
     */
    final void applyPassword(ApInfo apInfo, String password) {
        if (!TextUtils.isEmpty(password) && Build.VERSION.SDK_INT < 23) {
            apInfo.type = 1;
            apInfo.bssid = password;
            apInfo.channel = this.activity.shop.id;
            this.activity.refreshList();
            this.activity.enqueueConnect(apInfo.ssid);
        } else {
            apInfo.type = 4;
            apInfo.bssid = password;
            if (TextUtils.isEmpty(apInfo.key)) {
                apInfo.key = String.format(this.activity.getString(R.string.str_wireless_pwd_label),
                        this.activity.shop.name);
            }
            apInfo.channel = this.activity.shop.id;
            this.activity.refreshList();
            this.activity.enqueuePending(apInfo.ssid);
        }
    }
}
