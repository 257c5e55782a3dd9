/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize): the share platforms the app posts to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QZONE, SINA, QQ
}
