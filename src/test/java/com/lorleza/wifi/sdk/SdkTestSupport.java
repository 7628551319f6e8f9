/*
 * Helpers for the Robolectric tests of the Wi-Fi SDK. fresh must run first in each test: it resets
 * the stub server, sets every listed static back to null by reflection and clears the SDK's flags,
 * so the next access builds everything afresh. open keeps the controller of the
 * WifiManagerActivity it builds, and close tears that one down after the test. The main looper is
 * paused, so device, wifiState and clickDialog idle it after acting, and pass advances its clock
 * to run delayed work.
 */
package com.lorleza.wifi.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorleza.wifi.sdk.activity.WifiInputPasswordDialogActivity;
import com.lorleza.wifi.sdk.activity.WifiManagerActivity;

import com.lorleza.wifiguard.TestSupport;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import server.StubServer;

/** The SDK's singletons outlive a test: each test starts with them dropped. */
final class SdkTestSupport {
    private SdkTestSupport() {}

    /**
     * Pairs of a class under com.lorleza.wifi.sdk and one of its static fields; each must be
     * static, since Field.set with a null target only works for statics.
     */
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
            // Null here means the next test can't see an object built by the previous one.
            f.set(null, null);
        }
        // sVisible is a boolean, so it is reset to false rather than null.
        Field visible = WifiInputPasswordDialogActivity.class.getDeclaredField("sVisible");
        visible.setAccessible(true);
        visible.set(null, false);
        com.lorleza.wifi.sdk.connect.WifiSdk.initialized = false;
        com.lorleza.wifi.sdk.connect.WifiSdk.initResponded = false;
        com.lorleza.wifi.sdk.connect.WifiSdk.uid = null;
        LorleZaWifiSdk.connectResultListener = null;
        return server;
    }

    private static ActivityController<WifiManagerActivity> opened;

    /** Closes the list opened last, which lets go of the SDK's connection manager and receivers. */
    static void close() {
        if (opened != null) {
            // Driving the lifecycle through to destroy lets the activity release what it
            // registered.
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    /** Opens the Wi-Fi list as the host does and waits until it shows the network. */
    static WifiManagerActivity open(String ssid) {
        // setup runs create, start and resume, and makes the activity visible.
        opened = Robolectric.buildActivity(WifiManagerActivity.class).setup();
        WifiManagerActivity list = opened.get();
        // Called before the wait, because the first refresh would otherwise never finish on the
        // paused looper.
        noPullAnimation(list);
        TestSupport.waitFor("the list", () -> shows(list, ssid));
        // One more second of clock time lets the delayed work that the first results started run
        // out.
        pass(1000);
        return list;
    }

    /** Builds the activity the given one started, as TestSupport.follow does, keeping its controller. */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> expected) {
        // Peeked, so the intent stays for follow. The same intent then builds a second instance
        // whose controller the test can drive, and follow's instance is finished.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        TestSupport.follow(from, expected).finish();
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The list's row of a network, null when it is not listed. */
    static View row(Activity list, String ssid) {
        // Lets pending list updates land before the rows are read.
        pass(50);
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.listview_wifi);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.tv_ssid);
            // isShown skips rows that exist but are hidden, so only a visible row of that name
            // counts.
            if (name != null && name.isShown() && name.getText().toString().equals(ssid)) {
                // Returns the row's info bar, the view the tests click.
                return rows.getChildAt(i).findViewById(R.id.view_wifi_info_bar);
            }
        }
        return null;
    }

    /**
     * The device's connection moves on: its connection info, then the supplicant's broadcast
     * (error 1 is a failed authentication, -1 none).
     */
    static void device(String ssid, int networkId, SupplicantState state, boolean withAddress, int error) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The BSSID comes from the name's length: "Library" (7) gives a0:00:00:00:00:07 and
        // "Cafe-Guest" (10) gives a0:00:00:00:00:0a, matching the tests' scan entries.
        shadowOf(info).setBSSID(String.format("a0:00:00:00:00:%02x", ssid.length()));
        shadowOf(info).setNetworkId(networkId);
        shadowOf(info).setSupplicantState(state);
        shadowOf(info).setRssi(-50);
        // Without an address the device is associated but has no IP yet.
        if (withAddress) {
            shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.40"));
        }
        WifiManager wifi = (WifiManager) TestSupport.app().getSystemService(Context.WIFI_SERVICE);
        // Connection info is set before the broadcast, so receivers that read it see the new
        // state.
        shadowOf(wifi).setConnectionInfo(info);
        TestSupport.app().sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NEW_STATE, (Parcelable) state).putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, error));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The pull-to-refresh header moves and ends at once: its animation and its minimum loading time
     * would wait for ever on the paused looper, whose clock stands still while it runs tasks.
     */
    static void noPullAnimation(Activity activity) {
        PtrFrameLayout layout = (PtrFrameLayout) activity.findViewById(R.id.layout_listview_pull_refresh);
        // Zero for each time makes the header's refresh close within the same looper pass.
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
        // Null when no dialog was shown or the latest one is dismissed; otherwise the text of its
        // tv_content.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    static void clickDialog(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(Activity activity, String text) {
        // visibleTexts lists each entry as the view type followed by its text.
        return TestSupport.visibleTexts(activity).contains("TextView: " + text);
    }
}
