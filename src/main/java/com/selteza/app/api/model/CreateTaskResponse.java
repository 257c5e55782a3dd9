/*
 * Adds the task id to the base response; there is no setter.
 */
package com.selteza.app.api.model;

/**
 * 创建呼叫任务response
 */
public class CreateTaskResponse extends BaseResponse {

    /**
     * 任务ID
     */
    private String taskid;

    public String getTaskid() {
        return taskid;
    }
}
