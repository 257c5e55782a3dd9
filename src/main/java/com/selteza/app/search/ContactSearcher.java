/*
 * Searches a contact list with a dialpad query and returns the hits as SortKey rows. Each row
 * holds one phone number of one contact. If the query has no '0', '1' or '+', contact names are
 * first tested against a keypad regex built by T9Mapper, and matchesContact tries the initials
 * before the full pinyin. After that, every query gets a substring search over the phone numbers.
 * Both passes check the AsyncTask before each contact and each phone, and a cancelled task returns
 * the rows found so far.
 */
package com.selteza.app.search;

import android.os.AsyncTask;

import com.selteza.app.data.Contact;
import com.selteza.app.data.SortKey;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactSearcher {
    
    /**
     * Returns an empty list, never null, when the query is blank or the contact list is null or
     * empty. Otherwise, name hits come first in the list, followed by number hits that are not
     * already present.
     */
    public static List<SortKey> search(AsyncTask<String, Void, List<SortKey>> asyncTask, 
            String str, List<Contact> contacts) {
        List<SortKey> results = new ArrayList<SortKey>();
        if (StringUtils.isBlank(str) || contacts == null || contacts.size() == 0) { // 1
            Logger.info("搜索条件str[" + str + "]为空，或联系人列表为空（或null）");
        } else {
            String pattern = null;
            // Because 0 and 1 map to whitespace and '+' is not a digit, these queries skip the
            // name pass. For example, query 23 becomes the pattern [ABC][DEF], but 013 searches
            // numbers only.
            if (str.indexOf("0") < 0 && str.indexOf("1") < 0
                    && str.indexOf("+") < 0) { // 2
                pattern = T9Mapper.toKeypadPattern(str);
                for (Contact contact : contacts) {
                    if (asyncTask.isCancelled()) {
                        return results;
                    }
                    
                    if (matchesContact(contact, pattern)) { // 2.1
                        if (contact.getPhones() != null && contact.getPhones().size() > 0) { // 2.1.1
                            for (String phone : contact.getPhones()) { // 2.1.1.1
                                if (asyncTask.isCancelled()) { return results; }
                                
                                SortKey sk = new SortKey();
                                sk.setPinyin(contact.getName());
                                sk.setAbbreviation(phone);
                                // Name hits use match type 0 and set no abbreviation range. A
                                // matching contact adds one row per phone, and a contact with no
                                // phones adds nothing.
                                sk.setMatchType(0);
                                results.add(sk);
                                Logger.warn("联系人搜索：" + sk);
                            }
                        }
                    }
                }
            }
            
            for (Contact contact : contacts) { // 3
                if (asyncTask.isCancelled()) { return results; }
                
                Logger.info("号码匹配联系人：" + contact);
                if (contact.getPhones() != null && contact.getPhones().size() > 0) { // 3.1
                    for (String phone : contact.getPhones()) { // 3.1.1
                        if (asyncTask.isCancelled()) { return results; }
                        
                        // This is a plain substring search. For phone 13800 and query 380, i is 2,
                        // so the highlighted range runs from 2 to 5, with the end index exclusive.
                        int i = phone.indexOf(str);
                        if (i >= 0) { // 3.1.1.1
                            Logger.info("匹配结果（号码[" + phone + "]）：true");
                            SortKey sk = new SortKey();
                            sk.setPinyin(contact.getName());
                            sk.setAbbreviation(phone);
                            sk.setAbbrStart(i);
                            sk.setAbbrEnd(i + str.length());
                            sk.setMatchType(1);
                            // Duplicate rows are removed with List.contains, which depends on
                            // SortKey's equals. The check also scans the whole list for each hit.
                            if (!results.contains(sk)) { // 3.1.1.1.1
                                results.add(sk);
                                Logger.warn("联系人搜索：" + sk);
                            } else {
                                Logger.warn("[重复]联系人搜索：" + sk);
                            }
                        } else {
                            Logger.info("匹配结果（号码[" + phone + "]）：false");
                        }
                    }
                }
            }
        }
        return results;
    }
    
    /**
     * Returns false for a null contact, a blank name or a blank pattern. Otherwise the pattern is
     * compiled as a case-insensitive regex and searched anywhere inside the initials. If the
     * initials are blank or don't match, it is searched in the full pinyin. For example,
     * [ABC][DEF] finds "CD" inside the initials "LCD".
     */
    public static boolean matchesContact(Contact contact, String pattern) {
        boolean result = false;
        if (contact == null || StringUtils.isBlank(contact.getName())
                || StringUtils.isBlank(pattern)) { // 1
            return result;
        }

        Logger.info("姓名匹配联系人：" + contact);
        if (!StringUtils.isBlank(contact.getInitial())) { // 2
            Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(contact.getInitial());
            result = m.find();
            Logger.info("匹配结果（首字母）：" + result);
        } else {
            Logger.info("匹配结果（首字母）：首字母为空（或null）跳过");
        }
        
        if (!result && !StringUtils.isBlank(contact.getFullName())) { // 3
            Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(contact.getFullName());
            result = m.find();
            Logger.info("匹配结果（全拼）：" + result);
        } else if (!result) {
            Logger.info("匹配结果（全拼）：全拼为空（或null）跳过");
        }

        Logger.info("姓名匹配联系人结果：" + result);

        return result;
    }
}
