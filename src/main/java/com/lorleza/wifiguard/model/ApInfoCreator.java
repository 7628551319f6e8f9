/*
 * Lets Parcel rebuild ApInfo objects and arrays; ApInfo.CREATOR is an instance of it.
 */
package com.lorleza.wifiguard.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ApInfoCreator implements Parcelable.Creator<ApInfo> {
	public ApInfo createFromParcel(Parcel in) {
		return new ApInfo(in);
	}

	public ApInfo[] newArray(int size) {
		return new ApInfo[size];
	}
}
