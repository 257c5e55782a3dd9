/*
 * Runs on a worker thread, repeatedly asking one PhoneEnvCollector to collect every tag in
 * statustags, then posts that collector to the caller's Handler. Sampling goes on until
 * setTimeOver is called from another thread or the accumulated sleep time passes
 * MAX_COLLECT_MILLISECS. A static map shared by all instances marks each trimmed event tag as
 * running, so a second run for a tag already in progress logs and returns without sampling or
 * sending anything. The flag is cleared in a finally block once the sampling branch ends.
 */
package com.belratix.mandroid.thread;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belratix.mandroid.thread.env.PhoneEnvCollector;
import com.belratix.mandroid.tools.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 采集线程<br>
 * 按固定间隔对传入的各metric进行采集, 直到被外部标记超时或累计采集时长超过上限,
 * 完成后将采集结果通过Handler返回.
 */
public class EnvDataSamplingThread implements Runnable {
    private List<String> statustags = new ArrayList<String>();
    private Handler handle;
    // 采样对应的事件唯一标识
    private String eventTag = "";
    // 同时保存全局标记的 "使用中" 标示
    private static Map<String, String> glbStatusFlags = new ConcurrentHashMap<String, String>();
    private static final String RunningFlag = "running";
    //为统计总时长引入的参数
    private Context context;
    private boolean timeover=false;
    private long stTime=0,endTime=0;
    public Handler getHandle() {
        return handle;
    }
    public boolean isTimeOver(){
        return timeover;
    }
    /**
     * Only the first call records endTime, so later calls keep the moment sampling was first told
     * to stop. The sampling loop ends normally only through this flag, so endTime is set before
     * the result message is built.
     */
    public void setTimeOver(){
        if(timeover==false){
            timeover=true;
            endTime = System.currentTimeMillis();
        }
    }
    public long getStTime() {
        return stTime;
    }
    public long getEndTime() {
        return endTime;
    }
    private static final int DEFAULT_SAMPLING_RATE = 4000;
    //200ms 睡眠间隔
    public static final long SLEEP_INTEVAL_MILLISECS = 200;
    //600000ms 最大采个十分钟
    public static final long MAX_COLLECT_MILLISECS = 10*60*1000;
    
    public EnvDataSamplingThread(Context context,Handler handle, String eventTag,
            List<String> statustags) {
        this.statustags = statustags;
        this.context = context;
        this.handle = handle;
        if (eventTag == null)
            this.eventTag = "";
        else
            this.eventTag = eventTag.trim();
    }
    
    @Override
    public void run() {
        try {
            stTime = System.currentTimeMillis();//采样开始时间
            TLog.log("ControlThread for eventtag " + eventTag + " running..."); 
            String rf = glbStatusFlags.containsKey(eventTag) ? glbStatusFlags
                    .get(eventTag) : "";
            // A tag already marked running makes this run skip everything below, including the
            // Handler message.
            if (rf.equals(RunningFlag)) {
                TLog.log("Tag " + eventTag + " \u5df2\u7ecf\u5728\u91c7\u6837");
            } else {
                glbStatusFlags.put(eventTag, RunningFlag);
                // Only sleep time is added here, not time spent inside collect, so the ten-minute
                // cap measures waiting time between rounds.
                long tread_time=0;//记录累计睡眠的时间
                int showtime=0;//记录采集的轮数
                try {
                    PhoneEnvCollector sec = new PhoneEnvCollector(context);
                    // 在时间策略没有过期之间 则一直采集各种传感器环境信息
                    while (isTimeOver()==false) {
                        for (String t : statustags) {
                            sec.collect(t);
                        }                        
                        showtime++;
                        // 等待间隔时间(循环睡眠，防止设置此睡眠时间较长而无法在超时后提前退出睡眠)
                        int sleepCount=0;
                        // An interrupt during a nap lands in the empty catch: the rest of that
                        // wait is skipped and the nap is not counted, but sampling carries on with
                        // the next round.
                        try {
                            // Twenty 200 ms naps give about 4000 ms between rounds; checking the
                            // flag before each nap lets a stop request end the wait within about
                            // 200 ms.
                            while (!isTimeOver()&&sleepCount<20) {
                                Thread.sleep(SLEEP_INTEVAL_MILLISECS);
                                tread_time+=SLEEP_INTEVAL_MILLISECS;
                                sleepCount++;
                            }
                        } catch (Throwable e) {
                        }
                        // Example: after 150 full rounds tread_time is 150 × 4000 = 600000, which
                        // is not greater than the cap, so a 151st round runs and its 604000 ends
                        // sampling.
                        if(tread_time>MAX_COLLECT_MILLISECS){
                            setTimeOver();
                        }
                    }
                    //如果此时仅仅循环了一次或者少于一次，则在此补录
                    if(showtime<2){
                        // If stop was requested before the first round, showtime is 0 and this is
                        // the only collection pass; after exactly one round it adds a second pass.
                        for (String t : statustags) {
                            sec.collect(t);
                        }                        
                    }
                    // 执行完成后将采样线程中采集到的实体对象返回给主线程
                    Message msg = new Message();                                
                    // The receiver gets the collector itself with what 0; start_time_ms is when
                    // run began and end_time_ms is when the stop was first requested.
                    msg.obj = sec;
                    Bundle b = new Bundle();
                    b.putLong("start_time_ms", stTime);
                    b.putLong("end_time_ms", endTime);
                    msg.setData(b);
                    msg.what = 0;
                    handle.sendMessage(msg);
                } catch (Throwable e) {
                    TLog.log("\u91c7\u6837\u63a7\u5236\u7ebf\u7a0b\u5f02\u5e38", e);
                }finally{
                    // Runs only in the branch that set the flag, so a skipped duplicate run never
                    // clears the flag of the run still in progress.
                    glbStatusFlags.remove(eventTag);
                    TLog.log("\u91c7\u6837\u63a7\u5236\u7ebf\u7a0b\u6267\u884c\u5b8c\u6210");
                }
            }
        } catch (Throwable e) {
            TLog.log("\u91c7\u6837\u63a7\u5236\u7ebf\u7a0b\u5f02\u5e38", e);
        }
    }
}
