package com.lorleza.wifi.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.lorleza.wifiguard.TestSupport;

import java.lang.reflect.Field;
import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The SDK's singletons outlive a test: each test starts with them dropped. */
final class SdkTestSupport {
    private SdkTestSupport() {}

    private static final String[][] STATICS = {
        {"connect.WifiSdk", "instance"}, {"connect.AccountManager", "singleton"},
        {"connect.WifiConnectManager", "instance"}, {"connect.WifiPluginManager", "instance"},
        {"connect.WifiPluginManager", "wifiModule"}, {"connect.StringConfig", "instance"},
        {"connect.ThemeConfig", "instance"}, {"connect.AppBroadcastManager", "instance"},
        {"connect.DialogManager", "instance"}, {"connect.ToastThrottle", "instance"},
        {"db.DatabaseManager", "instance"}, {"util.HttpHelper", "requestQueue"},
    };

    static StubServer fresh() throws Exception {
        StubServer server = TestSupport.freshServer();
        for (String[] s : STATICS) {
            Field f = Class.forName("com.lorleza.wifi.sdk." + s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        com.lorleza.wifi.sdk.connect.WifiSdk.initialized = false;
        com.lorleza.wifi.sdk.connect.WifiSdk.initResponded = false;
        com.lorleza.wifi.sdk.connect.WifiSdk.uid = null;
        LorleZaWifiSdk.connectResultListener = null;
        return server;
    }

    /**
     * The pull-to-refresh header moves and ends at once: its animation and its minimum loading time
     * would wait for ever on the paused looper, whose clock stands still while it runs tasks.
     */
    static void noPullAnimation(Activity activity) {
        PtrFrameLayout layout = (PtrFrameLayout) activity.findViewById(R.id.layout_listview_pull_refresh);
        layout.setLoadingMinTime(0);
        layout.setDurationToClose(0);
        layout.setDurationToCloseHeader(0);
    }

    /** Lets the delayed work due within the given time run. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The device tells its apps that Wi-Fi changed state. */
    static void wifiState(int state) {
        TestSupport.app().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    static void clickDialog(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(Activity activity, String text) {
        return TestSupport.visibleTexts(activity).contains("TextView: " + text);
    }
}
