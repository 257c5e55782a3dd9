/*
 * Turns a message carrying a PhoneEnvCollector into status data for one tracked event. It reads
 * CPU and memory max/min/avg, byte counters and battery into a string map, attaches the map to the
 * StatusBehavior found in BehaviorHandle, then ends that event. The behavior is looked up by the
 * key computed from the tag and flag given at construction, so those must match the pair the event
 * was started with.
 */
package com.belratix.mandroid.handle;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belratix.mandroid.pojo.Behavior;
import com.belratix.mandroid.pojo.MaxMinAvg;
import com.belratix.mandroid.pojo.StatusBehavior;
import com.belratix.mandroid.thread.env.PhoneEnvCollector;
import com.belratix.mandroid.tools.TLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OnRecieveEnvDataCallbackHandle implements Handler.Callback {
	private String eventTag;
	private Context context;
	
	private String eventFlag = "" ;
	
	/**
	 * @param context
	 * @param eventTag 事件标识
	 */
	public OnRecieveEnvDataCallbackHandle (Context context, String eventTag ,String flag){
		this.context = context ;
		this.eventTag = eventTag ;
		this.eventFlag  = flag ;
	}
	
	@Override
	public boolean handleMessage(Message m) {
		Object obj = m.obj ;
		if( obj != null ){
			try{
				PhoneEnvCollector phoneEnvCollector = (PhoneEnvCollector)obj;
				 
				MaxMinAvg cpuDataResult = phoneEnvCollector.getCpu();
				 
				MaxMinAvg memDataResult = phoneEnvCollector.getMemory();
				
				
				// ConcurrentHashMap rejects null values, so a null byte counter or battery reading
				// throws here; the catch then logs it, and both the attachment and endEvent are
				// skipped.
				Map<String, String> phoneEnvs = new ConcurrentHashMap<String, String>();
				phoneEnvs.put("BYTE_DOWN", phoneEnvCollector.getByteDown()) ;
				phoneEnvs.put("BYTE_UP", phoneEnvCollector.getByteUp()) ;
				phoneEnvs.put("BATTERY", phoneEnvCollector.getBattery()) ;
				phoneEnvs.put("CPU", String.valueOf(cpuDataResult.getAvg())) ;
				phoneEnvs.put("CPU_MAX", String.valueOf(cpuDataResult.getMax())) ;
				phoneEnvs.put("CPU_MIN", String.valueOf(cpuDataResult.getMin())) ;
	 
				phoneEnvs.put("MEMORY", String.valueOf(memDataResult.getAvg())) ;
				phoneEnvs.put("MEMORY_MAX", String.valueOf(memDataResult.getMax())) ;
				phoneEnvs.put("MEMORY_MIN", String.valueOf(memDataResult.getMin())) ;
				BehaviorHandle behaviorHandle = BehaviorHandle.getInstance(context);
				Behavior behavior = behaviorHandle.getBehavior(Behavior.computeKey(eventTag, eventFlag));
				// Only a StatusBehavior takes the map; a missing or other-typed behavior gets no
				// data, but the event is still ended.
				if(behavior instanceof StatusBehavior){
					((StatusBehavior) behavior).setInfos(phoneEnvs);
				}
				behaviorHandle.endEvent(context,eventTag,eventFlag);
			}catch(Throwable t ){
				TLog.log("OnRecieveEnvDataCallbackHandle发生异常" + t) ;
			}
		}
		// Always reports the message as handled, including when obj is null or processing failed.
		return true;
	}
  
}
