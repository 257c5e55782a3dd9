/*
 * Maps alphabet letters to positions in a sorted contact list and back, for a section index. The
 * constructor and setContacts sort the list with Contact.sortContacts. getPositionForSection
 * binary-searches the sort keys between cached bounds and stores each result by letter until
 * setContacts clears the cache. Letters are compared with a primary-strength Collator against the
 * first character of each key.
 */
package com.selteza.app.calllog2;

import android.util.SparseIntArray;
import android.widget.SectionIndexer;

import com.selteza.app.data.Contact;
import com.selteza.app.util.Logger;

import java.text.Collator;
import java.util.List;

public class ContactSectionIndexer implements SectionIndexer {
    private String[] sectionLabels;
    protected List<Contact> contacts;
    protected CharSequence sectionChars;
    private int sectionCount;
    private SparseIntArray positionCache;
    private Collator collator;

    public ContactSectionIndexer(final List<Contact> contacts, final CharSequence alphabet) {
        this.contacts = contacts;
        Contact.sortContacts(this.contacts);//将联系人数据列表进行排序
        this.sectionChars = alphabet;
        this.sectionCount = this.sectionChars.length();
        this.sectionLabels = new String[this.sectionCount];
        for (int i = 0; i < this.sectionCount; i++) {
            this.sectionLabels[i] = Character.toString(this.sectionChars.charAt(i));
        }
        this.positionCache = new SparseIntArray(this.sectionCount);
        this.collator = Collator.getInstance();
        // Primary strength ignores case and accent differences, so a key starting with 'a' matches
        // section 'A'.
        this.collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public Object[] getSections() {
        return this.sectionLabels;
    }


    public void setContacts(final List<Contact> contacts) {
        this.contacts = contacts;
        Contact.sortContacts(this.contacts);
        this.positionCache.clear();
    }

    /**
     * Only key1's first character is compared; an empty key counts as a single space, and a null
     * key throws.
     */
    protected int compareSectionKey(final String key1, final String key2) {
        //若key1为空时，用一个空格替代
        final String s1 = (key1.length() == 0) ? " " : key1.substring(0, 1);
        return this.collator.compare(s1, key2);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        final SparseIntArray cache = this.positionCache;
        final List<Contact> contacts = this.contacts;
        // Section 0 or below maps to position 0 without searching; an index past the alphabet is
        // clamped to the last section.
        if (contacts == null || this.sectionChars == null || sectionIndex <= 0) {
            return 0;
        }
        if (sectionIndex >= this.sectionCount) {
            sectionIndex = this.sectionCount - 1;
        }
        int count = contacts.size();//列表中联系人个数
        final char sectionLetter = this.sectionChars.charAt(sectionIndex);//当前索引对应的字符，如：A
        final String sectionStr = Character.toString(sectionLetter);//转成字符串
        final int cachePosition = cache.get(sectionLetter, Integer.MIN_VALUE);//方法得到与给定的关键字映射的当前值
        int start;
        // A cached value n of 0 or more is returned as is; a cached -n makes n the upper bound;
        // with no entry, the list size is the bound.
        if (Integer.MIN_VALUE != cachePosition) {
            if (cachePosition >= 0) {
                return cachePosition;
            }
            start = -cachePosition;
        } else {
            start = count;
        }
        int end = 0;
        // The previous letter's cached position, if present, becomes the lower bound; otherwise
        // the search starts at 0.
        if (sectionIndex > 0) {
            final char prevLetter = this.sectionChars.charAt(sectionIndex - 1);//得到前一个字符
            final int prevLetterPos = cache.get(prevLetter, Integer.MIN_VALUE);
            end = (prevLetterPos != Integer.MIN_VALUE ? Math.abs(prevLetterPos) : 0);
        }
        // Example: with 10 contacts and no cache, start is 10, end is 0 and pos is 5. If contact
        // 5's key sorts after the letter, start becomes 5 and pos becomes 2. If it sorts before,
        // end becomes 6 and pos becomes 8.
        int pos = (start + end) / 2;//中间位置
        while (pos < start) {
            final Contact aContact = contacts.get(pos);
            final String key = aContact.getSortKey();//获取排序关键字
            if (key != null) {
                final int c = this.compareSectionKey(key, sectionStr);//比较字符是否与指定的相同
                if (c == 0) {
                    if (end == pos) {
                        break;
                    } else {
                        start = pos; // 在前半部分
                    }
                } else if (c < 0) {//若查询到的数据与查询索引是负相关
                    end = pos + 1;
                    // If the key sorts before the letter and end has reached the last contact, no
                    // contact reaches this section, so the result is the list size.
                    if (end >= count) {//无指定数据
                        pos = count;
                        break;
                    }
                } else {//若查询到的数据与查询的索引相关
                    start = pos;
                }
                pos = (start + end) / 2;//当前指针位置为中间值
                continue;
            }
            // 没有找到索引，进入下一次查找
            //退出此次循环
            if (pos == 0) {
                break;
            }
            pos--;//指针-1
        }
        cache.put(sectionLetter, pos);//把当前索引与指针放入缓存中
        return pos;
    }

    /**
     * Clamps positions past the end to the last contact and returns the first section whose letter
     * equals the key's first character; no match, an empty list or an exception gives 0.
     */
    @Override
    public int getSectionForPosition(final int position) {
        int result = 0;
        if (this.contacts != null && this.contacts.size() != 0) {
            try {
                int index = position;
                if (index >= this.contacts.size()) {
                    index = this.contacts.size() - 1;
                }
                final Contact contact = this.contacts.get(index);
                final String key = contact.getSortKey();//获取当前联系人的索引键值
                int pos;
                for (pos = 0; pos < this.sectionCount; pos++) {
                    if (this.compareSectionKey(key,
                            Character.toString(this.sectionChars.charAt(pos))) == 0) {
                        return pos;
                    }
                }
            } catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
        }
        return result;
    }
}
