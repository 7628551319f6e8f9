/*
 * Walks the whole app in one long test whose steps must run in order, each leaving state the next
 * one relies on. launch prepares the server, three Wi-Fi networks and a located device, starts the
 * launcher activity and visits every tab, then runs toolScreens, accountScreens, sdkWifiList and
 * merchant. RealTimeClock.realTime is on only during toolScreens. accountScreens registers, logs
 * in, checks versions and logs out, then binds a phone through WXEntryActivity; merchant adds a
 * merchant account, reopens the app and logs out first if still logged in. Screens are reached
 * with TestSupport.follow and get their results by hand through receiveResult or backTo.
 */
package com.lorleza.wifiguard;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ExpandableListView;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorleza.wifiguard.activity.BindingPhoneActivity;
import com.lorleza.wifiguard.activity.ChangePasswdActivity;
import com.lorleza.wifiguard.activity.LoginActivity;
import com.lorleza.wifiguard.activity.OptimizeWifiActivity;
import com.lorleza.wifiguard.activity.PhoneRegisterActivity;
import com.lorleza.wifiguard.activity.PoliceActivity;
import com.lorleza.wifiguard.activity.SafeCheckActivity;
import com.lorleza.wifiguard.activity.ScanWifiActivity;
import com.lorleza.wifiguard.activity.SuspiciousWifiActivity;
import com.lorleza.wifiguard.activity.SystemSettingsActivity;
import com.lorleza.wifiguard.activity.WifiDisableActivity;
import com.lorleza.wifiguard.activity.WifiReportActivity;
import com.lorleza.wifiguard.activity.WifiSpeedActivity;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.version.FileDownloadService;
import com.lorleza.wifiguard.version.NotificationDialogActivity;
import com.lorleza.wifiguard.version.VersionChecker;
import com.lorleza.wifiguard.wxapi.WXEntryActivity;

import java.net.InetAddress;

import com.lorleza.wifiguard.activity.BindApActivity;
import com.lorleza.wifiguard.activity.ManageBoundApActivity;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.lorleza.wifiguard.activity.AddGroupInfoActivity;
import com.lorleza.wifiguard.activity.AddShopActivity;
import com.lorleza.wifiguard.activity.ChangeGroupInfoActivity;
import com.lorleza.wifiguard.activity.SelectBelongGroupActivity;
import com.lorleza.wifiguard.activity.SplashActivity;
import com.lorleza.wifiguard.activity.SubordinateActivity;
import com.lorleza.wifiguard.activity.LocationActivity;
import com.lorleza.wifiguard.activity.ShopDetailActivity;
import com.lorleza.wifiguard.activity.ShopManagerActivity;
import com.lorleza.wifiguard.util.PrefsUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import com.lorleza.wifi.sdk.activity.AdActivity;
import com.lorleza.wifi.sdk.activity.MoreActivity;
import com.lorleza.wifi.sdk.activity.WifiDetailActivity;
import com.lorleza.wifi.sdk.activity.WifiInputPasswordDialogActivity;
import com.lorleza.wifi.sdk.activity.WifiManagerActivity;
import com.lorleza.wifi.sdk.activity.WifiMoreActionDialogActivity;
import com.lorleza.wifi.sdk.view.FeedbackActivity;
import com.lorleza.wifi.sdk.widget.AdLinkBridge;
import cn.smssdk.SMSSDK;

import static org.robolectric.Shadows.shadowOf;

import server.StubServer;
import server.Users;

