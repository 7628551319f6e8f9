/*
 * Checks the police-report screen and the Wi-Fi-off screen that leads to it. The report list
 * orders nearby networks by signal strength; marking a row enables the call button, which opens
 * the dialer. Unmarking disables it again. The Wi-Fi-off screen turns Wi-Fi on and then opens the
 * tool named in its extra.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoliceActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        // Levels -60, -40 and -85 give the strongest-first order Free, Home, Far.
        TestSupport.wifiConnected(
                TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -60),
                TestSupport.network("Free", "a0:00:00:00:00:02", "[ESS]", -40),
                TestSupport.network("Far", "a0:00:00:00:00:03", "[ESS]", -85));
    }

    /** Strongest first; a marked network lets the call button open the dialer with the police number. */
    @Test
    public void markedNetworkCanBeReportedByPhone() {
        PoliceActivity police = Robolectric.buildActivity(PoliceActivity.class).setup().get();
        ListView list = (ListView) police.findViewById(R.id.lv_police_wifi);
        String order = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with no recycled view, only to read its SSID title.
            order += ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.ssid_title)).getText() + " ";
        }
        assertEquals("Free Home Far ", order);
        // With no row marked, the call button is disabled.
        assertFalse(police.callButton.isEnabled());
        shadowOf(list).performItemClick(0);
        assertTrue(police.callButton.isEnabled());
        police.callButton.performClick();
        Intent dial = shadowOf(police).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
        // Clicking the same row again unmarks it and disables the button.
        shadowOf(list).performItemClick(0);
        assertFalse(police.callButton.isEnabled());
    }

    /** With Wi-Fi off a tool asks to turn it on, then opens. */
    @Test
    public void wifiOffScreenTurnsWifiOnThenOpensTheTool() {
        WifiManager wifi = (WifiManager) TestSupport.app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        // "wantToDo" names, by class name, the screen to open once Wi-Fi is on.
        Intent intent = new Intent(TestSupport.app(), WifiDisableActivity.class).putExtra("wantToDo", PoliceActivity.class.getName());
        WifiDisableActivity off = Robolectric.buildActivity(WifiDisableActivity.class, intent).setup().get();
        off.findViewById(R.id.enable_wifi_btn).performClick();
        TestSupport.follow(off, PoliceActivity.class);
        assertTrue(wifi.isWifiEnabled());
        // The Wi-Fi-off screen finishes after starting the tool, and Wi-Fi must end up enabled.
        assertTrue(off.isFinishing());
    }
}
