/*
 * Tests the access-point binding screens against a stub server and a scan of four networks: two
 * Cafe-Guest APs bound to this merchant's shop, one Bakery AP bound to a neighbour's shop, and an
 * unbound Office AP. open passes the shop and an empty bound-count map as extras, then waits until
 * the adapter groups the scan into three rows. expand opens a row and types into its password
 * field. After that the row's buttons bind or forget the AP, or are refused, and the tests poll
 * both the server's AP records and the row state. The last test covers SelectWifiActivity
 * returning a picked network.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.cmdws.ShopInfo;
import com.lorleza.wifiguard.model.ApChannel;
import com.lorleza.wifiguard.model.ApInfo;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Shops;
import server.StubServer;
import server.Users;

@RunWith(RobolectricTestRunner.class)
public class BindApActivityTest {
    private StubServer server;
    private Shops.Shop shop;
    private Shops.Shop neighbour;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        Users.User user = Merchant.loggedIn(server, "13800000001");
        shop = server.shops.add(user, "Cafe");
        neighbour = server.shops.add(server.users.add("13800000002", "pw"), "Bakery");
        server.shops.bind(shop, "Cafe-Guest", "a0:00:00:00:00:01", "cafe1234");
        // Two BSSIDs share the SSID Cafe-Guest, so the list merges them into one row whose count
        // is 2.
        server.shops.bind(shop, "Cafe-Guest", "a0:00:00:00:00:04", "cafe1234");
        server.shops.bind(neighbour, "Bakery", "a0:00:00:00:00:02", "bake1234");
        TestSupport.wifiConnected(
                TestSupport.network("Cafe-Guest", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -48),
                TestSupport.network("Bakery", "a0:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -60),
                TestSupport.network("Office", "a0:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -75),
                TestSupport.network("Cafe-Guest", "a0:00:00:00:00:04", "[WPA2-PSK-CCMP][ESS]", -52));
    }

    private BindApActivity open() {
        ShopInfo info = new ShopInfo();
        info.id = shop.id;
        info.name = shop.name;
        Intent intent = new Intent(TestSupport.app(), BindApActivity.class);
        intent.putExtra("myShop", info);
        intent.putExtra("bundle_key_bound_count", new HashMap<String, Integer>());
        BindApActivity activity = Robolectric.buildActivity(BindApActivity.class, intent).setup().get();
        // Four scanned networks give three groups, because both Cafe-Guest BSSIDs fall into one
        // row.
        TestSupport.waitFor("the AP list", () -> activity.adapter.getGroupCount() == 3);
        return activity;
    }

    /**
     * Returns the first row with the given SSID, or null when no row has it.
     */
    private ApInfo row(BindApActivity activity, String ssid) {
        for (ApInfo info : activity.adapter.groups) {
            if (info.ssid.equals(ssid)) {
                return info;
            }
        }
        return null;
    }

    /** Opens the row and types the password, as a user does. */
    private void expand(BindApActivity activity, String ssid, String password) {
        activity.apList.expandGroup(activity.adapter.groups.indexOf(row(activity, ssid)));
        // The password field exists only once the expanded group's child view is shown, so the
        // wait lasts until Merchant.shown finds it.
        TestSupport.waitFor("the row to open", () -> Merchant.shown(activity.apList, R.id.scanresult_detail_input) != null);
        ((EditText) Merchant.shown(activity.apList, R.id.scanresult_detail_input)).setText(password);
    }

    @Test
    public void listsNearbyApsByBindStateAndBindsOneWithItsPassword() {
        BindApActivity activity = open();
        // The row's rssi field is expected to hold the bind state, not scanned levels such as -48:
        // 1 for this shop's APs, 2 for another merchant's, and -1 for unbound.
        assertEquals(1, row(activity, "Cafe-Guest").rssi);
        assertEquals(2, row(activity, "Cafe-Guest").count);
        assertEquals(2, row(activity, "Bakery").rssi);
        assertEquals(-1, row(activity, "Office").rssi);

        expand(activity, "Office", "office-pass");
        Merchant.shown(activity.apList, R.id.scanresult_detail_action_button).performClick();
        // Polling the server for the Office BSSID shows that the bind arrived with the typed
        // password and this shop's id.
        TestSupport.waitFor("the bind", () -> server.shops.ap("a0:00:00:00:00:03") != null);
        Shops.Ap bound = server.shops.ap("a0:00:00:00:00:03");
        assertEquals(shop.id, bound.shopId);
        assertEquals("office-pass", bound.passwd);
        // Once the reply is handled, the row turns to 1 and its SSID appears in savedApMap.
        TestSupport.waitFor("the row to show bound", () -> row(activity, "Office").rssi == 1);
        assertTrue(activity.savedApMap.containsKey("Office"));
    }

    @Test
    public void forgettingAnApUnbindsItOnTheServer() {
        BindApActivity activity = open();
        expand(activity, "Cafe-Guest", "");
        // Tapping the view with id scanresult_detail_action_button_divider opens a confirm dialog.
        // Pressing OK sets the AP's shopId to 0 on the server, and the row returns to -1.
        Merchant.shown(activity.apList, R.id.scanresult_detail_action_button_divider).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor("the unbind", () -> server.shops.ap("a0:00:00:00:00:01").shopId == 0);
        TestSupport.waitFor("the row to show unbound", () -> row(activity, "Cafe-Guest").rssi == -1);
    }

    @Test
    public void anApOfAnotherMerchantIsRefused() {
        BindApActivity activity = open();
        expand(activity, "Bakery", "my-password");
        Merchant.shown(activity.apList, R.id.scanresult_detail_action_button).performClick();
        // Binding an AP held by another shop asks for confirmation first. The server refuses, and
        // the row's type becomes 7, while the neighbour keeps the AP and its password bake1234.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor("the refusal", () -> row(activity, "Bakery").type == 7);
        assertEquals(neighbour.id, server.shops.ap("a0:00:00:00:00:02").shopId);
        assertEquals("bake1234", server.shops.ap("a0:00:00:00:00:02").passwd);
    }

    @Test
    public void theSelectionScreenReturnsTheChosenNetwork() {
        SelectWifiActivity activity = Robolectric.buildActivity(SelectWifiActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_wifi_ssid);
        TestSupport.waitFor("the networks", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // This screen lists the four scanned networks separately, so position 1 is the second one
        // scanned, Bakery at a0:00:00:00:00:02.
        list.performItemClick(null, 1, 1);
        activity.findViewById(R.id.btn_confirm).performClick();
        // Confirm must return RESULT_OK with the chosen network as an ApChannel under scanResult,
        // with security 2, and then finish the screen.
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ApChannel chosen = result.getParcelableExtra("scanResult");
        assertEquals("a0:00:00:00:00:02", chosen.bssid);
        assertEquals(2, chosen.security);
        assertTrue(activity.isFinishing());
    }
}
