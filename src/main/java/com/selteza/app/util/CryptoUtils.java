/*
 * Provides a hand-written Base64 codec, DES/CBC encryption and decryption of strings, and MD5 hex
 * digests. encodeBase64 emits a space after every 15 four-character groups, and decodeBase64 skips
 * characters up to ' ' between groups, so the two round-trip each other. The DES methods use the
 * JCE Cipher with the shared IV and use android.util.Base64, not the local codec, for the text
 * form; UserStateManager stores the password through them. The MD5 methods return an empty string
 * on any failure.
 */
package com.selteza.app.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 提供各种与加密、解密有关的功能.
 */
public class CryptoUtils {
    /**
     * Indices 0 to 63 map six-bit values to characters. The encoder never indexes the trailing '='
     * at 64 and appends padding as literals instead.
     */
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    
    // DES 加密解密用
    static byte[] IV = {1,2,3,4,5,6,7,8};

    /**
     * base64编码算法.
     * @param in 原始的byte数组
     * @return String base64编码后的结果
     */
    public static String encodeBase64(final byte[] in) {
        final int iLen = in.length;
        final StringBuffer out = new StringBuffer(in.length * 3 / 2);
        int ip = 0;
        int count = 0;
        while(ip <= iLen - 3) {
            final int i0 = in[ip++] & 0xff;
            final int i1 = in[ip++] & 0xff;
            final int i2 = in[ip++] & 0xff;
            // Splits 24 bits into four 6-bit indices. For example, bytes 0x4D 0x61 0x6E give 19,
            // 22, 5, 46, which encode as "TWFu".
            final int o0 = i0 >>> 2;
            final int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            final int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            final int o3 = i2 & 0x3f;
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append(ALPHABET[o3]);
            // count is tested before it is incremented, so a space follows the 15th, 30th and
            // later groups, one every 60 output characters. When the input length is a multiple of
            // 45 bytes, the string therefore ends with a space.
            if((count++) >= 14) {
                // 每15组后插入一个空格
                out.append(" ");
                count = 0;
            }
        }
        // Two leftover bytes give three characters and one '='. For example, 0x4D 0x61 gives 19,
        // 22, 4, encoded as "TWE=". One leftover byte gives two characters and "==".
        if(ip == iLen - 2) {
            final int i0 = in[ip++] & 0xff;
            final int i1 = in[ip++] & 0xff;
            final int o0 = i0 >>> 2;
            final int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            final int o2 = (i1 & 0xf) << 2;
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append("=");
        } else if(ip == iLen - 1) {
            final int i0 = in[ip++] & 0xff;
            final int o0 = i0 >>> 2;
            final int o1 = (i0 & 3) << 4;
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append("==");
        }
        return out.toString();
    }

