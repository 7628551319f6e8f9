/*
 * Parcelable creator for WifiVo: createFromParcel passes the parcel to WifiVo's parcel
 * constructor, and newArray gives an array of nulls of the asked size.
 */
package com.lorleza.wifi.sdk.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a WifiVo from a parcel. */
final class WifiVoCreator implements Parcelable.Creator<WifiVo> {

    @Override
    public WifiVo createFromParcel(Parcel in) {
        return new WifiVo(in);
    }

    @Override
    public WifiVo[] newArray(int size) {
        return new WifiVo[size];
    }
}
