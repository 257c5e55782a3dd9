/*
 * Account authenticator for the app's account type, reached through the binder that
 * AccountAuthenticatorService exposes. addAccount allows a single account: if one of the type
 * already exists it reports success; otherwise it returns an intent for AuthenticatorActivity that
 * carries the response callback. getAuthToken derives a token from the stored password, and when
 * it cannot, falls back to the same activity with the account name filled in. The other operations
 * log and then return null, return a fixed false, or throw.
 */
package com.selteza.app.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selteza.app.util.Logger;

/**
 * This class is an implementation of AbstractAccountAuthenticator for
 * authenticating accounts of this app's account type.
 */
class AccountAuthenticator extends AbstractAccountAuthenticator {
    // Authentication Service context
    private final Context context;
    /**
     * TAG is logged as its own line before each operation's name, not as a prefix to it.
     */
    private static final String TAG = "Authenticator";

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        Logger.info(TAG);
        Logger.info("addAccount()");
        
        final Account[] accounts = AccountManager.get(context).getAccountsByType(accountType);
        // Any existing account of the requested type ends the call here: the caller gets
        // KEY_BOOLEAN_RESULT true and no login screen is shown.
        if(accounts!=null && accounts.length>0){
        	// 不能创建多个账号
        	 Logger.info("addAccount() 已有帐户登录，不再弹出登录界面，直接返回。");
        	final Bundle resultx = new Bundle();
            resultx.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
            return resultx;
        }
        
        final Intent intent = new Intent(context, AuthenticatorActivity.class);
        // Carrying the response lets the activity deliver its result back to the AccountManager
        // caller that is waiting for it.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        // Returning KEY_INTENT instead of a result tells AccountManager to launch the login
        // activity.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        Logger.info(TAG);
        Logger.info("confirmCredentials()");
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        Logger.info(TAG);
        Logger.info("editProperties()");
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        Logger.info(TAG);
        Logger.info("getAuthToken()");
        // If the caller requested an authToken type we don't support, then
        // return an error
        if (!authTokenType.equals(AccountConstants.ACCOUNT_AUTH_TOKEN_TYPE)) {
            // Only ACCOUNT_AUTH_TOKEN_TYPE is accepted; any other type gets a bundle holding only
            // an error message.
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType");
            return result;
        }

        // Derive the authToken from the password stored in the Account Manager.
        final AccountManager am = AccountManager.get(context);

        String password = am.getPassword(account);
        // A null password skips token creation and falls through to the re-prompt intent below.
        if (password != null) {
        	final String authToken ;
        	if(!TextUtils.isEmpty(password)){
        		// The token is the decimal text of password.hashCode(), so the same password
        		// always gives the same token; a hashCode of 1234 gives "1234".
        		authToken = "" + password.hashCode();
        	} else {
        		// An empty password gives an empty token, which the next check treats the same as
        		// a missing password.
        		authToken = "";
        	}
            if (!TextUtils.isEmpty(authToken)) {
                final Bundle result = new Bundle();
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                // The account type key is filled with ACCOUNT_AUTH_TOKEN_TYPE, which holds the
                // same string as ACCOUNT_TYPE.
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, AccountConstants.ACCOUNT_AUTH_TOKEN_TYPE);
                result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                return result;
            }
        }

        // If we get here, then we couldn't access the user's password - so we
        // need to re-prompt them for their credentials. We do that by creating
        // an intent to display our AuthenticatorActivity panel.
        final Intent intent = new Intent(context, AuthenticatorActivity.class);
        // Unlike addAccount, this intent names the existing account, so AuthenticatorActivity sets
        // requestNew to false and only updates that account's password.
        intent.putExtra(AuthenticatorActivity.EXTRA_USERNAME, account.name);
        intent.putExtra(AuthenticatorActivity.EXTRA_AUTH_TOKEN_TYPE, authTokenType);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        Logger.info(TAG);
        Logger.info("getAuthTokenLabel()");
        // No display label is provided for any token type.
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Logger.info(TAG);
        Logger.info("hasFeatures()");
        // this call is used to query whether the Authenticator supports
        // specific features; we always return false (no) for any queries.
        final Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        Logger.info(TAG);
        Logger.info("updateCredentials()");
        // Credential updates are not handled; null is returned and the response is not used.
        return null;
    }
}
