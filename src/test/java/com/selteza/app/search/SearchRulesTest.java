/*
 * Checks how contact names become uppercase pinyin and initials, and how keypad digits become
 * letter-class patterns matched against them. contact() fills a Contact with initials and full
 * pinyin made in Contact mode, which ContactSearcher.matchesContact then tests a pattern against.
 */
package com.selteza.app.search;

import com.selteza.app.data.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** T9 and pinyin matching as the Talk tab's search uses it. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

	static Contact contact(String name) {
		Contact c = new Contact();
		c.setName(name);
		c.setInitial(PinyinConverter.toInitialsWithMode(name, PinyinConverter.PinyinMode.Contact));
		c.setFullName(PinyinConverter.toPinyinWithMode(name, PinyinConverter.PinyinMode.Contact));
		return c;
	}

	@Test
	public void namesBecomeUppercasePinyinWithoutTonesAndInitials() {
		assertEquals("ZHANGSAN", PinyinConverter.toPinyin("张三"));
		// ü is written as V.
		assertEquals("LV", PinyinConverter.toPinyin("吕"));
		// Non-Chinese characters pass through unchanged.
		assertEquals("TomLI", PinyinConverter.toPinyin("Tom李"));
		assertEquals("ZXM", PinyinConverter.toInitialsWithMode("曾小明", PinyinConverter.PinyinMode.Contact));
		// Contact mode reads 曾 as ZENG.
		assertEquals("ZENG", PinyinConverter.toPinyinWithMode("曾", PinyinConverter.PinyinMode.Contact));
	}

	@Test
	public void digitsMatchInitialsOrFullPinyinThroughTheirKeypadLetters() {
		assertEquals("[ABC][DEF][PQRS][WXYZ]", T9Mapper.toKeypadPattern("2379"));
		// Only the digits before the plus sign become letter classes.
		assertEquals("[ABC]", T9Mapper.toKeypadPattern("2+3"));
		Contact zhang = contact("张三");
		// 97 matches the initials ZS, and 426 matches HAN inside the full pinyin ZHANGSAN, so a
		// match need not start at the beginning of the name.
		assertTrue(ContactSearcher.matchesContact(zhang, T9Mapper.toKeypadPattern("97")));
		assertTrue(ContactSearcher.matchesContact(zhang, T9Mapper.toKeypadPattern("426")));
		// 9364 spells ZENG, the Contact-mode reading.
		assertTrue(ContactSearcher.matchesContact(contact("曾小明"), T9Mapper.toKeypadPattern("9364")));
		// 98 fits neither ZS nor any run of ZHANGSAN, since no Z there is followed by T, U or V.
		assertFalse(ContactSearcher.matchesContact(zhang, T9Mapper.toKeypadPattern("98")));
		// An empty name has no pinyin, so even a one-digit pattern doesn't match it.
		assertFalse(ContactSearcher.matchesContact(contact(""), T9Mapper.toKeypadPattern("2")));
	}
}
