/*
 * Carries one access point between screens as a Parcelable. writeToParcel writes eight strings and
 * then six ints, and the Parcel constructor reads them back in exactly that order, so a new field
 * must go in at the same position in both. The MIN_VALUE defaults pass through a parcel like any
 * other value.
 */
package com.lorleza.wifiguard.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One access point (BSSID) of an SSID group on the bind screen. security: 0 open, 1 WEP, 2 PSK,
 * 3 EAP (as ConnectionManager.getSecurityType). bindState: 1 bound to this shop, 2 bound to
 * another, -1 or MIN_VALUE unbound. channelId is the server's AP id; speed 0 low, 1 high.
 */
public final class ApChannel implements Parcelable {
	public String ssid;
	public String bssid;
	public String account;
	public String password;
	public String portalUrl;
	public String remark;
	public String description;
	public String tag;
	public int security;
	public int bindState = Integer.MIN_VALUE;
	public int channelId = Integer.MIN_VALUE;
	public int level;
	public int frequency;
	public int speed = Integer.MIN_VALUE;

	/**
	 * Android finds this static field by the name CREATOR when unparcelling, so it must keep that
	 * name.
	 */
	public static final Parcelable.Creator<ApChannel> CREATOR = new ApChannelCreator();

	public ApChannel() {
	}

	/**
	 * Package-private, for ApChannelCreator in the same package.
	 */
	ApChannel(Parcel in) {
		ssid = in.readString();
		bssid = in.readString();
		account = in.readString();
		password = in.readString();
		portalUrl = in.readString();
		remark = in.readString();
		description = in.readString();
		tag = in.readString();
		security = in.readInt();
		bindState = in.readInt();
		channelId = in.readInt();
		level = in.readInt();
		frequency = in.readInt();
		speed = in.readInt();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ssid);
		dest.writeString(bssid);
		dest.writeString(account);
		dest.writeString(password);
		dest.writeString(portalUrl);
		dest.writeString(remark);
		dest.writeString(description);
		dest.writeString(tag);
		dest.writeInt(security);
		dest.writeInt(bindState);
		dest.writeInt(channelId);
		dest.writeInt(level);
		dest.writeInt(frequency);
		dest.writeInt(speed);
	}
}
