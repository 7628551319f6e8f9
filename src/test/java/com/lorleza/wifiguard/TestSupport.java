/*
 * Static helpers shared by the Robolectric tests. freshServer resets the test server and clears
 * app singletons through reflection, wifiConnected and network shape the shadowed Wi-Fi and
 * connectivity services, waitFor and follow step the main looper and move between activities, and
 * visibleTexts and showScreen report what a screen shows. Tests call freshServer first during
 * setup, then configure the device, then start activities and wait on them. Every wait runs on the
 * test thread and drives the paused main looper itself.
 */
package com.lorleza.wifiguard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.WifiScanResultBuilder;

import server.StubServer;

/** Test helpers: the server stand-in, the device's Wi-Fi, waiting, following screens, pictures. */
public final class TestSupport {
    private TestSupport() {}

    /**
     * The server stand-in, emptied, with lorleza.server pointing at it; app statics that outlive
     * a test (the database connection, the request queues, whose replies to an ended test never
     * finish and would hold back the same URL's later requests) are dropped so each test starts
     * clean.
     */
    public static StubServer freshServer() {
        StubServer server = StubServer.start();
        // reset runs after start, so whichever server start returns begins empty.
        server.reset();
        clearStatic("com.lorleza.wifiguard.database.DatabaseHelper", "instance");
        clearStatic("com.lorleza.wifiguard.database.DatabaseHelper", "database");
        clearStatic("com.lorleza.wifiguard.cmdws.JsonParser", "instance");
        clearStatic("com.lorleza.wifiguard.api.ApiClient", "requestQueue");
        return server;
    }

    private static void clearStatic(String className, String field) {
        try {
            // setAccessible reaches private fields, and passing null as the target sets a static
            // field, dropping the instance the previous test left behind.
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing class or field becomes IllegalStateException, so the test fails during
            // setup rather than later.
            throw new IllegalStateException(e);
        }
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Wi-Fi on, these networks in range, connected to the first, the network up. */
    public static void wifiConnected(ScanResult... networks) throws IOException {
        // At least one network is required because the connection is taken from networks[0];
        // calling with none throws ArrayIndexOutOfBoundsException.
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // The varargs array is copied into an ArrayList before it is handed to the shadow.
        shadowOf(wifi).setScanResults(new ArrayList<ScanResult>(Arrays.asList(networks)));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(networks[0].SSID);
        shadowOf(info).setBSSID(networks[0].BSSID);
        // The connection reports the first network's SSID, BSSID and signal level, so it matches
        // that entry in the scan list.
        shadowOf(info).setRssi(networks[0].level);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(info).setMacAddress("02:00:00:00:00:01");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as connected Wi-Fi, so code that checks connectivity sees the
        // network up and not only the Wi-Fi radio switched on.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static ScanResult network(String ssid, String bssid, String capabilities, int rssi) {
        // The SSID is stored with surrounding quotes, and wifiConnected copies that quoted form
        // into the connection info; rssi becomes the result's level.
        return new WifiScanResultBuilder().setSsid("\"" + ssid + "\"").setBssid(bssid).setCapabilities(capabilities)
                .setRssi(rssi).setFrequency(2437).build();
    }

    /** An address the device's geocoder can give: 8 Keyuan Road, Nanshan, Shenzhen, Guangdong. */
    public static Address keyuanRoad() {
        // Built with the default locale; only the fields set below are filled.
        Address address = new Address(Locale.getDefault());
        address.setAdminArea("Guangdong");
        address.setLocality("Shenzhen");
        address.setSubLocality("Nanshan");
        address.setThoroughfare("Keyuan Road");
        address.setSubThoroughfare("8");
        address.setAddressLine(0, "8 Keyuan Road, Nanshan, Shenzhen");
        return address;
    }

    /** Idles the main looper until the condition holds (real time passes for server replies). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 20-second limit is measured in real time, not on the looper's clock.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            // Runs everything due on the main looper, then sleeps 10 ms so replies from other
            // threads can arrive before the condition is tested again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs work posted by whatever made the condition true, so the caller sees a
        // settled screen; it runs even when the condition held on the first check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one, then builds and shows that one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // A one-slot array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to follow consumes
        // one started activity.
        waitFor(expected.getSimpleName() + " to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        // Compares the started component's class name with the expected class, which is also what
        // makes the unchecked cast below hold.
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("started " + next[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        T activity = (T) Robolectric.buildActivity(expected, next[0]).setup().get();
        // Idles once more so that work posted while the activity was being set up has run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts a user sees on the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        // A hidden view hides its whole subtree, so its children are skipped as well.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                // Each entry pairs the view's class name with its text, for example "TextView:
                // Save", and entries come in depth-first order.
                out.add(v.getClass().getSimpleName() + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's texts and writes it as target/screens/NAME.png. */
    public static void showScreen(String name, Activity activity) throws IOException {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        // A bitmap needs a positive size, so a window that has not been laid out (0 by 0) is drawn
        // into a 1 by 1 bitmap.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory, and mkdirs creates target/screens when it
        // is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("  picture: " + out.getPath());
    }
}
