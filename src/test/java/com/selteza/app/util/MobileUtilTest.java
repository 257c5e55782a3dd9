/*
 * Checks MobileUtil's phone rules against fixed inputs, with Robolectric supplying the application
 * that buildUnknownName takes. The tests only call static helpers and compare results, so they
 * share no state and can run in any order.
 */
package com.selteza.app.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The phone rules the account and call jobs rest on: normalising, the carrier by number segment, service numbers. */
@RunWith(RobolectricTestRunner.class)
public class MobileUtilTest {

	@Test
	public void normalisingDropsCountryAndIpPrefixesAndSeparators() {
		// Each case comes out as bare digits: +86, 0086, a leading 86 and the 17951 prefix are
		// dropped, as are spaces, dashes and parentheses, while a 010 landline keeps its leading
		// 0.
		assertEquals("13800138000", MobileUtil.normalizePhone("+86 138-0013-8000"));
		assertEquals("13800138000", MobileUtil.normalizePhone("0086 13800138000"));
		assertEquals("13800138000", MobileUtil.normalizePhone("8613800138000"));
		assertEquals("13800138000", MobileUtil.normalizePhone("17951 13800138000"));
		assertEquals("01012345678", MobileUtil.normalizePhone("(010) 1234-5678"));
		// getTail11 keeps the last 11 digits: "+8613800138000" has 14 characters and ends in
		// 13800138000.
		assertEquals("13800138000", MobileUtil.getTail11("+8613800138000"));
	}

	@Test
	public void carrierComesFromTheSegmentAsTheConstantCallersCompareWithEquals() {
		// assertSame rather than assertEquals: the result must be the very constant instance, so a
		// freshly built but equal string would fail here.
		assertSame("CMCC", MobileUtil.judgeCarrierByPrefix("13800138000"));
		assertSame("CMCC", MobileUtil.judgeCarrier("+86 198 0000 0000"));
		assertSame("CUCC", MobileUtil.judgeCarrierByPrefix("13000000000"));
		assertSame("CTCC", MobileUtil.judgeCarrierByPrefix("18900000000"));
		// Both give UNKNOWN: the first has only ten digits, the second starts with 0.
		assertSame("UNKNOWN", MobileUtil.judgeCarrierByPrefix("1380013800"));
		assertSame("UNKNOWN", MobileUtil.judgeCarrierByPrefix("01012345678"));
		assertTrue(MobileUtil.isCmcc("+8613800138000"));
		// A 12530 service number is not counted as CMCC.
		assertFalse(MobileUtil.isCmcc("12530100001"));
	}

	@Test
	public void serviceNumbersAreNotStandardAndGetTheirOwnNames() {
		assertTrue(MobileUtil.isNonStandardServiceNumber("+86 12530100001"));
		assertFalse(MobileUtil.isNonStandardServiceNumber("13800138000"));
		// buildUnknownName gives opposite isEnabled() results: true for the short service number,
		// false for an ordinary mobile number.
		assertTrue(MobileUtil.buildUnknownName(org.robolectric.RuntimeEnvironment.getApplication(), "12530").isEnabled());
		assertFalse(MobileUtil.buildUnknownName(org.robolectric.RuntimeEnvironment.getApplication(), "13800138000").isEnabled());
	}
}
