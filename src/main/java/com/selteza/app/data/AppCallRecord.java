/*
 * Plain holder with no checks: setters store the longs and getters return them unchanged. Only id
 * has matching getter and setter names.
 */
package com.selteza.app.data;

/**
 * 应用通话记录关联(contact_calls_link 表的一行): 关联编号, 通话记录编号(calls._id)和关联时间.
 */
public class AppCallRecord {
    /**
     * Stays 0 until setId is called.
     */
    private long id;
    // 关联的应用通话记录编号
    private long callId;
    // 关联时间(毫秒)
    private long date;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    /**
     * 关联的应用通话记录编号, 即 setCallId 的值.
     */
    public long getRecordId() {
        return callId;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * 关联时间, 即 setDate 的值.
     */
    public long getLinkTime() {
        return date;
    }
}
