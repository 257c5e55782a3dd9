package com.iflytek.zxdgweb.Contact;

import java.util.List;

/**
 * The query argument supplies name, blacklist and contact or call lookups for add operations.
 * maxsize bounds how many entities doAddFromContact takes.
 */
public interface IContact {
	
	/**
	 * 是否存在数据中
	 * @param entity
	 * @return
	 */
    public boolean isExitInContact(ContactEntity entity);
    
    /**
     * 添加
     * @param entities
     * @param query
     * @return
     */
    public boolean doAddToContact( final List<ContactEntity> entities, IContactQuery query);
    
    /**
     * 数据
     * @param entities
     * @param query
     * @param maxsize
     */
    public void doAddFromContact(List<ContactEntity> entities, IContactQuery query, int maxsize);
    
    /**
     * 待添加长度
     * @return
     */
    public int getAddSize();

}
