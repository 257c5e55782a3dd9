package com.selteza.app.model;

/**
 * 待处理事项
 */
public class PendingItem {
}
