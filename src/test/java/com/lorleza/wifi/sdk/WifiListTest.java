package com.lorleza.wifi.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorleza.wifi.sdk.activity.WifiManagerActivity;
import com.lorleza.wifiguard.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiListTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.wifiConnected(
                TestSupport.network("Cafe-Guest", "a0:00:00:00:00:01", "[ESS]", -48),
                TestSupport.network("HomeNet", "a0:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -60),
                TestSupport.network("Office", "a0:00:00:00:00:03", "[WPA2-PSK-CCMP][ESS]", -75));
    }

    @Test
    public void listShowsNetworks() throws Exception {
        WifiManagerActivity activity = Robolectric.buildActivity(WifiManagerActivity.class).setup().get();
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        for (String t : TestSupport.visibleTexts(activity)) System.out.println("TXT " + t);
    }
}
