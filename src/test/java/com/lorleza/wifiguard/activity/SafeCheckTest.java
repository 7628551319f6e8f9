/*
 * Checks the safety scan: with a twin of the connected network it must report three risks, and
 * without an active network it must close with a toast. The first test runs on RealTimeClock and
 * allows up to 40 seconds for the result image to show.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.RealTimeClock;
import com.lorleza.wifiguard.TestSupport;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SafeCheckTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    /** A twin of the connected network without a password, and the server confirming the network. */
    @Test
    @Config(shadows = RealTimeClock.class)
    public void checkCountsTheRisksItFinds() throws Exception {
        // The twin has the same SSID, a different BSSID, no security and a stronger signal than
        // the connected network.
        TestSupport.wifiConnected(
                TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50),
                TestSupport.network("Home", "a0:00:00:00:00:09", "[ESS]", -40));
        SafeCheckActivity check = Robolectric.buildActivity(SafeCheckActivity.class).setup().get();
        RealTimeClock.waitFor("the result", 40000, () -> check.mImageResult.isShown());
        // The risks found are recorded as their icons, and must be A, B and E in that order, which
        // matches the "_3" result and detail texts.
        assertEquals(Arrays.asList(check.signalIconA, check.signalIconB, check.signalIconE), check.threatIcons);
        assertEquals(check.getString(R.string.safe_check_result_3), check.mTextResult.getText().toString());
        assertEquals(check.getString(R.string.safe_check_detail_3), check.mTextResultDetail.getText().toString());
    }

    @Test
    public void withoutNetworkTheCheckCloses() throws Exception {
        TestSupport.wifiConnected(TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50));
        // A null active network must end the check with network_error_tips before any scan.
        shadowOf((ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SafeCheckActivity check = Robolectric.buildActivity(SafeCheckActivity.class).setup().get();
        TestSupport.waitFor("the check to close", check::isFinishing);
        assertEquals(check.getString(R.string.network_error_tips), ShadowToast.getTextOfLatestToast());
    }
}
