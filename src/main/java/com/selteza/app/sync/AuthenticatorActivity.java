/*
 * Login screen for the account authenticator. onCreate binds the views and reads the intent: a
 * missing username extra means a new account is being added, and a present one means an existing
 * account is being re-authenticated. It then wires the back and login listeners and, if
 * UserStateManager already reports a login, finishes at once with the stored phone and password.
 * Otherwise LoginClickListener fills username and password from the form. After the server accepts
 * them, LoginSuccessRunnable removes existing accounts and calls finishLogin2 or
 * finishConfirmCredentials2. Both of those store the account, enable sync and return the result to
 * the caller.
 */
package com.selteza.app.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selteza.app.BaseAuthActivity;
import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

/**
 * Activity which displays login screen to the user.
 */
public class AuthenticatorActivity extends BaseAuthActivity {

	private static final String TAG = "AuthenticatorActivity";

	public final static String EXTRA_USERNAME = "username";
	public final static String EXTRA_PASSWORD = "password";
	
	public final static String EXTRA_CONFIRM_CREDENTIALS = "confirmCredentials";

	/**
     * Whether the caller only asked to confirm the user's credentials.
     */
    Boolean confirmCredentials = false;
    /** For keeping track of what account we're dealing with. */
    String username;
    /**
     * username and password are package-private because the listeners and login runnables write
     * and read them directly.
     */
    String password;
	public final static String EXTRA_AUTH_TOKEN_TYPE = "authtokenType";

	// view elements
	EditText phoneEdit;
	EditText passwordEdit;
	private Button loginButton;

	ImageButton backButton;

	/**
	 * True when no username extra was passed, which is how addAccount starts this activity;
	 * finishLogin2 then adds the account instead of only updating its password.
	 */
	protected boolean requestNew = false;

	private AccountManager mAccountManager;

	@Override
	protected void onCreate(Bundle icicle) {
		Logger.warn(TAG);
		Logger.warn("onCreate(" + icicle + ")");
		super.onCreate(icicle);

		setContentView(R.layout.activity_authenticator);

		// Any setup error is logged and the screen stays open instead of crashing.
		try {

			bindViews();
			
			loadIntentData();
			setListeners();
			// checkLoginStatus must run after loadIntentData, because finishLogin2 uses the
			// mAccountManager and requestNew values set there.
			checkLoginStatus();
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}

	}

	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.ib_back);
		loginButton = (Button) findViewById(R.id.login_btn);
		phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
		passwordEdit = (EditText) findViewById(R.id.login_pwd_edit);
	}

	private void loadIntentData() {
		mAccountManager = AccountManager.get(this);
		 Logger.warn(TAG);
		 Logger.warn("loading data from Intent");
		final Intent intent = getIntent();
		username = intent.getStringExtra(EXTRA_USERNAME);
		requestNew = (username == null);
		confirmCredentials = intent.getBooleanExtra(EXTRA_CONFIRM_CREDENTIALS, false);
		 Logger.warn(TAG);
		 Logger.warn("    request new: " + requestNew);
	}

	private void setListeners() {

		backButton.setOnTouchListener(new BackButtonTouchListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));

		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * Used when the caller only asked to confirm credentials. It saves the password on the account
	 * named by username, enables sync and returns the given boolean as KEY_BOOLEAN_RESULT.
	 */
	void finishConfirmCredentials2(boolean result) {
		 Logger.warn(TAG);
		 Logger.warn("finishConfirmCredentials()");
		
		final Account account = new Account(username, AccountConstants.ACCOUNT_TYPE);
		mAccountManager.setPassword(account, password);
		ContactManager.enableSync(getApplicationContext(), account, true);
		
		final Intent intent = new Intent();
		intent.putExtra(AccountManager.KEY_BOOLEAN_RESULT, result);
		setAccountAuthenticatorResult(intent.getExtras());
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Adds the account (or updates its password), enables sync for it and
	 * returns the account as the AccountAuthenticatorResult.
	 */
	final void finishLogin2() {

		 Logger.warn(TAG);
		 Logger.warn("finishLogin()");
		final Account account = new Account(username, AccountConstants.ACCOUNT_TYPE);

		// requestNew chooses between creating the account with contacts sync turned on, and only
		// replacing the stored password of the account named by the intent.
		if (requestNew) {
			mAccountManager.addAccountExplicitly(account, password, null);
			// Set contacts sync for this account.
			ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
		} else {
			mAccountManager.setPassword(account, password);
		}
		// Sync is enabled in both branches.
		ContactManager.enableSync(getApplicationContext(), account, true);

		final Intent intent = new Intent();
		intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, username);
		intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, AccountConstants.ACCOUNT_TYPE);

		setAccountAuthenticatorResult(intent.getExtras());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	

    /**
     * Removes every account of the app's type, passing no callback or handler.
     * LoginSuccessRunnable calls this just before finishLogin2 or finishConfirmCredentials2.
     */
    final void removeAccounts(){
    	Account[] accounts = mAccountManager.getAccountsByType(AccountConstants.ACCOUNT_TYPE);
		if(accounts!=null){
			for(Account a: accounts){
				mAccountManager.removeAccount(a, null, null);
			}
		}
    }
    private void checkLoginStatus() {
    	UserStateManager acc = UserStateManager.getInstance() ;
    	// When not logged in, the form stays up for manual entry.
    	if (!acc.isLoggedIn()) {// 未登录不处理
    		Logger.info(TAG + ": 用户未登录.");
    		return; 
    	}
    	Logger.info(TAG + ": 用户登录!");
    	username = acc.getPhoneNumber() ;
    	password = acc.getPassword() ;
    	// When already logged in, this finishes immediately with the stored credentials, before
    	// the user can use the form; unlike the button path, no accounts are removed first.
    	finishLogin2() ;
    }
}
