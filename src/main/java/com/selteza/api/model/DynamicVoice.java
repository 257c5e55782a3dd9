/*
 * Gson-mapped voice clip, holding identifiers, a URL and a duration, plus two client-only flags,
 * selected and played, whose setters notify an optional listener. writeToParcel writes only the
 * three mapped fields, so the flags and listener do not survive a round trip through the Parcel
 * and come back false and null. The DynamicVoiceCreator referenced by CREATOR must read the three
 * fields in the written order.
 */
package com.selteza.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DynamicVoice implements Parcelable {

	@Expose
	@SerializedName("identifiers")
	String identifiers;
	@Expose
	@SerializedName("voiceUrl")
	String voiceUrl;
	@Expose
	@SerializedName("voiceTime")
	int voiceTime;

	// 这两个字仅在客户端使用
	private boolean selected;
	private boolean played;
	/**
	 * Only one listener is held; a new call to setListener replaces the old one, and null stops
	 * notifications.
	 */
	private VoiceStateListener listener;

	public String getIdentifiers() {
		return identifiers;
	}

	public void setIdentifiers(String identifiers) {
		this.identifiers = identifiers;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public int getVoiceTime() {
		return voiceTime;
	}

	public void setVoiceTime(int voiceTime) {
		this.voiceTime = voiceTime;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("identifiers:").append(identifiers);
		sb.append(",voiceUrl:").append(voiceUrl);
		sb.append(",voiceTime:").append(voiceTime);
		return sb.toString();
	}

	public DynamicVoice() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes string, string, int; selected, played and listener are left out.
		dest.writeString(identifiers);
		dest.writeString(voiceUrl);
		dest.writeInt(voiceTime);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		// The listener is called on every set, even when the value has not changed.
		this.selected = selected;
		if (listener != null) {
			listener.onSelectedChanged(this, selected);
		}
	}

	public boolean isPlayed() {
		return played;
	}

	public void setPlayed(boolean played) {
		this.played = played;
		if (listener != null) {
			listener.onPlayedChanged(this, played);
		}
	}

	public void setListener(VoiceStateListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the voice and its new value after the field has already been updated.
	 */
	public interface VoiceStateListener {
		void onPlayedChanged(DynamicVoice voice, boolean played);

		void onSelectedChanged(DynamicVoice voice, boolean selected);
	}

	public static final Parcelable.Creator<DynamicVoice> CREATOR = new DynamicVoiceCreator();
}
