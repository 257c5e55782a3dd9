/*
 * Result objects returned to the H5 page, serialized to JSON with Gson.
 */
package com.iflytek.zxdgweb.component.entity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回给H5页面的动作结果
 */
public class ResultParamInfo {

	/**
	 * 选择联系人的结果: result为"1"时addressbook带选中的联系人, "0"为未选择
	 */
	public static class ResultParamContact {
		public String result;
		/**
		 * The list starts empty rather than null, so Gson writes "addressbook":[] even when
		 * nothing was chosen, while a null result field is left out.
		 */
		public List<ContactInfo> addressbook = new ArrayList<ContactInfo>();

		public String getString() {
			// Creates a new Gson per call; public fields map to JSON keys by name.
			return new Gson().toJson(this);
		}

		public static class ContactInfo {
			public String id;
			public String phone;
			public String name;

			public ContactInfo(String id, String phone, String name) {
				this.id = id;
				this.phone = phone;
				this.name = name;
			}
		}
	}
}
