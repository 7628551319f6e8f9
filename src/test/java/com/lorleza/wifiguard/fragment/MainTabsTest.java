/*
 * Opens MainActivity with one connected network and drives its tabs by clicking the tab buttons.
 * It reads the next started activity from the shadow to see where each row or menu entry leads.
 * The optimize menu's entry depends on the "mylogin" preference, and the tool tab routes through
 * WifiDisableActivity when Wi-Fi is off. The merchant fragment is fetched from the fragment
 * manager by its pager tag, and the last test hands VerifyCenterFragment.saveGroupTree an empty
 * data array.
 */
package com.lorleza.wifiguard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorleza.wifi.sdk.activity.WifiManagerActivity;
import com.lorleza.wifiguard.MainActivity;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.activity.AddShopActivity;
import com.lorleza.wifiguard.activity.LoginActivity;
import com.lorleza.wifiguard.activity.OptimizeWifiActivity;
import com.lorleza.wifiguard.activity.PoliceActivity;
import com.lorleza.wifiguard.activity.SafeCheckActivity;
import com.lorleza.wifiguard.activity.ScanWifiActivity;
import com.lorleza.wifiguard.activity.SystemSettingsActivity;
import com.lorleza.wifiguard.activity.WifiDisableActivity;
import com.lorleza.wifiguard.activity.WifiReportActivity;
import com.lorleza.wifiguard.activity.WifiSpeedActivity;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The optimize and tool tabs of the main screen, reached through the tab bar, and the merchant tab's own steps. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        // Every test starts connected to "Home", which the tool tab later shows as the current
        // network name.
        TestSupport.wifiConnected(TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50));
    }

    private static MainActivity tab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // The always-true condition makes this wait end on its first check.
        TestSupport.waitFor("the tab", () -> true);
        return main;
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees a new start; if
        // nothing was started, next is null and the following call throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private static PopupWindow moreMenu(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // The menu is read from the application shadow's latest popup window, so it must be the
        // last popup opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void optimizeMenuOffersLoginWhenLoggedOut() {
        MainActivity main = tab(R.id.rb_optimize);
        TextView entry = (TextView) moreMenu(main, R.id.iv_more).getContentView().findViewById(R.id.login_title);
        assertEquals(main.getString(R.string.login_title), entry.getText().toString());
        entry.performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void optimizeMenuOptimizesWhenLoggedIn() {
        // The flag is set before the activity is built, so the menu entry reads start_optimize
        // instead of login_title.
        PrefsUtils.putBoolean(TestSupport.app(), "mylogin", true);
        MainActivity main = tab(R.id.rb_optimize);
        TextView entry = (TextView) moreMenu(main, R.id.iv_more).getContentView().findViewById(R.id.login_title);
        assertEquals(main.getString(R.string.start_optimize), entry.getText().toString());
        entry.performClick();
        // OptimizeWifiActivity starts only after the confirm dialog's btn_ok is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(OptimizeWifiActivity.class.getName(), started(main));
    }

    @Test
    public void toolRowsOpenTheirScreens() {
        MainActivity main = tab(R.id.rb_tool);
        assertEquals("Home", ((TextView) main.findViewById(R.id.tv_current_wifi_name)).getText().toString());
        // rows and screens are parallel arrays, and index i of one must match index i of the
        // other.
        int[] rows = {R.id.rl_wifi_safe_check, R.id.rl_wifi_problem, R.id.btn_wifi_report, R.id.rl_wifi_speed_check,
                R.id.rl_wifi_police, R.id.rl_tool_one_key_wifi, R.id.rl_tool_setting};
        Class<?>[] screens = {SafeCheckActivity.class, ScanWifiActivity.class, WifiReportActivity.class, WifiSpeedActivity.class,
                PoliceActivity.class, WifiManagerActivity.class, SystemSettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started(main));
        }
        // Add-shop is reached through the second more menu, iv_more_icon, not through a row.
        moreMenu(main, R.id.iv_more_icon).getContentView().findViewById(R.id.shop_add).performClick();
        assertEquals(AddShopActivity.class.getName(), started(main));
    }

    @Test
    public void toolWithWifiOffAsksToTurnItOn() {
        ((WifiManager) TestSupport.app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        MainActivity main = tab(R.id.rb_tool);
        // With Wi-Fi off, the safe-check row opens WifiDisableActivity and passes the wanted
        // screen's class name as "wantToDo".
        main.findViewById(R.id.rl_wifi_safe_check).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WifiDisableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(SafeCheckActivity.class.getName(), next.getStringExtra("wantToDo"));
    }

    /** The merchant tab's spinner wait ends after the user has left the screen. */
    @Test
    public void spinnerWaitEndingAfterTheScreenClosedIsQuiet() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_security).performClick();
        TestSupport.waitFor("the tab", () -> true);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 1 is the merchant page.
        VerifyCenterFragment merchant = (VerifyCenterFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_home + ":1");
        // The dialog is set on the fragment's field so the task has something to dismiss.
        merchant.progressDialog = new ProgressDialog(controller.get());
        merchant.progressDialog.show();
        controller.pause().stop().destroy();
        // The task runs after destroy, and the test has no assertion: it passes as long as run()
        // throws nothing.
        new DelayedDismissTask(merchant).run();
    }

    @Test
    public void emptyCategoryTreeSavesNothing() {
        // A code-100 reply with an empty data array must save nothing, so queryBigScenes returns
        // null rather than an empty list.
        VerifyCenterFragment.saveGroupTree("{\"code\":100,\"msg\":\"ok\",\"data\":[]}");
        assertNull(DataAccess.queryBigScenes());
    }
}
