/*
 * Write-only call task request: caller and called numbers plus an optional vice number, beside the
 * inherited phoneno.
 */
package com.selteza.app.api.model;

/**
 * 创建呼叫任务请求
 */
public class CreateTaskRequest extends BaseRequest {

    /**
     * 主叫号码
     */
    private String caller;

    /**
     * 被叫号码
     */
    private String called;

    /**
     * 主叫使用的副号, 可为空
     */
    private String viceNumOfCaller;

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public void setCalled(String called) {
        this.called = called;
    }

    /**
     * Left unset, this field stays null.
     */
    public void setViceNumOfCaller(String viceNumOfCaller) {
        this.viceNumOfCaller = viceNumOfCaller;
    }
}
