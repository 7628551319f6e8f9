/*
 * Drives the merchant tab of MainActivity under Robolectric against a test server that setUp seeds
 * with one merchant who owns two shops and a group placed under a second user's parent group. Each
 * test starts MainActivity, switches to the tab through tab(), and waits with TestSupport.waitFor
 * for server replies to reach the shop list, whose rows shopRows counts. Login comes either from
 * logIn writing the saved preferences the app starts from, or, in one test, from going through
 * LoginActivity and handing its result back. Changes to the data are made directly on
 * server.shops, so the tests check how the tab reacts to data it did not change itself.
 */
package com.lorleza.wifiguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleza.wifiguard.activity.LoginActivity;
import com.lorleza.wifiguard.activity.ShopManagerActivity;
import com.lorleza.wifiguard.fragment.VerifyCenterFragment;
import com.lorleza.wifiguard.listener.RefreshDispatcher;
import com.lorleza.wifiguard.util.PrefsUtils;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Shops;
import server.StubServer;
import server.Users;

@RunWith(RobolectricTestRunner.class)
public class MerchantTabTest {
    /**
     * Rebuilt for every test by freshServer, so no user or shop carries over from one test to the
     * next.
     */
    private StubServer server;
    private Users.User merchant;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        merchant = server.users.add("13800000001", "secret1");
        // Matches the mid that logIn saves in preferences, so the saved login and the server user
        // refer to the same merchant.
        merchant.mid = 1;
        // The parent group belongs to a second user; the first test expects its name in the parent
        // group field of the merchant's tab.
        Shops.Group parent = server.shops.addGroup(server.users.add("13800000002", "pw"), "North Holdings", 0);
        server.shops.addGroup(merchant, "Harbour", parent.id);
        server.shops.add(merchant, "Cafe");
        server.shops.add(merchant, "Bakery");
    }

    private static View tab(MainActivity main) {
        main.findViewById(R.id.rb_security).performClick();
        // The condition is already true, so this only idles the main looper once, letting the
        // fragment switch from the click run before the view is read.
        TestSupport.waitFor("the tab", () -> true);
        return merchantTab(main).getView();
    }

    private static VerifyCenterFragment merchantTab(MainActivity main) {
        // Finds the tab by its type rather than its position in main.fragments, and throws
        // AssertionError if it is absent.
        for (Fragment fragment : main.fragments) {
            if (fragment instanceof VerifyCenterFragment) {
                return (VerifyCenterFragment) fragment;
            }
        }
        throw new AssertionError("no merchant tab");
    }

    private static int shopRows(View tab) {
        ListView list = (ListView) tab.findViewById(R.id.gridview_shop_list);
        // The adapter counts header and footer views as items, so they are subtracted to leave
        // shop rows only; no adapter yet, as before the first reply, counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void logIn() {
        merchant.accessToken = "token";
        // The same token on the server user and in preferences, together with the mylogin flag and
        // the mid, make the app start as a logged-in merchant without opening LoginActivity.
        PrefsUtils.putString(TestSupport.app(), "accessToken", "token");
        PrefsUtils.putBoolean(TestSupport.app(), "mylogin", true);
        PrefsUtils.putInt(TestSupport.app(), "mid", 1);
    }

    @Test
    public void theTabListsTheMerchantsGroupAndShopsAndAShopUnboundLeavesIt() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main);
        // Two rows means both seeded shops came back from the server.
        TestSupport.waitFor("the shops", () -> shopRows(tab) == 2);
        TestSupport.waitFor("the group", () -> text(tab, R.id.group_name).equals("Harbour"));
        assertEquals("North Holdings", text(tab, R.id.pgroup_name));

        ListView list = (ListView) tab.findViewById(R.id.gridview_shop_list);
        // The first child after the header views is the first shop row; its date line must read
        // today's date followed by the suffix given here.
        assertEquals(LocalDate.now() + " 更新", text(list.getChildAt(list.getHeaderViewsCount()), R.id.shop_row_logo_update_date));
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.update_logo_button).performClick();
        // follow fails if the button started any activity other than ShopManagerActivity.
        ShopManagerActivity page = TestSupport.follow(main, ShopManagerActivity.class);
        TestSupport.waitFor("the shop page", () -> page.findViewById(R.id.remove).isShown());
        page.findViewById(R.id.remove).performClick();
        // Confirms the unbind in the dialog that the remove button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The shop page finishing marks the unbind as done; after it, both the tab and the server
        // must hold exactly one shop.
        TestSupport.waitFor("the unbind", () -> page.isFinishing());
        assertEquals(1, shopRows(tab));
        assertEquals(1, server.shops.shops.size());
    }

    @Test
    public void loggedOutTheTabOffersLoginAndThenShowsTheShops() {
        // The controller is kept so MainActivity can be paused and resumed around the delivery of
        // the login result.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View tab = tab(main);
        // With no saved login the tab shows its login prompt instead of shops.
        assertTrue(tab.findViewById(R.id.login_prompt_layout).isShown());
        tab.findViewById(R.id.login_prompt_title).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The tab starts login for a result with this request code, and receiveResult below routes
        // the result back by the same intent.
        assertEquals(91, started.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor("the login", () -> login.isFinishing());
        // Pausing before receiveResult and resuming after it follows the device order, where the
        // result arrives while the caller is paused and the resume comes after.
        controller.pause();
        shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        controller.resume();
        TestSupport.waitFor("the shops", () -> shopRows(tab) == 2);
        // Once logged in with shops present, the message layout is shown as well as the list.
        assertTrue(tab.findViewById(R.id.perfect_shop_msg_layout).isShown());
    }

    @Test
    public void shopsDeletedElsewhereLeaveTheListOnReload() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = tab(controller.get());
        TestSupport.waitFor("the shops", () -> shopRows(tab) == 2);
        // The shops are removed on the server only; the app learns of it only through the refresh
        // that follows.
        server.shops.shops.clear();
        RefreshDispatcher.getInstance().notifyRefresh();
        // notifyRefresh followed by a pause and resume of MainActivity is what the test expects to
        // reload the list from the emptied server.
        controller.pause().resume();
        // With no shops left, the same prompt layout the logged-out tab uses is shown as the empty
        // state, and the message layout stays hidden.
        TestSupport.waitFor("the empty state", () -> tab.findViewById(R.id.login_prompt_layout).isShown());
        assertFalse(tab.findViewById(R.id.perfect_shop_msg_layout).isShown());
    }

    /** A first shop added from the empty tab and unbound at once, before the tab has a list. */
    @Test
    public void aShopUnboundBeforeTheTabHasAListLeavesItEmpty() {
        // Emptied before MainActivity starts, so the first load returns no shops and the list may
        // never get an adapter.
        server.shops.shops.clear();
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = tab(main);
        TestSupport.waitFor("the empty state", () -> tab.findViewById(R.id.login_prompt_layout).isShown());
        // Delivers event 7 straight to the fragment while no list exists; shopRows reports 0 both
        // for a missing adapter and for an empty one.
        merchantTab(main).onEvent(7);
        assertEquals(0, shopRows(tab));
    }
}
