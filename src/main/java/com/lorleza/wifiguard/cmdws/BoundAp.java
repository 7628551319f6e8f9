/*
 * Gson fields of one bound AP; ShopInfo writes these four fields to a Parcel in this order and
 * reads them back in it.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

/**
 * One access point bound to a shop, as shop/ownership lists it: its server id, SSID, password
 * and place (the alias shown for it).
 */
public final class BoundAp implements SD {
	public int id;
	public String ssid;
	public String password;
	public String place;
}
