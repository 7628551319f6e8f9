/*
 * Lets Android's Parcelable machinery rebuild ShopInfo objects; newArray gives an array of the
 * requested size whose slots all start null.
 */
package com.lorleza.wifiguard.cmdws;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ShopInfo from a Parcel through its Parcel constructor.
 */
final class ShopInfoCreator implements Parcelable.Creator<ShopInfo> {
    public final ShopInfo createFromParcel(Parcel parcel) {
        return new ShopInfo(parcel);
    }

    public final ShopInfo[] newArray(int size) {
        return new ShopInfo[size];
    }
}
