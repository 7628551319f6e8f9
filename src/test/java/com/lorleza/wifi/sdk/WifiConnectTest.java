/*
 * Robolectric tests that drive the SDK's Wi-Fi list from outside. setUp gives the device three
 * scanned networks and a connection to Cafe-Guest, then starts the SDK and records every connect
 * result as "ssid ok". Each test opens the list through SdkTestSupport, plays the device's side
 * with SdkTestSupport.device, and reads the status card, the dialogs and the started activities.
 * Results from dialog activities are handed back to the list by hand with receiveResult.
 */
package com.lorleza.wifi.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorleza.wifi.sdk.activity.WifiDetailActivity;
import com.lorleza.wifi.sdk.config.ApiUrls;
import com.lorleza.wifi.sdk.activity.WifiInputPasswordDialogActivity;
import com.lorleza.wifi.sdk.activity.WifiManagerActivity;
import com.lorleza.wifi.sdk.activity.WifiMoreActionDialogActivity;
import com.lorleza.wifiguard.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WifiConnectTest {
    private WifiManager wifi;
    private int cafeId;
    /**
     * Connect results in the form "Library true" or "HomeNet false", in arrival order.
     */
    private final List<String> results = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.fresh();
        // HomeNet and Library share the BSSID a0:00:00:00:00:07; only HomeNet is secured
        // (WPA2-PSK).
        TestSupport.wifiConnected(
                TestSupport.network("Cafe-Guest", "a0:00:00:00:00:0a", "[ESS]", -48),
                TestSupport.network("HomeNet", "a0:00:00:00:00:07", "[WPA2-PSK-CCMP][ESS]", -60),
                TestSupport.network("Library", "a0:00:00:00:00:07", "[ESS]", -62));
        wifi = (WifiManager) TestSupport.app().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration saved = new WifiConfiguration();
        // Saved is configured but never scanned, so it has a configured id but no row.
        saved.SSID = "\"Saved\"";
        wifi.addNetwork(saved);
        WifiConfiguration cafe = new WifiConfiguration();
        cafe.SSID = "\"Cafe-Guest\"";
        // Kept so a later check can see that disconnecting disables this network.
        cafeId = wifi.addNetwork(cafe);
        // Cafe-Guest has completed with an address before init, so the SDK starts already
        // connected.
        SdkTestSupport.device("Cafe-Guest", cafeId, SupplicantState.COMPLETED, true, -1);
        LorleZaWifiSdk.init(TestSupport.app(), "device-1", null);
        LorleZaWifiSdk.setWifiConnectResultListener((ssid, ok) -> results.add(ssid + " " + ok));
    }

    private static String card(Activity list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    /**
     * The configured id of an SSID, matched in its quoted form, or -1 once the network is
     * forgotten.
     */
    private int configured(String ssid) {
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            if (config.SSID.equals("\"" + ssid + "\"")) {
                return config.networkId;
            }
        }
        return -1;
    }

    @After
    public void tearDown() {
        // Destroys the list even when a test fails, so its receivers don't reach the next test.
        SdkTestSupport.close();
    }

    @Test
    public void anOpenNetworkConnectsAndTheOnlineCheckAsksTheServer() throws Exception {
        WifiManagerActivity list = SdkTestSupport.open("Library");
        // Waits for the start-up check of Cafe-Guest to finish before another network is picked.
        TestSupport.waitFor("the check of the first network", () -> results.contains("Cafe-Guest true")
                && card(list, R.id.tv_wifi_auth_desc).equals(list.getString(R.string.lorleza_sdk_auth_status_desc_connected)));
        SdkTestSupport.row(list, "Library").performClick();
        assertEquals("Library", card(list, R.id.tv_connecting_ssid));
        assertEquals(list.getString(R.string.lorleza_sdk_auth_status_desc_connecting), card(list, R.id.tv_wifi_auth_desc));
        int id = configured("Library");
        // An open network is added and enabled straight from the click, with no password dialog.
        assertTrue(shadowOf(wifi).isNetworkEnabled(id));

        // Association is completed but there is no address yet, so the card waits for the IP.
        SdkTestSupport.device("Library", id, SupplicantState.COMPLETED, false, -1);
        assertEquals(list.getString(R.string.lorleza_sdk_auth_status_desc_ip_obtaining), card(list, R.id.tv_wifi_auth_desc));
        SdkTestSupport.device("Library", id, SupplicantState.COMPLETED, true, -1);
        assertEquals(list.getString(R.string.lorleza_sdk_auth_status_desc_checking_connectivity), card(list, R.id.tv_wifi_auth_desc));
        // The listener is told true once an address exists, before the server has answered the
        // online check.
        assertTrue(results.contains("Library true"));
        TestSupport.waitFor("the server's answer", () -> card(list, R.id.tv_wifi_auth_desc)
                .equals(list.getString(R.string.lorleza_sdk_auth_status_desc_connected)));
        assertFalse(list.findViewById(R.id.tv_network_unavailable).isShown());
    }

    @Test
    public void withoutTheServerTheCardSaysNoInternet() throws Exception {
        // The SDK's fixed URLs are made once, with the server; the online check reads the setting each time.
        assertTrue(ApiUrls.adsLogUrl.startsWith(System.getProperty("lorleza.server")));
        // Nothing is expected to listen on port 1 of the loopback address, so the online check
        // fails.
        System.setProperty("lorleza.server", "http://127.0.0.1:1/");
        WifiManagerActivity list = SdkTestSupport.open("Library");
        TestSupport.waitFor("the failed check", () -> list.findViewById(R.id.tv_network_unavailable).isShown());
        TestSupport.freshServer();
    }

    @Test
    public void aNetworkWithASignInPageOffersTheBrowser() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities portal = ShadowNetworkCapabilities.newInstance();
        shadowOf(portal).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        // The active network reports a captive portal, which the SDK takes as a sign-in page.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), portal);
        WifiManagerActivity list = SdkTestSupport.open("Library");
        SdkTestSupport.row(list, "Library").performClick();
        SdkTestSupport.device("Library", configured("Library"), SupplicantState.COMPLETED, true, -1);
        TestSupport.waitFor("the sign-in question", () -> list.getString(R.string.lorleza_sdk_dialog_info_need_portal)
                .equals(SdkTestSupport.dialogText()));
        SdkTestSupport.clickDialog(R.id.btn_positive);
        // The positive button opens the sign-in page with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(list).getNextStartedActivity().getAction());
    }

    @Test
    public void aSecuredNetworkTakesItsPasswordAndAWrongOneIsReported() throws Exception {
        WifiManagerActivity list = SdkTestSupport.open("HomeNet");
        SdkTestSupport.row(list, "HomeNet").performClick();
        ActivityController<WifiInputPasswordDialogActivity> controller = SdkTestSupport.started(list, WifiInputPasswordDialogActivity.class);
        WifiInputPasswordDialogActivity dialog = controller.get();
        EditText password = (EditText) dialog.findViewById(R.id.et_wifi_password);
        assertEquals("HomeNet", card(dialog, R.id.tv_title));
        // Nine characters counting the spaces, yet the button stays off; the ten-character
        // wrong-pass enables it.
        password.setText("  short  ");
        assertFalse(dialog.findViewById(R.id.btn_connect).isEnabled());
        password.setText("wrong-pass");
        assertTrue(dialog.findViewById(R.id.btn_connect).isEnabled());
        dialog.findViewById(R.id.iv_eye_icon).performClick();
        // The eye icon switches the field to visible password text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        ((CheckBox) dialog.findViewById(R.id.cb_share_wifi)).setChecked(false);
        dialog.findViewById(R.id.btn_connect).performClick();
        // Destroyed before its result is handed over, as when the dialog closes in the app.
        controller.pause().stop().destroy();
        shadowOf(list).receiveResult(new Intent(list, WifiInputPasswordDialogActivity.class), Activity.RESULT_OK, shadowOf(dialog).getResultIntent());

        int id = configured("HomeNet");
        assertTrue(shadowOf(wifi).isNetworkEnabled(id));
        // FOUR_WAY_HANDSHAKE is the WPA key exchange, which the card shows as checking the
        // password.
        SdkTestSupport.device("HomeNet", id, SupplicantState.FOUR_WAY_HANDSHAKE, false, -1);
        assertEquals(list.getString(R.string.lorleza_sdk_auth_status_desc_password_verifying), card(list, R.id.tv_wifi_auth_desc));
        // ERROR_AUTHENTICATING while DISCONNECTED is a wrong password: the SDK forgets the
        // network, reports false and asks again.
        SdkTestSupport.device("HomeNet", id, SupplicantState.DISCONNECTED, false, WifiManager.ERROR_AUTHENTICATING);
        assertEquals(list.getString(R.string.lorleza_sdk_dialog_info_wifi_password_incorrect), SdkTestSupport.dialogText());
        assertEquals(-1, configured("HomeNet"));
        assertTrue(results.contains("HomeNet false"));
        SdkTestSupport.clickDialog(R.id.btn_positive);
        // The positive button opens the password dialog again.
        assertEquals(WifiInputPasswordDialogActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondPickWhileConnectingAsksFirst() throws Exception {
        WifiManagerActivity list = SdkTestSupport.open("Library");
        SdkTestSupport.row(list, "Library").performClick();
        // ASSOCIATING keeps the first connection in progress, so the second pick has to ask.
        SdkTestSupport.device("Library", configured("Library"), SupplicantState.ASSOCIATING, false, -1);
        SdkTestSupport.row(list, "HomeNet").performClick();
        assertEquals(list.getString(R.string.lorleza_sdk_dialog_info_switch_wifi), SdkTestSupport.dialogText());
        SdkTestSupport.clickDialog(R.id.btn_positive);
        // After confirming, the secured HomeNet goes on to its password dialog.
        TestSupport.follow(list, WifiInputPasswordDialogActivity.class);
    }

    @Test
    public void aListedNetworkShowsItsDetails() throws Exception {
        String server = StubServer.start().baseUrl();
        // The store is keyed by HomeNet's BSSID, a0:00:00:00:00:07.
        StubServer.start().sdk.addStore("a0:00:00:00:00:07", "3", "Home Cafe", "12 Harbour Road", "0755-1234", "",
                server + "store/3", server + "portal/3");
        WifiManagerActivity list = SdkTestSupport.open("HomeNet");
        TestSupport.waitFor("the row's store", () -> SdkTestSupport.shows(list, "Home Cafe"));
        SdkTestSupport.row(list, "HomeNet").performLongClick();
        WifiMoreActionDialogActivity actions = TestSupport.follow(list, WifiMoreActionDialogActivity.class);
        assertTrue(actions.findViewById(R.id.btn_more_action_connect).isShown());
        // Remove is hidden because HomeNet has no saved configuration.
        assertFalse(actions.findViewById(R.id.btn_more_action_remove).isShown());
        actions.findViewById(R.id.btn_more_action_wifi_detail).performClick();
        shadowOf(list).receiveResult(new Intent(list, WifiMoreActionDialogActivity.class), Activity.RESULT_OK, shadowOf(actions).getResultIntent());
        WifiDetailActivity details = TestSupport.follow(list, WifiDetailActivity.class);
        assertEquals("HomeNet", card(details, R.id.tv_wifi_ssid));
        // The -60 dBm given in setUp counts as excellent.
        assertEquals(details.getString(R.string.lorleza_sdk_signal_excellent), card(details, R.id.view_wifi_signal));
        assertEquals(details.getString(R.string.lorleza_sdk_security_wpa), card(details, R.id.tv_wifi_secure_type));
        // The details show the BSSID in capitals.
        assertEquals("A0:00:00:00:00:07", card(details, R.id.tv_wifi_mac));
        // The IP row is hidden for a network the device isn't connected to.
        assertFalse(details.findViewById(R.id.rl_wifi_ip).isShown());
        assertEquals("Home Cafe/12 Harbour Road/0755-1234", card(details, R.id.tv_wifi_store_name) + "/"
                + card(details, R.id.tv_wifi_store_addr) + "/" + card(details, R.id.view_wifi_store_phone));
    }

    @Test
    public void theConnectedNetworkShowsItsAddressDisconnectsAndIsForgotten() throws Exception {
        WifiManagerActivity list = SdkTestSupport.open("Library");
        // findViewById returns the first info bar in the view tree; the details below show it is
        // the connected Cafe-Guest card.
        list.findViewById(R.id.view_wifi_info_bar).performLongClick();
        WifiMoreActionDialogActivity actions = TestSupport.follow(list, WifiMoreActionDialogActivity.class);
        assertTrue(actions.findViewById(R.id.btn_more_action_disconnect).isShown());
        assertTrue(actions.findViewById(R.id.btn_more_action_remove).isShown());
        actions.findViewById(R.id.btn_more_action_wifi_detail).performClick();
        shadowOf(list).receiveResult(new Intent(list, WifiMoreActionDialogActivity.class), Activity.RESULT_OK, shadowOf(actions).getResultIntent());
        WifiDetailActivity details = TestSupport.follow(list, WifiDetailActivity.class);
        assertEquals("Cafe-Guest", card(details, R.id.tv_wifi_ssid));
        assertEquals("A0:00:00:00:00:0A", card(details, R.id.tv_wifi_mac));
        // The address that device set in setUp.
        assertEquals("192.168.1.40", card(details, R.id.tv_wifi_ip));

        list.findViewById(R.id.tv_disconnect).performClick();
        assertEquals(list.getString(R.string.lorleza_sdk_dialog_info_disconnect_wifi), SdkTestSupport.dialogText());
        SdkTestSupport.clickDialog(R.id.btn_positive);
        // Confirming disables the network rather than forgetting it; it is removed further down.
        assertFalse(shadowOf(wifi).isNetworkEnabled(cafeId));
        // Half a second lets the card's delayed hide run.
        SdkTestSupport.pass(500);
        assertFalse(list.findViewById(R.id.ll_wifi_info_area).isShown());
        // The device then reports no association, as it would after the disconnect.
        SdkTestSupport.device(WifiManager.UNKNOWN_SSID, -1, SupplicantState.DISCONNECTED, false, -1);

        SdkTestSupport.row(list, "Cafe-Guest").performLongClick();
        actions = TestSupport.follow(list, WifiMoreActionDialogActivity.class);
        actions.findViewById(R.id.btn_more_action_remove).performClick();
        shadowOf(list).receiveResult(new Intent(list, WifiMoreActionDialogActivity.class), Activity.RESULT_OK, shadowOf(actions).getResultIntent());
        // Remove forgets the configuration, and no dialog asks first.
        assertEquals(-1, configured("Cafe-Guest"));
        assertNull(SdkTestSupport.dialogText());
    }
}
