/*
 * Hex MD5 digest of a string's UTF-8 bytes.
 */
package com.belratix.mandroid.tools;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5 {
	/** 32位小写十六进制的MD5 */
	public static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		// BigInteger(1, d) treats the digest as positive, and %032x restores leading zeros, so the
		// result is always 32 characters.
		return String.format("%032x", new BigInteger(1, d));
	}
}
