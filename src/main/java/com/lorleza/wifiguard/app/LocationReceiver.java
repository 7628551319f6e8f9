package com.lorleza.wifiguard.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lorleza.wifiguard.util.PrefsUtils;

/**
 * Stores each location fix in shared preferences. Every field is overwritten on each fix, so
 * readers always see the latest values.
 */
final class LocationReceiver implements BDLocationListener {
    //~ Instance fields ********************************************************************************************************

    final AppContext appContext;

    //~ Constructors ***********************************************************************************************************

    LocationReceiver(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        // A null fix is dropped and the previously stored values are kept.
        if (location == null) return;
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        float radius = location.getRadius();

        String citycode = location.getCityCode();
        String addr = location.getAddrStr();

        String province = location.getProvince();
        String city = location.getCity();
        String district = location.getDistrict();
        String street = location.getStreet();
        String streetno = location.getStreetNumber();

		PrefsUtils.putDouble(AppContext.getInstance(), "bdlongitude", longitude);
		PrefsUtils.putDouble(AppContext.getInstance(), "bdlatitude", latitude);
        Context context = AppContext.getInstance();
        // The radius is a float, so it is written straight to the preferences file named after the
        // package, in private mode. apply() writes asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putFloat("bdradius", radius);
        editor.apply();

		// The address strings are passed on as received. Whether a missing value is stored or
		// skipped is up to PrefsUtils.
		PrefsUtils.putString(AppContext.getInstance(), "bdcityid", citycode);
        PrefsUtils.putString(AppContext.getInstance(), "bdaddress", addr);
        PrefsUtils.putString(AppContext.getInstance(), "bdprovince", province);
        PrefsUtils.putString(AppContext.getInstance(), "bdcity", city);
        PrefsUtils.putString(AppContext.getInstance(), "bddistrict", district);
        PrefsUtils.putString(AppContext.getInstance(), "bdstreet", street);
        PrefsUtils.putString(AppContext.getInstance(), "bdstreetnumber", streetno);

    }
}
