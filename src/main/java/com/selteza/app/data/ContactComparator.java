/*
 * Orders contacts for display. Null contacts go last and contacts without a sortKey go first; all
 * others sort by sortKey text and then by name, using a Chinese-locale Collator.
 */
package com.selteza.app.data;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class ContactComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return this.compareContacts((Contact)lhs, (Contact)rhs);
	}

	public int compareContacts(Contact org, Contact other) {
		int result = 0;
		if(org == null && other == null) {
			return result;
		}else if(org == null) {
			return 1;
		}else if(other == null) {
			return -1;
		}else if(org.getSortKey() == null && other.getSortKey() == null) {
			return result;
		}else if(org.getSortKey() == null) {
			return -1;
		}else if(other.getSortKey() == null) {
			return 1;
		}
		// String compareTo uses code-unit order, so "A" sorts before "a". Ties fall back to
		// comparing names; if getting or using the Collator throws, the next locale is tried:
		// CHINESE, then CHINA, then the default locale.
		result = org.getSortKey().compareTo(other.getSortKey());
		if(result == 0) {
			try {
				result = Collator.getInstance(Locale.CHINESE).compare(org.getName(), other.getName());
			}catch (Exception e) {
				try {
					result = Collator.getInstance(Locale.CHINA).compare(org.getName(), other.getName());
				}catch (Exception e2) {
					result = Collator.getInstance(Locale.getDefault()).compare(org.getName(), other.getName());
				}
			}
		}
		return result;
	}

}