/**
 * Starts the app as a user does, from the manifest's MAIN/LAUNCHER activity, with the server
 * stand-in running and the device given Wi-Fi networks and a location; follows it to the main
 * screen and through what a user reaches from there, printing each screen's texts and writing
 * its picture under target/screens/. Surefire's default includes skip it; run it with
 *   mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTimeClock.class, DeviceTraffic.class})
public class Launch {

    @Test
    public void launch() throws Exception {
        // Off from the start; toolScreens turns it on for its tools and off again at its end, so
        // it is on only inside that method.
        RealTimeClock.realTime = false;
        TestSupport.freshServer();
        // Prints the lorleza.server system property ahead of the screens' output.
        System.out.println("Server stand-in: " + System.getProperty("lorleza.server"));
        // Cafe-Guest's BSSID is the one sdkWifiList gives a store for the card; Office, the third
        // network, is the row it later opens.
        TestSupport.wifiConnected(
                TestSupport.network("Cafe-Guest", "a0:00:00:00:00:01", "[ESS]", -48),
                TestSupport.network("HomeNet", "a0:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -60),
                TestSupport.network("Office", "a0:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -75));
        // The simulated location and the geocoder's one-address answer give the location screens
        // an address to fill in; LocationActivity in merchantTab waits for that address.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) TestSupport.app().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(GeoCoder.androidGeocoder()).setFromLocation(new java.util.ArrayList<Address>(java.util.Collections.singletonList(TestSupport.keyuanRoad())));

        // The launcher activity class is taken from the manifest by name, and setup takes it
        // through create, start and resume.
        Intent launcher = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        TestSupport.showScreen("01-splash", splash);

        MainActivity main = TestSupport.follow(splash, MainActivity.class);
        TestSupport.showScreen("02-main", main);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_navigation);
        // Tabs are clicked in child order from 0, and each click is followed by a wait on a
        // condition that already holds before its picture is taken.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            TestSupport.waitFor("tab " + i, () -> true);
            TestSupport.showScreen("02-main-tab" + i, main);
        }
        toolScreens(main);
        accountScreens(main);
        sdkWifiList(main);
        merchant(main);
    }

    /** The Wi-Fi SDK's list, opened from the tool tab; its plugin note closed. */
    private static void sdkWifiList(MainActivity main) throws Exception {
        // StubServer.start() is called for the running server's base URL and again to register
        // store 1 for Cafe-Guest's BSSID, so the card on the opened list shows its page.
        String server = StubServer.start().baseUrl();
        StubServer.start().sdk.addStore("a0:00:00:00:00:01", "1", "Cafe Lorleza", "8 Keyuan Road", "0755-12345678", "",
                server + "store/1", server + "portal/1");
        toolRow(main, R.id.rl_tool_one_key_wifi);
        WifiManagerActivity list = TestSupport.follow(main, WifiManagerActivity.class);
        TestSupport.waitFor("the Wi-Fi list", () -> list.findViewById(com.lorleza.wifi.sdk.R.id.listview_wifi).isShown());
        // The plugin note dialog is closed with its positive button before the first picture.
        ShadowDialog.getLatestDialog().findViewById(com.lorleza.wifi.sdk.R.id.btn_positive).performClick();
        TestSupport.showScreen("40-sdk-wifi-list", list);
        // Office's row is taken as the list view's child at index 2, so this step depends on the
        // order of the rows.
        View office = ((ViewGroup) list.findViewById(com.lorleza.wifi.sdk.R.id.listview_wifi)).getChildAt(2)
                .findViewById(com.lorleza.wifi.sdk.R.id.view_wifi_info_bar);
        // A tap on the secured Office row opens the password dialog; a long press on the same row
        // opens the actions dialog, whose details result is passed back by hand to open
        // WifiDetailActivity.
        office.performClick();
        TestSupport.showScreen("41-sdk-password", TestSupport.follow(list, WifiInputPasswordDialogActivity.class));
        office.performLongClick();
        Activity actions = TestSupport.follow(list, WifiMoreActionDialogActivity.class);
        TestSupport.showScreen("42-sdk-more-actions", actions);
        actions.findViewById(com.lorleza.wifi.sdk.R.id.btn_more_action_wifi_detail).performClick();
        shadowOf(list).receiveResult(new Intent(list, WifiMoreActionDialogActivity.class), Activity.RESULT_OK, shadowOf(actions).getResultIntent());
        TestSupport.showScreen("43-sdk-wifi-details", TestSupport.follow(list, WifiDetailActivity.class));
        list.findViewById(com.lorleza.wifi.sdk.R.id.iv_title_bar_more).performClick();
        Activity more = TestSupport.follow(list, MoreActivity.class);
        TestSupport.showScreen("44-sdk-more", more);
        more.findViewById(com.lorleza.wifi.sdk.R.id.rl_idea_feedback).performClick();
        TestSupport.showScreen("45-sdk-feedback", TestSupport.follow(more, FeedbackActivity.class));
        // The card's store page links to an ad the way its JavaScript does.
        ((AdLinkBridge) shadowOf((WebView) list.findViewById(com.lorleza.wifi.sdk.R.id.wv_store_info))
                .getJavascriptInterface("AdLinkBridge")).getUrl(server + "ad/1");
        TestSupport.showScreen("46-sdk-ad", TestSupport.follow(list, AdActivity.class));
    }

    /** The account screens, reached through the tabs. */
    private static void accountScreens(MainActivity main) throws Exception {
        optimizeMenu(main);
        LoginActivity login = TestSupport.follow(main, LoginActivity.class);
        TestSupport.showScreen("10-login", login);
        // The same number is used to register, to log in and later to bind, so the account created
        // here is the one that logs in.
        String phone = "13912345678";
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        login.findViewById(R.id.ll_go_to_register).performClick();
        PhoneRegisterActivity register = TestSupport.follow(login, PhoneRegisterActivity.class);
        register.findViewById(R.id.verify_get_code_btn).performClick();
        // The SMS code is read back from SMSSDK by phone number once the request has reached it.
        TestSupport.waitFor("the SMS code", () -> SMSSDK.codeFor(phone) != null);
        ((EditText) register.findViewById(R.id.verify_code_et)).setText(SMSSDK.codeFor(phone));
        ((EditText) register.findViewById(R.id.verify_password_et)).setText("secret1");
        TestSupport.waitFor("the layout", () -> true);
        TestSupport.showScreen("11-register", register);
        // Committing the registration leads to a new LoginActivity, which is filled in again
        // before logging in.
        register.findViewById(R.id.verify_commit_btn).performClick();
        login = TestSupport.follow(register, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        // After login, a ConfirmDialog asks about becoming a merchant; its text is printed and the
        // dialog is cancelled.
        TestSupport.waitFor("the become-merchant question", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        System.out.println("  dialog: " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ssid)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        System.out.println("  logged in: " + ToastUtil.isLoggedIn());

        // Settings and change password are opened while logged in; versionScreens then runs on the
        // main screen before the logout.
        toolRow(main, R.id.rl_tool_setting);
        SystemSettingsActivity settings = TestSupport.follow(main, SystemSettingsActivity.class);
        TestSupport.showScreen("12-settings", settings);
        settings.findViewById(R.id.change_password_layout).performClick();
        ChangePasswdActivity change = TestSupport.follow(settings, ChangePasswdActivity.class);
        TestSupport.showScreen("13-change-password", change);
        versionScreens(main);
        // Logging out goes through login_text and the confirm dialog's ok button and ends on a
        // MainActivity started from settings, which replaces main for the rest of the method.
        settings.findViewById(R.id.login_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        main = TestSupport.follow(settings, MainActivity.class);
        System.out.println("  logged out, logged in: " + ToastUtil.isLoggedIn());

        optimizeMenu(main);
        login = TestSupport.follow(main, LoginActivity.class);
        login.findViewById(R.id.ll_go_to_register).performClick();
        register = TestSupport.follow(login, PhoneRegisterActivity.class);
        // The second path registers through rb_login_weixin: WXEntryActivity starts
        // BindingPhoneActivity, where the same phone, its SMS code and a password are entered.
        register.findViewById(R.id.rb_login_weixin).performClick();
        BindingPhoneActivity bind = TestSupport.follow(TestSupport.follow(register, WXEntryActivity.class), BindingPhoneActivity.class);
        TestSupport.showScreen("14-bind-phone", bind);
        ((EditText) bind.findViewById(R.id.binding_phone_input)).setText(phone);
        bind.findViewById(R.id.binding_phone_get_code).performClick();
        ((EditText) bind.findViewById(R.id.binding_phone_code_input)).setText(SMSSDK.codeFor(phone));
        ((EditText) bind.findViewById(R.id.binding_phone_password_input)).setText("secret1");
        bind.findViewById(R.id.binding_phone_submit).performClick();
        // Binding ends with a ConfirmDialog, and the wait checks both its type and that it is
        // showing.
        TestSupport.waitFor("the bind", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        System.out.println("  bound, dialog: " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ssid)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
    }

    /** The server stand-in puts out version 1.1: the merchant tab's silent check, then the download. */
    private static void versionScreens(MainActivity main) throws Exception {
        // Publishing 1.1 on the server makes the check offer an update; the wait accepts the
        // dialog only once its ok button reads download_now.
        StubServer.start().apps.publish("1.1", 0, "Wi-Fi guard 1.1");
        // The checker is given new image and text views that are not attached to any screen.
        new VersionChecker(main, new ImageView(main), new TextView(main), false).check();
        TestSupport.waitFor("the update offer", () -> ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok)).getText().toString().equals(main.getString(R.string.download_now)));
        System.out.println("  dialog: " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ssid)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The ok button only asks for the download service to start; Robolectric records that
        // start without running it, so the service is built from the recorded intent and given
        // create and startCommand by hand.
        Robolectric.buildService(FileDownloadService.class, shadowOf(main.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) main.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        TestSupport.waitFor("the download notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The notification's content intent is a PendingIntent; its saved intent is what a tap
        // would deliver, and it is used to open NotificationDialogActivity directly.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        TestSupport.showScreen("15-download-notification-dialog", Robolectric.buildActivity(NotificationDialogActivity.class, tap).setup().get());
    }

    /** Opens a row of the tool tab, as a user does. */
    private static void toolRow(MainActivity main, int row) {
        // The tool tab is selected first, since the rows live on it.
        main.findViewById(R.id.rb_tool).performClick();
        TestSupport.waitFor("the tool tab", () -> true);
        main.findViewById(row).performClick();
    }

    /** Taps the entry of the optimize tab's "more" menu: logged out it opens the login. */
    private static void optimizeMenu(MainActivity main) {
        main.findViewById(R.id.rb_optimize).performClick();
        TestSupport.waitFor("the optimize tab", () -> true);
        main.findViewById(R.id.iv_more).performClick();
        // The menu opens as a PopupWindow, so its login entry is looked up in the application's
        // latest popup and not in main's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.login_title).performClick();
    }

    /** The optimize tab's optimize button, its question, and the optimize screen's score. */
    private static void optimizeScreens(MainActivity main) throws Exception {
        main.findViewById(R.id.rb_optimize).performClick();
        TestSupport.waitFor("the optimize tab", () -> true);
        main.findViewById(R.id.btn_optimize).performClick();
        // The optimize button first shows a dialog; its text is printed, and ok goes on to
        // OptimizeWifiActivity.
        System.out.println("  dialog: " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ssid)).getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Activity optimize = TestSupport.follow(main, OptimizeWifiActivity.class);
        // Real-time waits with budgets in ms: first until the screen's dialog closes, then, after
        // the speed button, until the result reads 100.
        RealTimeClock.waitFor("the network", 20000, () -> !ShadowDialog.getLatestDialog().isShowing());
        optimize.findViewById(R.id.btn_network_speed).performClick();
        RealTimeClock.waitFor("the score", 30000, () -> "100".equals(((TextView) optimize.findViewById(R.id.tv_result)).getText().toString()));
        TestSupport.showScreen("27-optimize", optimize);
    }

    /** The Wi-Fi tools of the tool tab; they time their steps in real time. */
    private static void toolScreens(MainActivity main) throws Exception {
        // Real time stays on from here to the end of this method, and that includes
        // optimizeScreens.
        RealTimeClock.realTime = true;
        WifiManager wifi = (WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // The connection gets a link speed of 72 and a loopback address, giving the tools
        // connection data to read.
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.5"));
        shadowOf(wifi).setConnectionInfo(info);
        toolRow(main, R.id.rl_wifi_safe_check);
        Activity check = TestSupport.follow(main, SafeCheckActivity.class);
        RealTimeClock.waitFor("the security check", 40000, () -> check.findViewById(R.id.icon_result).isShown());
        TestSupport.showScreen("20-security-check", check);

        toolRow(main, R.id.rl_wifi_problem);
        Activity scan = TestSupport.follow(main, ScanWifiActivity.class);
        // The scan counts as done when it starts the next screen; peek leaves that start in place,
        // so follow still gets SuspiciousWifiActivity.
        RealTimeClock.waitFor("the Wi-Fi scan", 40000, () -> shadowOf(scan).peekNextStartedActivity() != null);
        TestSupport.showScreen("21-wifi-scan", scan);
        TestSupport.showScreen("22-suspicious-wifi", TestSupport.follow(scan, SuspiciousWifiActivity.class));

        toolRow(main, R.id.btn_wifi_report);
        Activity report = TestSupport.follow(main, WifiReportActivity.class);
        // The report counts as finished when its retry button becomes enabled.
        RealTimeClock.waitFor("the report", 80000, () -> report.findViewById(R.id.btn_retry).isEnabled());
        TestSupport.showScreen("23-wifi-report", report);

        toolRow(main, R.id.rl_wifi_speed_check);
        Activity speed = TestSupport.follow(main, WifiSpeedActivity.class);
        // For the speed test, the wait dialog must close before start is tapped, and the test
        // counts as over when start is enabled again.
        RealTimeClock.waitFor("the wait dialog", 20000, () -> !ShadowDialog.getLatestDialog().isShowing());
        speed.findViewById(R.id.button_start).performClick();
        RealTimeClock.waitFor("the speed test", 60000, () -> speed.findViewById(R.id.button_start).isEnabled());
        TestSupport.showScreen("24-speed-test", speed);

        // With Wi-Fi off, the police row opens WifiDisableActivity; its enable button leads on to
        // PoliceActivity once the next started activity is seen.
        wifi.setWifiEnabled(false);
        toolRow(main, R.id.rl_wifi_police);
        Activity off = TestSupport.follow(main, WifiDisableActivity.class);
        TestSupport.showScreen("25-wifi-off", off);
        off.findViewById(R.id.enable_wifi_btn).performClick();
        RealTimeClock.waitFor("Wi-Fi on", 30000, () -> shadowOf(off).peekNextStartedActivity() != null);
        Activity police = TestSupport.follow(off, PoliceActivity.class);
        // Clicks the first police row through the ListView shadow.
        shadowOf((ListView) police.findViewById(R.id.lv_police_wifi)).performItemClick(0);
        TestSupport.waitFor("the mark", () -> true);
        TestSupport.showScreen("26-police", police);

        main.findViewById(R.id.iv_more_icon).performClick();
        TestSupport.waitFor("the popup", () -> true);
        // The more popup's shop_add text is printed, and the popup is dismissed before the
        // optimize screens.
        System.out.println("  tool tab's more popup: " + ((TextView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.shop_add)).getText());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        optimizeScreens(main);
        RealTimeClock.realTime = false;
    }

    /**
     * The merchant area, through the merchant tab: the app opened again, logged out (settings) if
     * need be, log in as a merchant on the tab, add the group, see its screens, add a shop from the list's header and follow its page.
     */
    private static void merchant(MainActivity first) throws Exception {
        // Adds a merchant account, with its mid set to 1, to the server's users before the app is
        // reopened.
        StubServer.start().users.add("13900000000", "secret1").mid = 1;
        Intent launcher = first.getPackageManager().getLaunchIntentForPackage(first.getPackageName());
        // The app is reopened by building SplashActivity with the launcher intent, and the
        // MainActivity it leads to replaces first.
        MainActivity main = TestSupport.follow(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get(), MainActivity.class);
        // The logged-in state carries over from accountScreens, so it is cleared through settings
        // first, leaving main logged out for the merchant tab.
        if (ToastUtil.isLoggedIn()) {
            toolRow(main, R.id.rl_tool_setting);
            SystemSettingsActivity settings = TestSupport.follow(main, SystemSettingsActivity.class);
            settings.findViewById(R.id.login_text).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            main = TestSupport.follow(settings, MainActivity.class);
        }
        merchantTab(main);
    }

    private static void merchantTab(MainActivity main) throws Exception {
        main.findViewById(R.id.rb_security).performClick();
        // The logged-out tab is recognized by login_prompt_title, and the wait polls until that
        // view exists.
        TestSupport.waitFor("the merchant tab", () -> main.findViewById(R.id.login_prompt_title) != null);
        TestSupport.showScreen("50-merchant-tab-logged-out", main);
        main.findViewById(R.id.login_prompt_title).performClick();
        // The login is started for a result: the for-result record keeps the intent for later, and
        // getNextStartedActivity drops the same start from the plain list so that a later follow
        // does not pick up this login again.
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        // The login screen is built straight from the recorded intent instead of being followed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13900000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor("the login", login::isFinishing);
        // The login's result code and intent are passed back through backTo; the tab then turns
        // into the merchant view with group_option_title.
        backTo(main, toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        TestSupport.waitFor("the merchant's tab", () -> main.findViewById(R.id.group_option_title).isShown());
        TestSupport.showScreen("51-merchant-tab", main);

        main.findViewById(R.id.group_option_title).performClick();
        Activity addGroup = TestSupport.follow(main, AddGroupInfoActivity.class);
        ((EditText) addGroup.findViewById(R.id.promot_name_eitext)).setText("Harbour Group");
        pickFirst(addGroup, R.id.promote_group_name);
        pickFirst(addGroup, R.id.promote_category_name);
        TestSupport.showScreen("52-add-group", addGroup);
        addGroup.findViewById(R.id.promot_submit).performClick();
        TestSupport.waitFor("the group", addGroup::isFinishing);
        // Back on main with no result, main only pauses and resumes, and the group panel then
        // shows.
        backTo(main, null, 0, null);
        TestSupport.waitFor("the group panel", () -> main.findViewById(R.id.group_info_layout).isShown());
        // edit_info, belong_group_btn and auth_subordinate are each tapped on main, and follow
        // takes the screen each one starts; those screens are left open.
        main.findViewById(R.id.edit_info).performClick();
        TestSupport.showScreen("53-change-group", TestSupport.follow(main, ChangeGroupInfoActivity.class));
        main.findViewById(R.id.belong_group_btn).performClick();
        TestSupport.showScreen("54-select-belong-group", TestSupport.follow(main, SelectBelongGroupActivity.class));
        main.findViewById(R.id.auth_subordinate).performClick();
        TestSupport.showScreen("55-subordinates", TestSupport.follow(main, SubordinateActivity.class));

        // login_prompt_title is tapped again, and this time it leads to AddShopActivity.
        main.findViewById(R.id.login_prompt_title).performClick();
        Activity form = TestSupport.follow(main, AddShopActivity.class);
        ((EditText) form.findViewById(R.id.shopManage_name)).setText("Cafe");
        pickFirst(form, R.id.shopManage_add_category);
        TestSupport.showScreen("56-add-shop", form);
        form.findViewById(R.id.shopManage_submit).performClick();
        // Submitting the shop form opens ShopManagerActivity from the form; its remove button
        // showing marks the page as loaded.
        Activity page = TestSupport.follow(form, ShopManagerActivity.class);
        TestSupport.waitFor("the shop page", () -> page.findViewById(R.id.remove).isShown());
        TestSupport.showScreen("57-shop-page", page);
        page.findViewById(R.id.shop_detail).performClick();
        Activity detail = TestSupport.follow(page, ShopDetailActivity.class);
        TestSupport.showScreen("58-shop-detail", detail);
        detail.findViewById(R.id.s_shop_loaction).performClick();
        Activity location = TestSupport.follow(detail, LocationActivity.class);
        TestSupport.waitFor("the address", () -> ((TextView) location.findViewById(R.id.add_location_edittext_address)).length() > 0);
        TestSupport.showScreen("59-location", location);
        // location and detail are finished by hand before manage_ap is tapped on the page.
        location.finish();
        detail.finish();
        page.findViewById(R.id.manage_ap).performClick();
        Activity manage = TestSupport.follow(page, ManageBoundApActivity.class);
        TestSupport.waitFor("the bound access points", () -> ((TextView) manage.findViewById(R.id.tv_store_binding_ap)).length() > 0);
        TestSupport.showScreen("60-manage-bound-ap", manage);
        manage.findViewById(R.id.ll_center_store).performClick();
        Activity bind = TestSupport.follow(manage, BindApActivity.class);
        ExpandableListView aps = (ExpandableListView) bind.findViewById(R.id.apList);
        // Waits for exactly three groups in the expandable list, then opens the third one, at
        // index 2.
        TestSupport.waitFor("the access points", () -> aps.getCount() == 3);
        aps.expandGroup(2);
        TestSupport.waitFor("the row to open", () -> true);
        TestSupport.showScreen("61-bind-ap", bind);
        // Back on main without a result, the shop list grid shows.
        backTo(main, null, 0, null);
        TestSupport.waitFor("the shop in the list", () -> main.findViewById(R.id.gridview_shop_list).isShown());
        TestSupport.showScreen("62-merchant-tab-with-shop", main);
    }

    /** Back on the main screen from another: its result, if any, then the main screen resumes. */
    private static void backTo(MainActivity main, Intent started, int resultCode, Intent result) {
        // Pause, optional result, then resume: the order Android uses, where onActivityResult
        // arrives while the activity is paused and before it resumes.
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        if (started != null) {
            shadowOf(main).receiveResult(started, resultCode, result);
        }
        instrumentation.callActivityOnResume(main);
    }

    // Taps the opener, waits for the latest dialog's list to have rows, then clicks the first row
    // at position 0.
    private static void pickFirst(Activity activity, int opener) {
        activity.findViewById(opener).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        TestSupport.waitFor("the list", () -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
    }
}
