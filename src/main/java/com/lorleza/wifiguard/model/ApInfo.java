/*
 * Holds one access point's readings and carries them between components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so any field
 * that is added, removed or reordered must change in both places, or every later value shifts.
 * When built with the no-argument constructor, rssi, channel and speed start at Integer.MIN_VALUE
 * rather than 0.
 */
package com.lorleza.wifiguard.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApInfo implements Parcelable {
	public String ssid;
	public String bssid;

	public ApChannel[] items;

	public String key;
	public int type;
	public int count;

	public int rssi = Integer.MIN_VALUE;
	public boolean enabled;
	public int signal;
	public int channel = Integer.MIN_VALUE;
	public int speed = Integer.MIN_VALUE;

	public ApInfo() {
	}

	public static final Parcelable.Creator<ApInfo> CREATOR = new ApInfoCreator();

	public ApInfo(Parcel in) {
		ssid = in.readString();
		bssid = in.readString();
		// readArray returns an Object[], so the elements are copied into a typed array
		Object[] array = in.readArray(ApChannel.class.getClassLoader());
		// A null array written by writeArray reads back as null and stays null here.
		items = array == null ? null : Arrays.copyOf(array, array.length, ApChannel[].class);
		key = in.readString();
		type = in.readInt();
		rssi = in.readInt();

		// The boolean travels as an int: 1 for true and 0 for false, matching writeToParcel.
		enabled = (in.readInt() == 1);
		signal = in.readInt();
		channel = in.readInt();
		count = in.readInt();
		speed = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ssid);
		dest.writeString(bssid);
		dest.writeArray(items);
		dest.writeString(key);
		dest.writeInt(type);
		dest.writeInt(rssi);

		dest.writeInt(enabled ? 1 : 0);
		dest.writeInt(signal);
		dest.writeInt(channel);
		dest.writeInt(count);
		dest.writeInt(speed);
	}
}
