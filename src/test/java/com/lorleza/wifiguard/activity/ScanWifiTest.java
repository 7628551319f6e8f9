package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
public class ScanWifiTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void openNetworksAreListedAsSuspicious() throws Exception {
        TestSupport.wifiConnected(
                TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50),
                TestSupport.network("Free", "a0:00:00:00:00:02", "[ESS]", -70),
                TestSupport.network("Airport", "a0:00:00:00:00:03", "[ESS]", -40));
        ScanWifiActivity scan = Robolectric.buildActivity(ScanWifiActivity.class).setup().get();
        SuspiciousWifiActivity list = TestSupport.follow(scan, SuspiciousWifiActivity.class);
        assertEquals("2", ((TextView) list.findViewById(R.id.count_text)).getText().toString());
        TestSupport.showScreen("scan", scan);
        TestSupport.showScreen("sus", list);
    }
}
