/*
 * Adds one write-only password to the inherited phoneno.
 */
package com.selteza.app.api.model;

/**
 * 用户登入请求
 */
public class LoginRequest extends BaseRequest {

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
