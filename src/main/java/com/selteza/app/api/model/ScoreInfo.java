/*
 * Holds one score record: an id, a user id, a level and several long counters for score and call
 * seconds, each stored on its own through its setter. A new instance starts with every number at 0
 * and u_id null. toString prints all ten fields, some under labels that differ from the field
 * names.
 */
package com.selteza.app.api.model;

/**
 * 数据库积分表entity
 */

public class ScoreInfo {

    /**
     * Row identifier; as a primitive long it reads 0 until setScore_Id is called, so a 0 cannot be
     * told apart from unset.
     */
    private long score_Id;
    // 会话层唯一ID
    private String u_id;

    // 用户等级,0-文化盲
    private int level_l;

    // 当前积分
    private long cur_Score;

    // 积分总长  格式化后5分=1个字母
    private long total_Score;

    // 通话总时长  单位:秒
    private long callTime_Total;

    // 通话资产  单位:秒
    private long calltime_Assets;

    // 通话总时长+通话资产  单位:秒
    private long total_Time;

    // 已用通话资产 单位:秒
    private long calltime_Used;

    // 当前发送数据包sendtime
    private long cur_sendtime;

    public long getScore_Id() {
        return score_Id;
    }

    public void setScore_Id(long score_Id) {
        this.score_Id = score_Id;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public int getLevel_l() {
        return level_l;
    }

    public void setLevel_l(int level_l) {
        this.level_l = level_l;
    }

    public long getCur_Score() {
        return cur_Score;
    }

    public void setCur_Score(long cur_Score) {
        this.cur_Score = cur_Score;
    }

    public long getTotal_Score() {
        return total_Score;
    }

    public void setTotal_Score(long total_Score) {
        this.total_Score = total_Score;
    }

    public long getCallTime_Total() {
        return callTime_Total;
    }

    public void setCallTime_Total(long callTime_Total) {
        this.callTime_Total = callTime_Total;
    }

    public long getCalltime_Assets() {
        return calltime_Assets;
    }

    public void setCalltime_Assets(long calltime_Assets) {
        this.calltime_Assets = calltime_Assets;
    }

    public long getTotal_Time() {
        return total_Time;
    }

    /**
     * Nothing here recomputes this sum when setCallTime_Total or setCalltime_Assets changes; with
     * 120 and 60 seconds, the caller must itself call setTotal_Time(180).
     */
    public void setTotal_Time(long total_Time) {
        this.total_Time = total_Time;
    }

    public long getCalltime_Used() {
        return calltime_Used;
    }

    public void setCalltime_Used(long calltime_Used) {
        this.calltime_Used = calltime_Used;
    }

    public long getCur_sendtime() {
        return cur_sendtime;
    }

    public void setCur_sendtime(long cur_sendtime) {
        this.cur_sendtime = cur_sendtime;
    }

    @Override
    public String toString() {
        // Labels are renamed, for example level_l appears as level and cur_Score as curScore, so
        // the output text does not match the field names one to one.
        return "scoreId:" + score_Id + ", u_id:" + u_id + ", level:" + level_l
                + ", curScore:" + cur_Score + ", totalScore:" + total_Score
                + ", callTimeTotal:" + callTime_Total + ", calltimeAssets:"
                + calltime_Assets + ", totalTime:" + total_Time + ", calltimeUsed:"
                + calltime_Used + ", cur_sendtime:" + cur_sendtime;
    }
}
