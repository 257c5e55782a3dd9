/*
 * Manages the app's Android account of type com.selteza.app.account. login looks up an existing
 * account by name and returns early if it finds one. Otherwise it requests removal of every
 * account of that type, adds a new one with the password, turns on automatic contacts sync and
 * makes the account's contacts visible. logout performs only the removal step. Exceptions in login
 * and getAccount are logged, not thrown.
 */
package com.selteza.app.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.ContactsContract;

import com.selteza.app.sync.ContactManager;

/**
 * 帐户工具类
 *
 */
public class AccountUtils {

    /**
     * 帐户登录
     * @param context
     * @param username
     * @param password
     */
    public static void login(Context context, String username, String password) {
        try{
            Account account = getAccount(context, username);
            if(account != null) {
            // 已登录的帐户不再添加
                Logger.warn("AccountUtils.login: 帐户[" + username + "]已登录，返回");
                return;
            }
            AccountManager accountManager = AccountManager.get(context);
            // Requests removal of accounts held under other names before the new account is added.
            removeAllAccounts(accountManager);
            account = new Account(username, "com.selteza.app.account");
            // The password is stored as the account password, and no extra user-data bundle is
            // given.
            accountManager.addAccountExplicitly(account, password, null);
            // 设置同步
            ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
            Logger.warn("AccountUtils.login: 帐户添加成功");
            // 设置帐户联系人可见状态为true
            ContactManager.setContactsVisible(context, account, true);
            Logger.warn("AccountUtils.login: 设置帐户联系人可见成功");
            
        }catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }

    /**
     * Matches the account name exactly and case-sensitively. Returns null when no account matches
     * or when the lookup throws.
     */
    public static Account getAccount(Context context, String username) {
        try{
            Logger.warn("AccountUtils.getAccount: 获取[" + username + "]对应的登录帐户");
            AccountManager accountManager = AccountManager.get(context);
            Account[] accounts = accountManager.getAccountsByType("com.selteza.app.account");
            if(accounts != null) {
                for(Account account : accounts) {
                    if(account.name.equals(username)) {
                        Logger.warn("AccountUtils.getAccount: 获取到[" + username + "]帐户,type:" + account.type);
                        return account;
                    }
                }
            }
        }catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
        Logger.warn("AccountUtils.getAccount: 未获取到[" + username + "]帐户");
        return null;
    }

    public static void logout(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        removeAllAccounts(accountManager);
    }

    //删除帐户
    private static void removeAllAccounts(AccountManager accountManager ) {
        Logger.warn("AccountUtils.removeAllAccount: 删除所有有聊账户");
        Account[] accounts = accountManager.getAccountsByType("com.selteza.app.account");
        if(accounts != null && accounts.length > 0) {
            Logger.warn("AccountUtils.removeAllAccount: " + accounts.length + " 个帐户等待删除...");
            for(Account account : accounts) {
                accountManager.removeAccount(account, null, null);
            }
            Logger.warn("AccountUtils.removeAllAccount: 成功删除 " + accounts.length +" 个帐户");
        }else {
            Logger.warn("AccountUtils.removeAllAccount: 没有需要删除的帐户");
        }

    }

}
