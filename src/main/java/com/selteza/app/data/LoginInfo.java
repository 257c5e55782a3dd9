/*
 * Plain holder for a username, password and token, stored as given with no checks; all three start
 * null.
 */
package com.selteza.app.data;

public class LoginInfo {
	private String username;
	private String password;
	private String token;
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
