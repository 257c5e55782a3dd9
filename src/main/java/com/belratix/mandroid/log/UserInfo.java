/*
 * Read-only holder of the user id, phone number and account name for log records.
 */
package com.belratix.mandroid.log;

/**
 * 日志中的用户信息
 */
public class UserInfo {
	//用户id
	private String userid = "";
	//手机号
	private String phone = "";
	//账户名
	private String acctName = "";

	/**
	 * Values are stored as given, so a null argument replaces the "" default with null.
	 */
	public UserInfo(String userid, String phone, String acctName) {
		this.userid = userid;
		this.phone = phone;
		this.acctName = acctName;
	}

	public String getUserid() {
		return userid;
	}

	public String getPhone() {
		return phone;
	}

	public String getAcctName() {
		return acctName;
	}
}
