/*
 * Lists reward points per share action as a response extending BaseResponse. INVITE_FRIEND starts
 * at 20 and the four other point fields start at -1, the marker for a reward that is not offered.
 * A response that never calls a setter still reports these defaults. phoneno has no default and is
 * not part of toString.
 */
package com.selteza.app.api.model;

/**
 * 奖励response
 */
public class ShareRewardResponse extends BaseResponse {

    /**
     * 邀请好友分数
     */
    private long INVITE_FRIEND = 20;

    /**
     * 微信朋友圈分享分数, -1 表示不提供该项奖励
     */
    private long WEIXIN_CIRCLE = -1;

    /**
     * QQ空间分享分数, -1 表示不提供该项奖励
     */
    private long QZONE = -1;

    /**
     * 新浪微博分享分数, -1 表示不提供该项奖励
     */
    private long SINA = -1;

    /**
     * 领红包活动参与人手机号
     */
    private String phoneno;

    /**
     * 领红包活动中的摇红包分数, -1 表示不提供该项奖励
     */
    private long HONGBAO = -1;


    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    /**
     * Returns 20 unless setINVITE_FRIEND has replaced it.
     */
    public long getINVITE_FRIEND() {
        return INVITE_FRIEND;
    }

    /**
     * Overwrites the default of 20 with whatever long is passed; no range check is made.
     */
    public void setINVITE_FRIEND(long IVITE_FRIEND) {
        this.INVITE_FRIEND = IVITE_FRIEND;
    }

    /**
     * A value of 0 here is a real zero-point reward, distinct from the -1 default that marks the
     * item as not offered.
     */
    public long getWEIXIN_CIRCLE() {
        return WEIXIN_CIRCLE;
    }

    public void setWEIXIN_CIRCLE(long WEIXIN_CIRCLE) {
        this.WEIXIN_CIRCLE = WEIXIN_CIRCLE;
    }

    public long getQZONE() {
        return QZONE;
    }

    public void setQZONE(long QZONE) {
        this.QZONE = QZONE;
    }

    public long getSINA() {
        return SINA;
    }

    public void setSINA(long SINA) {
        this.SINA = SINA;
    }

    public long getHONGBAO() {
        return HONGBAO;
    }

    public void setHONGBAO(long HONGBAO) {
        this.HONGBAO = HONGBAO;
    }

    @Override
    public String toString() {
        return "INVITE_FRIEND:" + INVITE_FRIEND + ",WEIXIN_CIRCLE:" + WEIXIN_CIRCLE
                + ",QZONE:" + QZONE + ",SINA:" + SINA + ",HONGBAO:" + HONGBAO;
    }
}
