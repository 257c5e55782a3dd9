/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize): the service configuration. No SSO
 * handler is registered with the stand-in, so none is found for any request code.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
