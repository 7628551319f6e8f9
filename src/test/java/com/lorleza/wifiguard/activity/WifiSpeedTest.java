/*
 * Starts a speed test on WifiSpeedActivity with one connected network. It waits in real time for
 * the download count to appear, then for the start button to re-enable after the upload phase. It
 * checks that the download total is positive and matches the shown count, that the upload count
 * reads "0", and that the button then offers a restart.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorleza.wifiguard.DeviceTraffic;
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
@Config(shadows = {RealTimeClock.class, DeviceTraffic.class})
public class WifiSpeedTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    /** The download from the server stand-in gives a rate; the upload phase then measures what is sent. */
    @Test
    public void speedTestMeasuresTheDownload() throws Exception {
        TestSupport.wifiConnected(TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50));
        WifiSpeedActivity speed = Robolectric.buildActivity(WifiSpeedActivity.class).setup().get();
        speed.startButton.performClick();
        // The download count becoming visible is what marks the end of the download phase; the
        // limit is 30 seconds.
        RealTimeClock.waitFor("the download phase", 30000, () -> speed.rxCountText.getVisibility() == View.VISIBLE);
        assertTrue(String.valueOf(speed.rxTotal), speed.rxTotal > 0);
        // The shown count is the raw rxTotal as a decimal string, with no unit or formatting.
        assertEquals(String.valueOf(speed.rxTotal), speed.rxCountText.getText().toString());
        // The start button is re-enabled only when both phases are over.
        RealTimeClock.waitFor("the upload phase", 30000, () -> speed.startButton.isEnabled());
        // The upload count is expected to stay at "0".
        assertEquals("0", speed.txCountText.getText().toString());
        assertEquals(speed.getString(R.string.speed_test_restart), speed.startButton.getText().toString());
    }
}
