/*
 * Checks that Enc.encode hides the plain line and leaves out newline, comma and ampersand, and
 * that Enc.decode restores the line exactly.
 */
package com.belratix.mandroid.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class EncTest {

	@Test
	public void roundTrip() {
		// The line mixes percent escapes, non-ASCII text, braces and an empty value.
		String line = "uuid=9f2c&at=selteza&title=%E4%BD%A0+x&ex_data={a=b, c=\u4f60\u597d}&gps=&appv=1.0";
		String enc = Enc.encode(line);
		assertFalse(enc.startsWith("uuid"));
		assertFalse(enc.contains("\n") || enc.contains(",") || enc.contains("&"));
		assertEquals(line, Enc.decode(enc));
	}
}
