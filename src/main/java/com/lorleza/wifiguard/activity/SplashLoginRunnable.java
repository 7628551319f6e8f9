/*
 * Decides what the splash screen does after a two-second wait, based on the user entry stored
 * through DataAccess. With no stored entry it opens MainActivity, finishes the splash and writes
 * mylogin as false. For ports 17, 16 and 19 it sends a local login broadcast and posts a request
 * to ApiUrls.loginUrl. Each of these puts entry.host (and, for 19, entry.name) into a different
 * slot of buildRegisterRequest and names its own callback. Any other port does nothing.
 */
package com.lorleza.wifiguard.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.lorleza.wifiguard.MainActivity;
import com.lorleza.wifiguard.api.ApiClient;
import com.lorleza.wifiguard.api.RegisterApi;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.model.HostEntry;
import com.lorleza.wifiguard.util.PrefsUtils;

final class SplashLoginRunnable implements Runnable {
    final SplashActivity activity;

    @Override
    public final void run() {
        // Blocks whichever thread runs this for two seconds before the database read.
        SystemClock.sleep(2000);
        HostEntry entry = DataAccess.queryUser();
        if (entry == null) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
            // mylogin is written only on this path; the three login branches leave it unchanged.
            PrefsUtils.put(AppContext.getInstance(), "mylogin", false);
            return;
        } else if (entry.port == 17) {
            // The broadcast goes out before the request is sent, so receivers hear of the login
            // attempt whatever the reply turns out to be.
            LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.sd.wifiguard.login"));
            ApiClient.request(ApiUrls.loginUrl, RegisterApi.buildRegisterRequest("", "", "", entry.host, ""), new WeiboLoginCallback(this));
            return;
        } else if (entry.port == 16) {
            LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.sd.wifiguard.login"));
            ApiClient.request(ApiUrls.loginUrl, RegisterApi.buildRegisterRequest("", "", "", "", entry.host), new WeixinLoginCallback(this));
            return;
        } else if (entry.port == 19) {
            LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(new Intent("com.sd.wifiguard.login"));
            ApiClient.request(ApiUrls.loginUrl, RegisterApi.buildRegisterRequest(entry.host, entry.name, "", "", ""), new MobileLoginCallback(this));
            return;
        } else {
            return;
        }
    }

    SplashLoginRunnable(SplashActivity activity) {
        this.activity = activity;
    }

}
