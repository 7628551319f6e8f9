/*
 * Runs WifiReportActivity against a faked Wi-Fi scan and connection, with the RealTimeClock and
 * DeviceTraffic shadows installed. It then checks each result text and icon once the report has
 * finished. The retry button becoming enabled marks the end of all checks, and waits use
 * RealTimeClock.waitFor with limits of 30 and 10 seconds. A second test calls ActionTask directly
 * with a frequency and reads the score from its callback.
 */
package com.lorleza.wifiguard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

import com.lorleza.wifiguard.DeviceTraffic;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.RealTimeClock;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.task.ActionTask;

import java.net.InetAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTimeClock.class, DeviceTraffic.class})
public class WifiReportTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    // Returns the resource id the icon's drawable was created from, so pass and fail icons can be
    // compared by id.
    private static int image(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The seven checks run in turn, each on what the device and the server stand-in give it. */
    @Test
    public void reportFillsAllSevenResults() throws Exception {
        // Three scan results are given: two named "Home", one of them open, plus a neighbour at
        // -80 dBm; the -50 dBm entry is what the signal line shows.
        TestSupport.wifiConnected(
                TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50),
                TestSupport.network("Home", "a0:00:00:00:00:09", "[ESS]", -40),
                TestSupport.network("Next door", "a0:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -80));
        // On a loopback subnet every address answers at once, so the device sweep is quick.
        WifiManager wifi = (WifiManager) TestSupport.app().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.5"));
        // The changed info is set back on the WifiManager shadow so later getConnectionInfo calls
        // return it.
        shadowOf(wifi).setConnectionInfo(info);

        WifiReportActivity report = Robolectric.buildActivity(WifiReportActivity.class).setup().get();
        // The retry button is re-enabled only when the report ends, which makes it the completion
        // signal.
        RealTimeClock.waitFor("the report", 30000, () -> report.retryButton.isEnabled());

        assertEquals(report.getString(R.string.report_done), report.scanStatus.getText().toString());
        assertEquals("Signal -50 dBm", report.signalText.getText().toString());
        assertEquals("WPA/WPA2", report.securityText.getText().toString());
        assertEquals("Channel 6", report.channelText.getText().toString());
        // The measured rate varies, so only a positive integer is required; the text doubles as
        // the failure message.
        assertTrue(report.ipText.getText().toString(), report.ipText.getText().toString().matches("Download [1-9][0-9]* bytes/s"));
        assertEquals(report.getString(R.string.excellent), report.dnsText.getText().toString());
        // Up to 253 other addresses of 127.0.0.0/24 answer the sweep (a probe may time out under load).
        assertTrue(report.gatewayText.getText().toString(), report.gatewayText.getText().toString().matches("2[0-9][0-9] other devices on this network"));
        assertEquals(R.drawable.report_check_pass, image(report.wifiIcon));
        assertEquals(R.drawable.report_check_pass, image(report.securityIcon));
        assertEquals(R.drawable.report_check_pass, image(report.latencyIcon));
        // The internet icon is expected to fail while the wifi, security and latency icons pass.
        assertEquals(R.drawable.report_check_fail, image(report.internetIcon));
        // These four checks have no fixed result here, so only their labels' presence among the
        // visible texts is asserted.
        for (int label : new int[] {R.string.report_label_password, R.string.report_label_dns, R.string.report_label_web,
                R.string.report_label_fake_ap}) {
            assertTrue(TestSupport.visibleTexts(report).contains("TextView: " + report.getString(label)));
        }
    }

    /** The channel check's task given the frequency as a plain argument. */
    @Test
    public void channelScoreCountsOtherNetworksOnTheChannel() throws Exception {
        TestSupport.wifiConnected(TestSupport.network("Home", "a0:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50),
                TestSupport.network("Next door", "a0:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -80));
        Object[] score = new Object[1];
        // 2437 MHz is Wi-Fi channel 6; the callback keeps its second argument as the score.
        new ActionTask((flag, state) -> score[0] = state).execute(2437);
        RealTimeClock.waitFor("the score", 10000, () -> score[0] != null);
        // 90 is compared as a boxed Integer, so the task must report an Integer for equality to
        // hold.
        assertEquals(90, score[0]);
    }
}
