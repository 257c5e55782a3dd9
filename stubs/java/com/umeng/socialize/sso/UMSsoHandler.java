/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize): a platform's SSO authorization handler.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public interface UMSsoHandler {
    void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
