/*
 * Checks the Wi-Fi optimisation screen: with a connected network its speed score runs to the end,
 * and with no active network it closes with an error toast. Time is advanced on the main looper
 * rather than waited out.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.TestSupport;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptimizeWifiTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        // A single connected WPA2 network at -50 dBm.
        TestSupport.wifiConnected(TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50));
    }

    @Test
    public void scoreRunsToTheEnd() {
        OptimizeWifiActivity optimize = Robolectric.buildActivity(OptimizeWifiActivity.class).setup().get();
        // The screen shows a dialog while it starts; the button is clicked only once that dialog
        // has closed.
        TestSupport.waitFor("the network", () -> !ShadowDialog.getLatestDialog().isShowing());
        optimize.findViewById(R.id.btn_network_speed).performClick();
        // Nine seconds of looper time are run at once, so the scoring finishes without real
        // waiting and must end at "100".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("100", optimize.resultText.getText().toString());
    }

    @Test
    public void withoutNetworkItCloses() {
        // A null active network means no connection; the screen must show tv_error and finish.
        shadowOf((ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        OptimizeWifiActivity optimize = Robolectric.buildActivity(OptimizeWifiActivity.class).setup().get();
        TestSupport.waitFor("the screen to close", optimize::isFinishing);
        assertEquals(optimize.getString(R.string.tv_error), ShadowToast.getTextOfLatestToast());
    }
}
