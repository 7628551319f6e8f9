package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's reverse-geocode result: an address and its parts. See README.md. */
public class ReverseGeoCodeResult extends SearchResult {
	/** The parts of the address. */
	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
		public String street;
		public String streetNumber;
	}

	String address;
	LatLng location;
	final AddressComponent detail = new AddressComponent();

	public String getAddress() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return detail;
	}

	public LatLng getLocation() {
		return location;
	}
}
