/*
 * A Behavior built through the tag-and-flag Behavior constructor that also holds an
 * EnvDataSamplingThread reference, which callers fetch with getSct.
 */
package com.belratix.mandroid.pojo;

import android.content.Context;

import com.belratix.mandroid.thread.EnvDataSamplingThread;

public class StatusBehavior extends Behavior {

	private EnvDataSamplingThread sct;
	public EnvDataSamplingThread getSct() {
		return sct;
	}
	
	public StatusBehavior(Context ctx, String eventTag, String eventFlag, EnvDataSamplingThread sct, String userid) {
		super(ctx, eventTag, eventFlag);
		this.sct =  sct;
	}

}
