/*
 * Keeps the contacts a user has selected in a public list, treating the phone number as each
 * entry's identity. filterSelected fills in blank names by looking up each number through
 * ContactComponet's singleton and reports whether any name changed. The membership check and the
 * removal both compare only mPhoneNumber.
 */
package com.iflytek.zxdgweb.Contact;

import com.iflytek.zxdgweb.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 已选择的人员
 */
public class SelectedContactManger {

    public ArrayList<ContactEntity> selectedEntity = new ArrayList<ContactEntity>();
    
    public SelectedContactManger() {
    }
    
    /**
     * 为没有名字的已选人员按电话号码补全名字<br>
     * 返回是否有名字被补全
     */
    public boolean filterSelected(){
    	boolean needRefresh = false;
    	if(!selectedEntity.isEmpty()){
    		String name = null;
    		for(ContactEntity entity:selectedEntity){
    			if(StringUtil.isBlank(entity.mName)){
    				 // May be called once per unnamed entry, so the cost grows with the number of
    				 // unnamed selections.
    				 name = ContactComponet.getInstance().findNameByPhone(entity.mPhoneNumber);
    				 if(!StringUtil.isBlank(name)){
    					 entity.mName = name;
    					 needRefresh = true;
    				 }
    			}
    		}
    	}
    	return needRefresh;
    }
    
    public boolean isExitInSelected(ContactEntity entity){
    	boolean isExit = false;
    	 if(!selectedEntity.isEmpty()){
    		for(ContactEntity comp:selectedEntity){
    			// Matches by phone number only, so two entries with different names but the same
    			// number count as the same contact.
    			if(comp.mPhoneNumber.equals(entity.mPhoneNumber)){
    				isExit = true;
    				break;
    			}
    		}    
    	 }
    	 return isExit;
    }
    
    /**
     * Removes at most one entry, the first with a matching number, and returns false if none
     * matches.
     */
    public boolean removeInSelected(ContactEntity entity){
    	boolean isRemoveSeccess = false;
    	Iterator<ContactEntity> iterator = selectedEntity.iterator();
    	 while(iterator.hasNext()){
    		 ContactEntity comp = iterator.next();
    		 if(entity.mPhoneNumber.equals(comp.mPhoneNumber)){
    			 iterator.remove();
    			 isRemoveSeccess = true;
    			 break;
		     }
    	 }
    	 return isRemoveSeccess;
    }
}
