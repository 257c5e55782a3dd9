/*
 * Plain holder for one text message: the body, phone number, date, contact name and type. All of
 * them are kept as strings, with no parsing or validation.
 */
package com.selteza.app.data;

/**
 *
 * @类功能说明: 短信信息的对象类
 *
 */
public class SmsInfo {

	private String body; //短信内容
	private String phoneNumber; //电话号码
	private String date; //时间
	private String name; //姓名
	private String type; //类型
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Labels the body field as smsbody in the output, and null fields print as "null".
	 */
	@Override
	public String toString() {
		return "SmsInfo [smsbody=" + body + ", phoneNumber=" + phoneNumber
				+ ", date=" + date + ", name=" + name + ", type=" + type + "]";
	}
}
