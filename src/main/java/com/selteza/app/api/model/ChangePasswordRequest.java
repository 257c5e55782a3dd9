/*
 * Adds one write-only new password field to the base request.
 */
package com.selteza.app.api.model;

/**
 * 修改密码请求
 */
public class ChangePasswordRequest extends BaseRequest {

    /**
     * 新密码
     */
    private String newpwd;

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }
}
