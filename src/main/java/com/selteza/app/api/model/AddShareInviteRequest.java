/*
 * Invite request: both numbers have setters only, and the inherited phoneno is set separately
 * through BaseRequest.
 */
package com.selteza.app.api.model;

/**
 * 邀请好友请求
 */
public class AddShareInviteRequest extends BaseRequest {

    /**
     * 邀请人手机号
     */
    private String msisdn;

    /**
     * 被邀请好友手机号
     */
    private String friendPhoneNo;

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setFriendPhoneNo(String friendPhoneNo) {
        this.friendPhoneNo = friendPhoneNo;
    }
}
