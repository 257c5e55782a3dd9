package com.selteza.api.model;

/**
 * 追加任务完成状态, "000000"为已完成
 */
public class TaskStatusResponse extends BaseResult {
}
