package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.geocode.GeoCoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client. It hands on to Android: the fix is the last known
 * location of LocationManager (network first, GPS when the option opens it) and the address comes
 * from the Geocoder the geocoder stand-in asks, GeoCoder.androidGeocoder(). Fixes reach the
 * listeners on the main thread, one per request and then one every scan span while started. No
 * fix is delivered while the device has none.
 */
public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable periodicFix = new Runnable() {
		@Override
		public void run() {
			deliverFix();
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			if (option.scanSpan >= 1000) {
				handler.postDelayed(periodicFix, option.scanSpan);
			}
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(periodicFix);
	}

	/** Asks for one fix now; it is delivered on the main thread. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				deliverFix();
			}
		});
		return 0;
	}

	private void deliverFix() {
		BDLocation fix = readFix();
		if (fix == null) {
			return;
		}
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(fix);
		}
	}

	private BDLocation readFix() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		try {
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location == null && option.openGps) {
				location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		} catch (SecurityException e) {
			return null;
		}
		if (location == null) {
			return null;
		}
		BDLocation fix = new BDLocation();
		fix.longitude = location.getLongitude();
		fix.latitude = location.getLatitude();
		fix.radius = location.getAccuracy();
		if (option.isNeedAddress && Geocoder.isPresent()) {
			try {
				List<Address> found = GeoCoder.androidGeocoder().getFromLocation(fix.latitude, fix.longitude, 1);
				if (found != null && !found.isEmpty()) {
					Address address = found.get(0);
					fix.province = address.getAdminArea();
					fix.city = address.getLocality();
					fix.district = address.getSubLocality();
					fix.street = address.getThoroughfare();
					fix.streetNumber = address.getSubThoroughfare();
					fix.cityCode = address.getPostalCode();
					fix.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
				}
			} catch (IOException e) {
				// The fix goes on without its address.
			}
		}
		return fix;
	}
}
