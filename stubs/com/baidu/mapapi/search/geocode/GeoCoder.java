package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu search SDK's geocoder: a reverse geocode asks Android's Geocoder on a
 * worker thread and answers the listener on the main thread (RESULT_NOT_FOUND when it knows no
 * address there). All lookups go to one Geocoder, which androidGeocoder() gives to a run or test
 * that sets the device's addresses. See README.md.
 */
public class GeoCoder {
	private static Geocoder geocoder;

	private OnGetGeoCoderResultListener listener;
	private final Handler main = new Handler(Looper.getMainLooper());

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Frees the search: the listener hears no more answers. */
	public void destroy() {
		listener = null;
	}

	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ReverseGeoCodeResult result = lookUp(option);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onGetReverseGeoCodeResult(result);
						}
					}
				});
			}
		}).start();
		return true;
	}

	/** The device's geocoder that answers every lookup. */
	public static synchronized Geocoder androidGeocoder() {
		if (geocoder == null) {
			geocoder = new Geocoder(SDKInitializer.getContext(), Locale.getDefault());
		}
		return geocoder;
	}

	private static ReverseGeoCodeResult lookUp(ReverseGeoCodeOption option) {
		ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		try {
			List<Address> found = androidGeocoder().getFromLocation(option.location.latitude, option.location.longitude, 1);
			if (found != null && !found.isEmpty()) {
				Address address = found.get(0);
				result.detail.province = address.getAdminArea();
				result.detail.city = address.getLocality();
				result.detail.district = address.getSubLocality();
				result.detail.street = address.getThoroughfare();
				result.detail.streetNumber = address.getSubThoroughfare();
				result.address = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
				result.error = SearchResult.ERRORNO.NO_ERROR;
			}
		} catch (IOException e) {
			// No address: RESULT_NOT_FOUND.
		}
		return result;
	}
}
