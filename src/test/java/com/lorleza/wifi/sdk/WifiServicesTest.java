/*
 * Covers the SDK services around the list: store pages in web views, ads opened through the
 * JavaScript bridge, feedback, visit records, the host's open-Wi-Fi search and password sharing.
 * setUp starts a fresh stub server, gives the device three scanned networks and calls init with
 * device-1, which the feedback test later finds as the uid. Tests read the server's recorded
 * requests (feedbacks, logs, sharedAps) as JSON strings, parsed by taken. Robolectric does not
 * return a result from a screen started for a result by itself, so tests hand the result intent
 * back with receiveResult.
 */
package com.lorleza.wifi.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorleza.wifi.sdk.activity.AdActivity;
import com.lorleza.wifi.sdk.activity.MoreActivity;
import com.lorleza.wifi.sdk.activity.WifiInputPasswordDialogActivity;
import com.lorleza.wifi.sdk.activity.WifiManagerActivity;
import com.lorleza.wifi.sdk.activity.WifiMoreActionDialogActivity;
import com.lorleza.wifi.sdk.db.DatabaseManager;
import com.lorleza.wifi.sdk.util.PreferenceStore;
import com.lorleza.wifi.sdk.view.FeedbackActivity;
import com.lorleza.wifi.sdk.widget.AdLinkBridge;
import com.lorleza.wifi.sdk.widget.SdWebView;
import com.lorleza.wifiguard.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WifiServicesTest {
    private StubServer server;
    private WifiManager wifi;

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.fresh();
        TestSupport.wifiConnected(
                TestSupport.network("Cafe-Guest", "a0:00:00:00:00:0a", "[ESS]", -48),
                TestSupport.network("HomeNet", "a0:00:00:00:00:07", "[WPA2-PSK-CCMP][ESS]", -60),
                TestSupport.network("Library", "a0:00:00:00:00:17", "[ESS]", -62));
        wifi = (WifiManager) TestSupport.app().getSystemService(Context.WIFI_SERVICE);
        LorleZaWifiSdk.init(TestSupport.app(), "device-1", null);
    }

    @After
    public void tearDown() {
        SdkTestSupport.close();
    }

    private void store(String bssid, String code, String name) {
        // Registers a store for a BSSID with empty extra fields and two URLs on the server:
        // store/<code> is the page a row shows and portal/<code> the page the card shows, as
        // storesShowOnTheCardAndInTheirRows asserts.
        server.sdk.addStore(bssid, code, name, "", "", "", server.baseUrl() + "store/" + code, server.baseUrl() + "portal/" + code);
    }

    private static JSONObject taken(List<String> texts, int i) throws Exception {
        return new JSONObject(texts.get(i));
    }

    private static SdWebView web(android.view.View parent) {
        // Looks up by id under the given parent, so the parent decides which web view is found:
        // from the window's decor view it is the first match in view order, from a row's parent it
        // is that row's own.
        return (SdWebView) parent.findViewById(R.id.wv_store_info);
    }

    @Test
    public void storesShowOnTheCardAndInTheirRows() {
        // Cafe-Guest's BSSID maps to store 1 and Library's to store 2; HomeNet gets no store.
        store("a0:00:00:00:00:0a", "1", "Cafe Lorleza");
        store("a0:00:00:00:00:17", "2", "City Library");
        WifiManagerActivity list = SdkTestSupport.open("HomeNet");
        TestSupport.waitFor("the card's store", () -> SdkTestSupport.shows(list, "Cafe Lorleza"));
        // The card, which shows the connected Cafe-Guest, loads store 1's portal URL.
        assertEquals(server.baseUrl() + "portal/1", shadowOf(web(list.getWindow().getDecorView())).getLastLoadedUrl());
        assertTrue(web(list.findViewById(R.id.ll_wifi_info_area)).isShown());
        // Tapping the card's info bar hides its store page again.
        list.findViewById(R.id.view_wifi_info_bar).performClick();
        assertFalse(web(list.findViewById(R.id.ll_wifi_info_area)).isShown());
        TestSupport.waitFor("the row's store", () -> SdkTestSupport.shows(list, "City Library"));

        android.view.View library = SdkTestSupport.row(list, "Library");
        library.performLongClick();
        WifiMoreActionDialogActivity actions = TestSupport.follow(list, WifiMoreActionDialogActivity.class);
        actions.findViewById(R.id.btn_more_action_store_info).performClick();
        // The actions dialog's result intent is passed back to the list by hand; the list then
        // shows a web view under Library's row loaded with store 2's page URL.
        shadowOf(list).receiveResult(new Intent(list, WifiMoreActionDialogActivity.class), Activity.RESULT_OK, shadowOf(actions).getResultIntent());
        SdWebView page = web((android.view.View) SdkTestSupport.row(list, "Library").getParent());
        assertTrue(page.isShown());
        assertEquals(server.baseUrl() + "store/2", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aPageLinkOpensTheAdPageWhoseBackStepsThroughItsHistory() {
        WifiManagerActivity list = SdkTestSupport.open("HomeNet");
        // The bridge object that the card's web view registered under AdLinkBridge is called the
        // way page JavaScript would call it, and that starts AdActivity on the given URL.
        SdWebView card = web(list.findViewById(R.id.ll_wifi_info_area));
        ((AdLinkBridge) shadowOf(card).getJavascriptInterface("AdLinkBridge")).getUrl(server.baseUrl() + "ad/1");
        AdActivity ad = TestSupport.follow(list, AdActivity.class);
        SdWebView page = (SdWebView) ad.findViewById(R.id.webview_ad_content);
        assertEquals(server.baseUrl() + "ad/1", shadowOf(page).getLastLoadedUrl());
        // With history, the back key steps the page back once and keeps the activity; without
        // history, the same key finishes it.
        shadowOf(page).setCanGoBack(true);
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(ad.isFinishing());
        shadowOf(page).setCanGoBack(false);
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void aFeedbackReachesTheServerAndClosesMore() throws Exception {
        WifiManagerActivity list = SdkTestSupport.open("HomeNet");
        list.findViewById(R.id.iv_title_bar_more).performClick();
        MoreActivity more = TestSupport.follow(list, MoreActivity.class);
        more.findViewById(R.id.rl_idea_feedback).performClick();
        FeedbackActivity feedback = TestSupport.follow(more, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("The list is clear");
        // Sending posts the text together with the uid given to init and finishes the feedback
        // screen afterwards; waiting on isFinishing covers the whole round trip.
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        TestSupport.waitFor("the feedback sent", feedback::isFinishing);
        assertEquals("The list is clear", taken(server.sdk.feedbacks, 0).getString("content"));
        assertEquals("device-1", taken(server.sdk.feedbacks, 0).getString("uid"));
        // More receives the feedback's result code and finishes itself with RESULT_OK, so closing
        // feedback also closes More.
        shadowOf(more).receiveResult(new Intent(more, FeedbackActivity.class), shadowOf(feedback).getResultCode(), null);
        assertTrue(more.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
    }

    @Test
    public void theRecordsOfAVisitAreSentAndClearedAtTheNextOne() throws Exception {
        // The first visit's open and close, followed by pass(0), leave a preference entry set,
        // which is checked before the second visit.
        SdkTestSupport.open("HomeNet");
        SdkTestSupport.close();
        SdkTestSupport.pass(0);
        assertTrue(PreferenceStore.getString(TestSupport.app(), "sd36453519404436") != null);
        SdkTestSupport.open("HomeNet");
        // The second open sends the stored events to the server, at least the arrive and leave
        // pair, so the wait is for two or more logs.
        TestSupport.waitFor("the records sent", () -> server.sdk.logs.size() >= 2);
        List<String> events = new ArrayList<String>();
        for (int i = 0; i < server.sdk.logs.size(); i++) {
            events.add(taken(server.sdk.logs, i).getString("event"));
        }
        assertTrue(events.contains("home_come_home") && events.contains("home_leave_home"));
        // Afterwards the leave events are deleted from the local table; the count is polled until
        // it reaches 0, and the cursor is closed on every poll.
        TestSupport.waitFor("the records cleared", () -> {
            Cursor sent = DatabaseManager.getInstance().getDatabase().rawQuery(
                    "SELECT COUNT(*) FROM sd15249561546404551 WHERE event = ?", new String[] {"home_leave_home"});
            sent.moveToFirst();
            boolean cleared = sent.getInt(0) == 0;
            sent.close();
            return cleared;
        });
    }

    @Test
    public void theHostsSearchHearsTheOpenWifiInRange() throws Exception {
        JSONArray[] found = {null};
        // The one-slot array lets the lambda store the JSONArray the listener receives.
        LorleZaWifiSdk.setWifiSearchListener(list -> found[0] = list);
        // After 2000 ms, only the two "[ESS]" networks are reported, Cafe-Guest first and Library
        // second; HomeNet, which is WPA2, is left out.
        LorleZaWifiSdk.startSearch(2000);
        SdkTestSupport.pass(2000);
        assertEquals(2, found[0].length());
        assertEquals("Cafe-Guest", found[0].getJSONObject(0).getString("ssid"));
        assertEquals("a0:00:00:00:00:17", found[0].getJSONObject(1).getString("bssid"));
    }

    @Test
    public void aNetworkJoinedWithItsPasswordSharedIsReported() throws Exception {
        WifiManagerActivity list = SdkTestSupport.open("HomeNet");
        // Three seconds pass before the tap on HomeNet's row, which opens the password dialog.
        SdkTestSupport.pass(3000);
        SdkTestSupport.row(list, "HomeNet").performClick();
        ActivityController<WifiInputPasswordDialogActivity> controller = SdkTestSupport.started(list, WifiInputPasswordDialogActivity.class);
        ((EditText) controller.get().findViewById(R.id.et_wifi_password)).setText("secret-pass");
        controller.get().findViewById(R.id.btn_connect).performClick();
        // The dialog goes through pause, stop and destroy before its result is given back to the
        // list, the order in which a closing screen reaches its end.
        controller.pause().stop().destroy();
        shadowOf(list).receiveResult(new Intent(list, WifiInputPasswordDialogActivity.class), Activity.RESULT_OK,
                shadowOf(controller.get()).getResultIntent());
        int id = -1;
        // Configured SSIDs are kept in double quotes, so the match is against the quoted name; if
        // several match, the last one's networkId is kept, and -1 means none matched.
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            id = config.SSID.equals("\"HomeNet\"") ? config.networkId : id;
        }
        // device() reports the device joined to that network id with supplicant state COMPLETED;
        // after another 3000 ms the SDK reports the joined network with the password typed
        // earlier.
        SdkTestSupport.device("HomeNet", id, SupplicantState.COMPLETED, true, -1);
        SdkTestSupport.pass(3000);
        TestSupport.waitFor("the share report", () -> server.sdk.sharedAps.size() == 1);
        JSONObject shared = taken(server.sdk.sharedAps, 0);
        assertEquals("HomeNet", shared.getString("ssid"));
        assertEquals("secret-pass", shared.getString("password"));
        assertEquals(2437, shared.getInt("frequency"));
    }
}
