/*
 * Lets Android rebuild ApChannel objects from parcels; newArray returns an array of the given size
 * with every slot null.
 */
package com.lorleza.wifiguard.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for ApChannel that delegates to its Parcel constructor.
 */
final class ApChannelCreator implements Parcelable.Creator<ApChannel> {
	public ApChannel createFromParcel(Parcel in) {
		return new ApChannel(in);
	}

	public ApChannel[] newArray(int size) {
		return new ApChannel[size];
	}
}
