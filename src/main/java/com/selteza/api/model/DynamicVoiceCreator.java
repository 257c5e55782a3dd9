/*
 * Recreates a DynamicVoice from a Parcel.
 */
package com.selteza.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a DynamicVoice in the order of DynamicVoice.writeToParcel; the client-only fields start
 * cleared.
 */
class DynamicVoiceCreator implements Parcelable.Creator<DynamicVoice> {

	@Override
	public DynamicVoice createFromParcel(Parcel source) {
		DynamicVoice voice = new DynamicVoice();
		// The order string, string, int must match writeToParcel exactly, or the values land in
		// the wrong fields.
		voice.identifiers = source.readString();
		voice.voiceUrl = source.readString();
		voice.voiceTime = source.readInt();
		return voice;
	}

	@Override
	public DynamicVoice[] newArray(int size) {
		return new DynamicVoice[size];
	}
}
