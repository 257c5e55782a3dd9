/*
 * Mutable contact with an id, display and full names, a phone list and sort fields. Its natural
 * ordering compares ids only, while sortContacts orders by sortKey and then name through
 * ContactComparator. toString reports every field except phones.
 */
package com.selteza.app.data;

import com.selteza.app.util.Logger;

import java.util.Collections;
import java.util.List;

public class Contact implements Comparable {

	private int id;

	private String name;

	private List<String> phones;
	
	private String sortKey; //排序用

	private String initial;
	
	private String fullName;

	private boolean free = false;

	public static final String NAME_KEY = "CONTACT_NAME";

	public static final String PHONES_KEY = "CONTACT_PHONES";

	@Override
	public int compareTo(Object another) {
		return this.compareById((Contact)another);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<String> getPhones() {
		return phones;
	}

	/**
	 * Keeps the given list reference, so later changes to that list show through getPhones.
	 */
	public void setPhones(List<String> phones) {
		this.phones = phones;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public boolean isFree() {
		return free;
	}

	public void setFree(boolean free) {
		this.free = free;
	}

	/**
	 * Orders ascending by id; a null other returns -1, so this contact sorts first. Example: ids 3
	 * and 7 give -1, ids 7 and 3 give 1, and equal ids give 0.
	 */
	public int compareById(Contact other) {
		if(other == null || this.id < other.getId()) {
			return -1;
		}
		return this.id > other.getId() ? 1 : 0;
	}
	
	/**
	 * Sorts the list in place. A null list is ignored, and any exception raised during sorting is
	 * logged rather than passed to the caller.
	 */
	public static void sortContacts(List<Contact> contacts) {
		if(contacts != null) {
			try{
				Collections.sort(contacts, new ContactComparator());
			}catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("id:").append(this.id);
		builder.append(",name:").append(this.name);
		builder.append(",sortKey:").append(this.sortKey);
		builder.append(",initial:").append(this.initial);
		builder.append(",full:").append(this.fullName);
		builder.append(",free:").append(this.free);
		return builder.toString();
	}
}
