/*
 * Plain holder of reward minutes for each share channel, with one long field per channel and a
 * getter and setter for each. Fields start at 0 until set, which is distinct from the -1 marker.
 */
package com.selteza.app.model.bean;

/**
 * 分享奖励时长（分钟），取自 getshare 的应答；-1 表示该项奖励已领取或不提供
 */
public class ShareTimeInfo {
    /** 邀请好友 */
    private long inviteFriend;
    /** QQ空间 */
    private long qzone;
    /** 新浪微博 */
    private long sina;
    /** 微信朋友圈 */
    private long weixinCircle;
    /** 红包活动 */
    private long hongbao;

    public long getInviteFriend() {
        return inviteFriend;
    }

    public void setInviteFriend(long inviteFriend) {
        this.inviteFriend = inviteFriend;
    }

    public long getQzone() {
        return qzone;
    }

    public void setQzone(long qzone) {
        this.qzone = qzone;
    }

    public long getSina() {
        return sina;
    }

    public void setSina(long sina) {
        this.sina = sina;
    }

    public long getWeixinCircle() {
        return weixinCircle;
    }

    public void setWeixinCircle(long weixinCircle) {
        this.weixinCircle = weixinCircle;
    }

    public long getHongbao() {
        return hongbao;
    }

    public void setHongbao(long hongbao) {
        this.hongbao = hongbao;
    }
}
