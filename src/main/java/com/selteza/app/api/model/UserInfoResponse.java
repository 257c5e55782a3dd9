/*
 * Wraps one UserInfo in a response extending BaseResponse.
 */
package com.selteza.app.api.model;

/**
 * 用户信息response
 */
public class UserInfoResponse extends BaseResponse {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Prints only the user record, or "null" when absent, without super.toString().
        return "" + (userInfo != null ? userInfo.toString() : null);
    }
}
