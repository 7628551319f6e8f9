/*
 * Runs the suspicious-Wi-Fi scan under RealTimeClock, waiting up to 40 seconds each time. A first
 * scan finds two open networks and opens their list. That list orders networks by signal strength
 * and marks the open ones. Returning from the list with only a secured network left must trigger a
 * second scan that reports none.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.RealTimeClock;
import com.lorleza.wifiguard.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeClock.class)
public class ScanWifiTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    /**
     * Reads a TextView's text from an activity; the overload below does the same for a list row.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Open networks are counted and marked; after "scan again" with none left, the scan says so. */
    @Test
    public void openNetworksAreListedAsSuspicious() throws Exception {
        // Only the two networks with "[ESS]" alone are open and count as suspicious.
        TestSupport.wifiConnected(
                TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50),
                TestSupport.network("Free", "a0:00:00:00:00:02", "[ESS]", -70),
                TestSupport.network("Airport", "a0:00:00:00:00:03", "[ESS]", -40));
        ScanWifiActivity scan = Robolectric.buildActivity(ScanWifiActivity.class).setup().get();
        // The scan opens the list on its own once it ends; waiting for a started activity waits
        // for the end of the scan.
        RealTimeClock.waitFor("the scan", 40000, () -> shadowOf(scan).peekNextStartedActivity() != null);
        SuspiciousWifiActivity list = TestSupport.follow(scan, SuspiciousWifiActivity.class);
        assertEquals("2", text(list, R.id.count_text));
        // The scan screen's detail text must also report 2.
        assertEquals(scan.getString(R.string.hint_scan_found, 2), text(scan, R.id.textDetails));
        ListView rows = (ListView) list.findViewById(R.id.list_wifi);
        String marked = "";
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            android.view.View row = rows.getAdapter().getView(i, null, rows);
            // A "!" is added for each row whose security marker is visible.
            marked += text(row, R.id.wifi_item_ssid) + (row.findViewById(R.id.wifi_item_security).getVisibility() == android.view.View.VISIBLE ? "!" : "") + " ";
        }
        // Airport at -40, Home at -50 and Free at -70 give the strongest-first order; only the two
        // open ones are marked.
        assertEquals("Airport! Home Free! ", marked);

        // Only the secured network is left for the rescan.
        TestSupport.wifiConnected(TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50));
        list.findViewById(R.id.close_button).performClick();
        // The list's result is delivered to the scan screen by hand; the scan screen is expected
        // to scan again on receiving it.
        shadowOf(scan).receiveResult(new Intent(scan, SuspiciousWifiActivity.class), Activity.RESULT_OK, new Intent());
        RealTimeClock.waitFor("the second scan", 40000, () -> text(scan, R.id.textDetails).equals(scan.getString(R.string.hint_scan_none)));
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
