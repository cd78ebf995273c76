package io.cynoto.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One phase of a task: its text, reward (score, or days when giftType is 1), progress and state (0 open, 1 done).
 */
public class PhaseDesc implements Parcelable {

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<PhaseDesc> CREATOR = new PhaseDescCreator();

	private String desc;
	private int score;
	private int days;
	private int giftType;
	private int progress;
	private int time;
	private int status;
	private long completeTime;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getGiftType() {
		return giftType;
	}

	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getCompleteTime() {
		return completeTime;
	}

	public void setCompleteTime(String completeTime) {
		this.completeTime = completeTime == null || completeTime.length() == 0 ? 0 : Long.parseLong(completeTime);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(desc);
		dest.writeInt(score);
		dest.writeString(String.valueOf(completeTime));
		dest.writeInt(days);
		dest.writeInt(giftType);
		dest.writeInt(progress);
		dest.writeInt(time);
		dest.writeInt(status);
	}
}
