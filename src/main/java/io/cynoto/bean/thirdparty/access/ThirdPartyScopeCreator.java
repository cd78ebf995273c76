package io.cynoto.bean.thirdparty.access;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for ThirdPartyScope, which writes nothing to the parcel.
 */
final class ThirdPartyScopeCreator implements Parcelable.Creator<ThirdPartyScope> {

	@Override
	public ThirdPartyScope createFromParcel(Parcel in) {
		return new ThirdPartyScope();
	}

	@Override
	public ThirdPartyScope[] newArray(int size) {
		return new ThirdPartyScope[size];
	}
}
