/*
 * Shop record read from shop/ownership with Gson and passed between screens as a Parcelable;
 * writeToParcel and the Parcel constructor write and read the same fields in the same order.
 */
package com.lorleza.wifiguard.cmdws;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorleza.wifiguard.sd.SD;

import java.util.ArrayList;

/**
 * One shop of the owner, as shop/ownership lists it, with the access points bound to it.
 * Travels between the shop screens as the "myShop" extra.
 */
public final class ShopInfo implements Parcelable, SD {
	public int id;
	public String name;
	public String imageUrl;
	public String address;
	public String contact;
	public String phone;
	public double longitude;
	public double latitude;
	public int sceneId;
	/**
	 * Kept apart from aps; the Parcel carries both, so apCount need not equal aps.size().
	 */
	public int apCount;
	public ArrayList<BoundAp> aps = new ArrayList<BoundAp>();

	public static final Parcelable.Creator<ShopInfo> CREATOR = new ShopInfoCreator();

	public ShopInfo() {
	}

	/**
	 * Reads must follow writeToParcel's order exactly, so a change to one must be made to the
	 * other as well.
	 */
	ShopInfo(Parcel in) {
		id = in.readInt();
		name = in.readString();
		imageUrl = in.readString();
		address = in.readString();
		contact = in.readString();
		phone = in.readString();
		longitude = in.readDouble();
		latitude = in.readDouble();
		sceneId = in.readInt();
		apCount = in.readInt();
		// Example: two APs arrive as the int 2, then id, ssid, password and place for each, eight
		// values in all.
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			BoundAp ap = new BoundAp();
			ap.id = in.readInt();
			ap.ssid = in.readString();
			ap.password = in.readString();
			ap.place = in.readString();
			aps.add(ap);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(imageUrl);
		dest.writeString(address);
		dest.writeString(contact);
		dest.writeString(phone);
		dest.writeDouble(longitude);
		dest.writeDouble(latitude);
		dest.writeInt(sceneId);
		dest.writeInt(apCount);
		// aps must not be null here since its size is read; it starts as an empty list.
		dest.writeInt(aps.size());
		for (BoundAp ap : aps) {
			dest.writeInt(ap.id);
			dest.writeString(ap.ssid);
			dest.writeString(ap.password);
			dest.writeString(ap.place);
		}
	}
}
