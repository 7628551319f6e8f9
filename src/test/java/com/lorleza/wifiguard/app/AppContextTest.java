/*
 * Checks the application object in two ways. First, a simulated network location fix, resolved
 * through the geocoder shadow, should end up as longitude, latitude, radius and address in
 * preferences. Second, an activity that started AddShopActivity should no longer be held in
 * AppContext's "activities" list once it is destroyed. That list is read by reflection.
 */
package com.lorleza.wifiguard.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.search.geocode.GeoCoder;
import com.lorleza.wifiguard.TestSupport;
import com.lorleza.wifiguard.activity.AddShopActivity;
import com.lorleza.wifiguard.util.PrefsUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void locationFixEndsInPreferences() {
        Context app = RuntimeEnvironment.getApplication();
        // AppContext.getInstance must be the very application object Robolectric created.
        assertSame(app, AppContext.getInstance());

        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.2304);
        location.setLongitude(121.4737);
        location.setAccuracy(35f);
        location.setTime(System.currentTimeMillis());
        // The reverse lookup is made to return the single TestSupport.keyuanRoad address, which
        // the last assertion expects in "bdaddress".
        shadowOf(GeoCoder.androidGeocoder()).setFromLocation(new ArrayList<Address>(Collections.singletonList(TestSupport.keyuanRoad())));
        // The fix is delivered through the LocationManager shadow rather than a real provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // the next periodic fix (one a minute, as AppContext asks)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));

        assertEquals(121.4737, PrefsUtils.getDouble(app, "bdlongitude"), 1e-9);
        assertEquals(31.2304, PrefsUtils.getDouble(app, "bdlatitude"), 1e-9);
        // The radius is read directly from the preferences file named after the package; the
        // default 0 makes a missing key fail.
        assertEquals(35f, app.getSharedPreferences(app.getPackageName(), 0).getFloat("bdradius", 0), 0);
        assertEquals("8 Keyuan Road, Nanshan, Shenzhen", PrefsUtils.getString(app, "bdaddress", null));
    }

    /** A screen that opened the add-shop screen, here twice, is let go once it is destroyed. */
    @Test
    public void destroyedActivityIsNotKept() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // The screen starts AddShopActivity twice, so the check covers a caller added more than
        // once; contains fails if any entry is left.
        AddShopActivity.start2(controller.get());
        AddShopActivity.start2(controller.get());
        controller.pause().stop().destroy();
        Field activities = AppContext.class.getDeclaredField("activities");
        // getDeclaredField with setAccessible reads the field whatever its access modifier.
        activities.setAccessible(true);
        assertFalse(((List<?>) activities.get(AppContext.getInstance())).contains(controller.get()));
    }
}
