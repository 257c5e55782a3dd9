/*
 * Shared identifiers for the app's account and sync setup; note that the account type and the auth
 * token type are the same string.
 */
package com.selteza.app.sync;

public class AccountConstants {
    public static final String ACCOUNT_TYPE = "com.selteza.app.account";
    public static final String ACCOUNT_AUTH_TOKEN_TYPE = "com.selteza.app.account";
    public static final String SYNC_ADAPTER_NAME = "YouliaoSyncAdapter";
    public static final String DISPLAY_NAME = "有聊电话";
    
    public static final String SYNC_MARKER_KEY = "com.selteza.app.sync.marker";
    
}
