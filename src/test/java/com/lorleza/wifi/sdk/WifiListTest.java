/*
 * Drives the SDK's Wi-Fi list screen under Robolectric against the stub server, with three scanned
 * networks given to the device before each test. setUp gives each test a fresh server and the
 * in-range list. It keeps that list and the shadowed WifiManager in fields, so a test can add a
 * network and push the whole list back as new scan results. The helpers pass screen lookups to
 * SdkTestSupport, and tearDown closes what the test opened so the next test starts with no screen.
 */
package com.lorleza.wifi.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifi.sdk.activity.WifiManagerActivity;
import com.lorleza.wifiguard.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WifiListTest {
    private StubServer server;
    private WifiManager wifi;
    /**
     * Holds every network a test has put in range, so one added later is pushed together with the
     * first three; JUnit makes a new instance per test, so additions never carry over to another
     * test.
     */
    private final List<ScanResult> inRange = new ArrayList<ScanResult>();

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.fresh();
        inRange.add(TestSupport.network("Cafe-Guest", "a0:00:00:00:00:01", "[ESS]", -48));
        inRange.add(TestSupport.network("HomeNet", "a0:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -60));
        inRange.add(TestSupport.network("Library", "a0:00:00:00:00:04", "[ESS]", -62));
        TestSupport.wifiConnected(inRange.toArray(new ScanResult[0]));
        wifi = (WifiManager) TestSupport.app().getSystemService(Context.WIFI_SERVICE);
    }

    private static WifiManagerActivity open() {
        return SdkTestSupport.open("HomeNet");
    }

    private static View row(WifiManagerActivity list, String ssid) {
        return SdkTestSupport.row(list, ssid);
    }

    private static int signalIcon(View row) {
        // Reads the resource id the signal ImageView's drawable was made from, so a test compares
        // it with an R.drawable id rather than with pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_signal_level)).getDrawable()).getCreatedFromResId();
    }

    @After
    public void tearDown() {
        SdkTestSupport.close();
    }

    @Test
    public void listGroupsTheNetworksInRangeAndShowsTheConnectedOneOnTheCard() {
        LorleZaWifiSdk.init(TestSupport.app(), "device-1", null);
        WifiManagerActivity list = open();
        // The plugin note dialog is already showing right after the list opens following init,
        // before anything is tapped.
        assertEquals(list.getString(R.string.lorleza_sdk_wifi_plugin_unload), SdkTestSupport.dialogText());
        // Cafe-Guest is the connected network: the card names it and row() finds no row for it, so
        // the connected network sits on the card and not among the rows.
        assertEquals("Cafe-Guest", ((TextView) list.findViewById(R.id.tv_connecting_ssid)).getText().toString());
        assertTrue(SdkTestSupport.shows(list, list.getString(R.string.lorleza_sdk_label_wifi_list_other)));
        assertEquals(null, row(list, "Cafe-Guest"));
        // HomeNet at -60 with WPA2 gets the lock variant and Library at -62, open, gets the plain
        // one, both at level 4, so the icon set follows the security flags.
        assertEquals(R.drawable.lorleza_sdk_icon_signal_lock_4, signalIcon(row(list, "HomeNet")));
        assertEquals(R.drawable.lorleza_sdk_icon_signal_4, signalIcon(row(list, "Library")));
        // The footer joins the powered-by label with the SDK version, the plugin version and the
        // build type; the same plugin version is the one the host test waits for in the server's
        // plugin checks.
        assertTrue(SdkTestSupport.shows(list, list.getString(R.string.lorleza_sdk_powered_by) + " v2.0.4 (plugin 0.0.001, release)"));
    }

    @Test
    public void anAlertLeftWithBackShowsAgainOnTheNextVisit() {
        LorleZaWifiSdk.init(TestSupport.app(), "device-1", null);
        WifiManagerActivity list = open();
        // Back dismisses the dialog without using its button; pass(0) runs work already due before
        // the screen is closed.
        ShadowDialog.getLatestDialog().onBackPressed();
        SdkTestSupport.pass(0);
        SdkTestSupport.close();
        open();
        // list is the first, closed activity and is used here only for getString; the dialog text
        // comes from the newly opened screen.
        assertEquals(list.getString(R.string.lorleza_sdk_wifi_plugin_unload), SdkTestSupport.dialogText());
    }

    @Test
    public void pullingTheListDownScansAgain() {
        WifiManagerActivity list = open();
        // The new network is in the shadow's scan results before the gesture, so the scan that the
        // pull starts sees four networks.
        inRange.add(TestSupport.network("Office", "a0:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -75));
        shadowOf(wifi).setScanResults(inRange);
        View content = list.findViewById(R.id.layout_listview_pull_refresh);
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 20, moves in 40 px steps from 40 to 600 (15 moves, each
        // stamped t plus its y in ms) and lifts at 600 at t plus 700, a 580 px pull.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            content.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // The list changes only some time after the gesture, so the test polls for Office instead
        // of checking at once.
        TestSupport.waitFor("the new network", () -> SdkTestSupport.shows(list, "Office"));
    }

    @Test
    public void theSwitchTurnsWifiOffAndOnWithTheScreenFollowing() {
        LorleZaWifiSdk.init(TestSupport.app(), "device-1", null);
        WifiManagerActivity list = open();
        View content = list.findViewById(R.id.rl_wifi_content);
        list.findViewById(R.id.iv_icon_wifi_switch).performClick();
        // The first tap switches the shadowed Wi-Fi off at once; the screen's closed state is
        // checked only after wifiState delivers WIFI_STATE_DISABLED below.
        assertFalse(wifi.isWifiEnabled());
        list.findViewById(R.id.iv_icon_wifi_switch).performClick();
        assertFalse("a second tap before Wi-Fi changed is refused", wifi.isWifiEnabled());
        assertEquals(list.getString(R.string.lorleza_sdk_toast_info_forbid_switch_wifi_frequently), ShadowToast.getTextOfLatestToast());
        // The closed toast, the close area and the hidden content are all checked only after the
        // DISABLED state has been delivered.
        SdkTestSupport.wifiState(WifiManager.WIFI_STATE_DISABLED);
        assertEquals(list.getString(R.string.lorleza_sdk_toast_info_wifi_close), ShadowToast.getTextOfLatestToast());
        assertTrue(list.findViewById(R.id.rl_info_wifi_close_area).isShown());
        assertTrue(SdkTestSupport.shows(list, list.getString(R.string.lorleza_sdk_wifi_desc1_when_close)));
        assertFalse(content.isShown());

        // Tapping the close area turns Wi-Fi back on once pass(0) runs; the close area hides
        // straight away, while the content and its rows come back only after another second has
        // passed, so that part is polled.
        list.findViewById(R.id.rl_info_wifi_close_area).performClick();
        SdkTestSupport.pass(0);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(list.getString(R.string.lorleza_sdk_toast_info_wifi_open), ShadowToast.getTextOfLatestToast());
        assertFalse(list.findViewById(R.id.rl_info_wifi_close_area).isShown());
        SdkTestSupport.pass(1000);
        TestSupport.waitFor("the list again", () -> content.isShown() && SdkTestSupport.shows(list, "HomeNet"));
    }

    @Test
    public void hostInitIsAnsweredByTheBuiltInModuleAndNewApDataRebuildsTheList() {
        int[] answer = {-1};
        // answer starts at -1, so a 0 can only come from the callback; it is checked with no wait,
        // so init calls back before it returns.
        LorleZaWifiSdk.init(TestSupport.app(), "device-1", code -> answer[0] = code);
        assertEquals(0, answer[0]);
        // The plugin version reaches the server later than the callback, hence the wait.
        TestSupport.waitFor("the plugin check", () -> server.sdk.pluginChecks.contains("0.0.001"));

        WifiManagerActivity list = open();
        inRange.add(TestSupport.network("Bakery", "a0:00:00:00:00:05", "[ESS]", -50));
        shadowOf(wifi).setScanResults(inRange);
        // queryNewWifiData makes the open list reload from the updated scan results, which adds
        // Bakery.
        LorleZaWifiSdk.queryNewWifiData();
        TestSupport.waitFor("the bound AP in the list", () -> SdkTestSupport.shows(list, "Bakery"));
    }
}
