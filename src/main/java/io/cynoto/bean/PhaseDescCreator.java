package io.cynoto.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PhaseDesc.
 */
final class PhaseDescCreator implements Parcelable.Creator {

	@Override
	public PhaseDesc createFromParcel(Parcel in) {
		return parseFromParcel(in);
	}

	@Override
	public PhaseDesc[] newArray(int size) {
		return createArray(size);
	}
	
	/**
	 * Fields are read in the order desc, score, completeTime, days, giftType, progress, time, status.
	 * The order must match how PhaseDesc writes them, or values land in the wrong fields.
	 */
	public PhaseDesc parseFromParcel(Parcel in){
		PhaseDesc phaseDesc = new PhaseDesc();
		phaseDesc.setDesc(in.readString());
		phaseDesc.setScore(in.readInt());
		phaseDesc.setCompleteTime(in.readString());
		phaseDesc.setDays(in.readInt());
		phaseDesc.setGiftType(in.readInt());
		phaseDesc.setProgress(in.readInt());
		phaseDesc.setTime(in.readInt());
		phaseDesc.setStatus(in.readInt());
		return phaseDesc;
	}
	
	public PhaseDesc[] createArray(int size){
		return new PhaseDesc[size];
	}
}
