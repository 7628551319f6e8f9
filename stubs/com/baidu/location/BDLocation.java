package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix: a position with its accuracy and, when asked for, its
 * address, filled by LocationClient from Android's LocationManager and Geocoder.
 */
public class BDLocation {
	double longitude;
	double latitude;
	float radius;
	String cityCode;
	String addrStr;
	String province;
	String city;
	String district;
	String street;
	String streetNumber;

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}
}
