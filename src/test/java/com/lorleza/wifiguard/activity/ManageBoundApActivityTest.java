/*
 * Exercises the screen that lists a shop's bound access points grouped by SSID: renaming, setting
 * a password, removing an SSID and moving on to binding. setUp builds a logged-in merchant with
 * one shop and three access points on the StubServer, then opens the screen with the shop passed
 * as a ShopInfo extra. Tests open a group through openRow and act on the views inside the expanded
 * row. The server is polled until it shows each change, and the screen's adapter and map are
 * checked to follow it.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.cmdws.ShopInfo;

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
public class ManageBoundApActivityTest {
    private StubServer server;
    private Shops.Shop shop;
    private ManageBoundApActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // Merchant.loggedIn writes the login preferences directly, so the screen starts as if a
        // merchant had already signed in.
        Users.User user = Merchant.loggedIn(server, "13800000001");
        shop = server.shops.add(user, "Cafe");
        // Two access points share "Cafe-Guest" and one is under "Lobby", giving two groups and
        // three points; Lobby has no password and a place that the password test checks survives.
        server.shops.bind(shop, "Cafe-Guest", "a0:00:00:00:00:01", "cafe1234");
        server.shops.bind(shop, "Cafe-Guest", "a0:00:00:00:00:02", "cafe1234");
        server.shops.bind(shop, "Lobby", "a0:00:00:00:00:03", "").place = "Front counter";
        ShopInfo info = new ShopInfo();
        info.id = shop.id;
        info.name = shop.name;
        // The screen receives the shop only through the "myShop" extra, carrying just its id and
        // name.
        Intent intent = new Intent(TestSupport.app(), ManageBoundApActivity.class).putExtra("myShop", info);
        activity = Robolectric.buildActivity(ManageBoundApActivity.class, intent).setup().get();
    }

    private void openRow(String ssid) {
        // Waits for both SSID groups to load before expanding the one whose title matches.
        TestSupport.waitFor("the list", () -> activity.apAdapter.getGroupCount() == 2);
        for (int i = 0; i < activity.apAdapter.getGroupCount(); i++) {
            if (activity.apAdapter.groups.get(i).title.equals(ssid)) {
                activity.apList.expandGroup(i);
            }
        }
        // Merchant.shown is needed because views of collapsed rows exist but are not shown; the
        // editor appearing means the row is open.
        TestSupport.waitFor("the row to open", () -> Merchant.shown(activity.apList, R.id.url_editor) != null);
    }

    @Test
    public void listsApsBySsidAndRenamesOne() {
        openRow("Cafe-Guest");
        // 2 SSIDs and 3 access points, matching what setUp bound.
        assertEquals("Bound 2 SSID(s), 3 access point(s)",
                ((TextView) activity.findViewById(R.id.tv_store_binding_ap)).getText().toString());
        ((EditText) Merchant.shown(activity.apList, R.id.url_editor)).setText("Front door");
        Merchant.shown(activity.apList, R.id.common_ok).performClick();
        // The alias is typed once in the Cafe-Guest row but must land on both of its access
        // points: the wait is on :02 and :01 is asserted afterwards.
        TestSupport.waitFor("the alias", () -> "Front door".equals(server.shops.ap("a0:00:00:00:00:02").place));
        assertEquals("Front door", server.shops.ap("a0:00:00:00:00:01").place);
        // After saving, the row switches from the editor to the label showing the alias.
        TestSupport.waitFor("the alias on screen", () -> Merchant.shown(activity.apList, R.id.url_lable) != null);
    }

    @Test
    public void setsAPassword() {
        openRow("Lobby");
        // The eye button opens the password dialog, which is then the latest dialog.
        Merchant.shown(activity.apList, R.id.url_hint_eye).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_input)).setText("lobby-pass");
        dialog.findViewById(R.id.action_button).performClick();
        TestSupport.waitFor("the password", () -> "lobby-pass".equals(server.shops.ap("a0:00:00:00:00:03").passwd));
        // Setting the password must not overwrite the place set in setUp.
        assertEquals("Front counter", server.shops.ap("a0:00:00:00:00:03").place);
        TestSupport.waitFor("the result", () -> activity.getString(R.string.password_verify_succ)
                .equals(((TextView) dialog.findViewById(R.id.status_text)).getText().toString()));
    }

    @Test
    public void removesAnSsidAfterConfirming() {
        openRow("Cafe-Guest");
        // Deleting asks for confirmation first; confirming removes every access point under the
        // SSID.
        Merchant.shown(activity.apList, R.id.url_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor("the removal", () -> server.shops.ap("a0:00:00:00:00:01") == null);
        assertNull(server.shops.ap("a0:00:00:00:00:02"));
        TestSupport.waitFor("the list", () -> activity.apAdapter.getGroupCount() == 1);
        // The screen's map must drop the SSID as well as the adapter showing one group fewer.
        assertFalse(activity.apMap.containsKey("Cafe-Guest"));
    }

    @Test
    public void opensTheBindScreenForTheShop() {
        // The centre-store link must open the bind screen for the same shop.
        activity.findViewById(R.id.ll_center_store).performClick();
        BindApActivity bind = TestSupport.follow(activity, BindApActivity.class);
        assertEquals(shop.id, bind.shop.id);
    }
}
