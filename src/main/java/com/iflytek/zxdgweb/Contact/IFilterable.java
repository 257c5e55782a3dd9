package com.iflytek.zxdgweb.Contact;

/**
 * 检索接口定义
 */
public interface IFilterable {
	/**
	 * 是否符合检索条件
	 * @param keyword 关键字
	 * @return
	 */
	public boolean isFilterSuccess(String keyword);

}
