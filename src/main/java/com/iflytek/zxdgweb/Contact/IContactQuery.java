package com.iflytek.zxdgweb.Contact;

import java.util.Collection;

/**
 * 查询接口
 */
public interface IContactQuery {

	/**
	 * 根据电话号码查询联系人名字
	 */
	public String findNameByPhone(String phoneNum);
	
	/**
	 * 根据电话查询当前是否存在于黑名单
	 */
	public boolean isExitInBlackList(ContactEntity entity);
	
	/**
	 * 查询联系人全部
	 */
	public void collectAllContactEntities(Collection<ContactEntity> collection);
	
	/**
	 * 查询最近联系人列表
	 */
	public void collectAllCallEntities(Collection<ContactEntity> collection);
}
