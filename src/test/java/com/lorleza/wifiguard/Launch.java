package com.lorleza.wifiguard;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.lorleza.wifi.sdk.activity.WifiManagerActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, from the manifest's MAIN/LAUNCHER activity, with the server
 * stand-in running and the device given Wi-Fi networks and a location; follows it to the main
 * screen and through what a user reaches from there, printing each screen's texts and writing
 * its picture under target/screens/. Surefire's default includes skip it; run it with
 *   mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        TestSupport.freshServer();
        System.out.println("Server stand-in: " + System.getProperty("lorleza.server"));
        TestSupport.wifiConnected(
                TestSupport.network("Cafe-Guest", "a0:00:00:00:00:01", "[ESS]", -48),
                TestSupport.network("HomeNet", "a0:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -60),
                TestSupport.network("Office", "a0:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -75));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) TestSupport.app().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);

        Intent launcher = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        TestSupport.showScreen("01-splash", splash);

        MainActivity main = TestSupport.follow(splash, MainActivity.class);
        TestSupport.showScreen("02-main", main);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_navigation);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            TestSupport.waitFor("tab " + i, () -> true);
            TestSupport.showScreen("02-main-tab" + i, main);
        }
        sdkWifiList(main);
    }

    /** The Wi-Fi SDK's list, opened as WifiManagerActivity.launch opens it; its plugin note closed. */
    private static void sdkWifiList(MainActivity main) throws Exception {
        WifiManagerActivity.launch(main);
        WifiManagerActivity list = TestSupport.follow(main, WifiManagerActivity.class);
        TestSupport.waitFor("the Wi-Fi list", () -> list.findViewById(com.lorleza.wifi.sdk.R.id.listview_wifi).isShown());
        ShadowDialog.getLatestDialog().findViewById(com.lorleza.wifi.sdk.R.id.btn_positive).performClick();
        TestSupport.showScreen("10-sdk-wifi-list", list);
    }
}
