/*
 * Carries the outcome of an API call: a success flag, a numeric status code and a message.
 * toString prints all three on one line.
 */
package com.selteza.app.http2;

/**
 * 返回数据
 */
public class ApiResult {
    
    /**
     * 是否成功
     */
    private boolean success;
    
    /**
     * 状态码
     */
    private int statusCode = -1;
    
    /**
     * 消息
     */
    private String message;
    
    public boolean isSuccess() {
        return success;
    }
    
    public void setSuccess(boolean success) {
        this.success = success;
    }
    
    /**
     * Returns -1 until setStatusCode is called, so -1 means no code was set, while an unset
     * success flag stays false.
     */
    public int getStatusCode() {
        return statusCode;
    }
    
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    @Override
    public String toString() {
        // Builds the form success:false, statusCode:-1, message:null for a result whose fields
        // were never set.
        String ss = "success:" + success;
        String sc = "statusCode:" + statusCode;
        String ms = "message:" + message;
        return ss + ", " + sc + ", " + ms;
    }
}