    /**
     * base64解码算法.
     * @param base64String base64字符串
     * @return byte[] 解码后原始的byte数组
     */
    public static byte[] decodeBase64(String base64String) {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            // Malformed input does not reach this catch. An unknown character throws
            // RuntimeException from base64Value. A group cut short at the end of the string throws
            // StringIndexOutOfBoundsException from charAt.
            decodeBase64To(base64String, buffer);
        } catch(IOException e) {
            throw new RuntimeException();
        }
        final byte[] binary = buffer.toByteArray();
        try {
            buffer.close();
        } catch(IOException e) {
            Logger.error("Error while decoding BASE64:");
            Logger.error(e.getMessage(), e);
        }
        return binary;
    }

    private static void decodeBase64To(final String base64, final OutputStream out) throws IOException {
        int ip = 0;
        final int iLen = base64.length();
        while(ip < iLen) {
            // Skips spaces, newlines and other control characters only between four-character
            // groups. Whitespace inside a group reaches base64Value and throws.
            while(ip < iLen && base64.charAt(ip) <= ' ') {
                ip++;
            }
            if(ip == iLen) {
                break;
            }
            // 每次读取四个字符，解出最多三个字节
            final int p0 = (base64Value(base64.charAt(ip++)) << 18) + (base64Value(base64.charAt(ip++)) << 12)
                    + (base64Value(base64.charAt(ip++)) << 6) + base64Value(base64.charAt(ip++));
            // Reverses the encoder. For example, "TWE=" gives 19, 22, 4, 0, packed as 0x4D6100, so
            // c0 is 0x4D and c1 is 0x61, and the '=' in the fourth place stops before c2 is
            // written.
            final int c0 = (p0 >> 16) & 0xff;
            final int c1 = (p0 >> 8) & 0xff;
            final int c2 = p0 & 0xff;
            out.write(c0);
            // Padding is checked after all four characters are consumed: ip - 2 is the third
            // character and ip - 1 the fourth. The break also ends the outer loop, so anything
            // after a padded group is ignored.
            if(base64.charAt(ip - 2) == '=')
                break; // Two padding characters. c1 and c2 illegal
            out.write(c1);
            if(base64.charAt(ip - 1) == '=')
                break; // One padding character and c2 (by itself) illegal.
            out.write(c2);
        }
    }

    private static int base64Value(final char digit) {
        if(digit >= 'A' && digit <= 'Z') {
            return digit - 'A';
        } else if(digit >= 'a' && digit <= 'z') {
            return digit - 'a' + 26;
        } else if(digit >= '0' && digit <= '9') {
            return digit - '0' + 26 + 26;
        } else {
            switch (digit) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                // '=' decodes as zero bits so that a padded group can still be packed; the caller
                // then drops the bytes those bits would produce.
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + digit);
            }
        }
    }
    
    /**
     * DES加密
     * @param encryptString 明文       
     * @param encryptKey 密钥，长度至少8个字节
     * @return 密文(base64字符串)
     * @throws Exception ex
     */
    public static String encryptDes(String encryptString, String encryptKey) throws Exception {
        // 获取密钥特征数据
        byte[] rawKey = encryptKey.getBytes(AppConfig.CHARSET_UTF8);
        // DESKeySpec uses the first 8 key bytes and throws InvalidKeyException if fewer are given.
        // Keys that share their first 8 UTF-8 bytes therefore act the same.
        DESKeySpec dks = new DESKeySpec(rawKey);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // 生成密钥
        SecretKey key = keyFactory.generateSecret(dks);
        // 向量
        IvParameterSpec iv = new IvParameterSpec(IV);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encryptedData = cipher.doFinal(encryptString.getBytes(AppConfig.CHARSET_UTF8));
        // Base64.DEFAULT inserts line breaks into longer output; decryptDes decodes with the same
        // flag.
        String encrypted = Base64.encodeToString(encryptedData, Base64.DEFAULT);
        return encrypted;
    }
    
    /**
     * DES解密
     * @param decryptString 密文(base64字符串)
     * @param decryptKey 密钥，长度至少8个字节
     * @return 明文
     */
    public static String decryptDes(String decryptString, String decryptKey) throws Exception {
        // base64 解码转回 byte 数组
        byte[] byteMi = Base64.decode(decryptString, Base64.DEFAULT);
        
        // 获取密钥特征数据
        byte[] rawKey = decryptKey.getBytes(AppConfig.CHARSET_UTF8);
        DESKeySpec dks = new DESKeySpec(rawKey);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // 生成密钥
        SecretKey key = keyFactory.generateSecret(dks);
        // 向量
        IvParameterSpec iv = new IvParameterSpec(IV);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // With a wrong key or damaged ciphertext, doFinal either throws or returns wrong bytes.
        // The exception propagates to the caller.
        byte[] decryptedData = cipher.doFinal(byteMi);
        
        String decryptStr = new String(decryptedData);
        return decryptStr;
    }
    
    /**
     * 进行MD5转码.
     * @param originString 需要加密的原始字符串
     * @return String 该字符串的md5字符串
     */
    public static String md5Hex(String originString) {
        // Stays empty if anything throws. A failure in the inner try leaves md5Digest null, so
        // digest() throws and the outer catch returns this empty string.
        String md5Result = "";
        try {
            // 转成 MD5
            MessageDigest md5Digest = null;
            try {
                md5Digest = MessageDigest.getInstance("MD5");
                md5Digest.reset();
                md5Digest.update(originString.getBytes(AppConfig.CHARSET_UTF8));
            } catch(NoSuchAlgorithmException ex) {
                Logger.error(ex.getMessage(), ex);
            } catch(UnsupportedEncodingException ex) {
                Logger.error(ex.getMessage(), ex);
            }
            byte[] array = md5Digest.digest();
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < array.length; i++) {
                // Pads one-digit values so each byte takes exactly two hex characters: 0x0A
                // becomes "0a", giving 32 lowercase characters in all.
                if(Integer.toHexString(0xFF & array[i]).length() == 1)
                    sb.append("0").append(Integer.toHexString(0xFF & array[i]));
                else
                    sb.append(Integer.toHexString(0xFF & array[i]));
            }
            md5Result = sb.toString();
        } catch(Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
        return md5Result;
    }
    
    /**
     * 进行MD5转码，取中间16位.
     * @param originString 需要加密的原始字符串
     * @return String 该字符串md5字符串的第9至24位
     */
    public static String md5Half(String originString) {
        String md5Result = "";
        try {
            // 转成 MD5
            MessageDigest md5Digest = null;
            try {
                md5Digest = MessageDigest.getInstance("MD5");
                md5Digest.reset();
                md5Digest.update(originString.getBytes(AppConfig.CHARSET_UTF8));
            } catch(NoSuchAlgorithmException ex) {
                Logger.error(ex.getMessage(), ex);
            } catch(UnsupportedEncodingException ex) {
                Logger.error(ex.getMessage(), ex);
            }
            byte[] array = md5Digest.digest();
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < array.length; i++) {
                if(Integer.toHexString(0xFF & array[i]).length() == 1)
                    sb.append("0").append(Integer.toHexString(0xFF & array[i]));
                else
                    sb.append(Integer.toHexString(0xFF & array[i]));
            }
            // Keeps characters at indices 8 to 23: 16 hex characters covering digest bytes 4 to
            // 11.
            md5Result = sb.toString().substring(8, 24);
        } catch(Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
        return md5Result;
    }
}
