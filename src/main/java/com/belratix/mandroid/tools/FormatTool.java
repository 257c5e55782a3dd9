package com.belratix.mandroid.tools;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("DefaultLocale")
public class FormatTool {
    
	/**
	 * Swap table: swapCharacter pairs index i with i ± characterOffset, so the table must hold
	 * exactly twice characterOffset characters, each appearing only once.
	 */
	private final static String characterSequence = "-wuiIOasdjerDfghyptETomYU8PJ_KHklzFGcv.bnW2Q6ZV37AqxSBL4NM*1X5C9R0";
    private final static int characterOffset = 33;
    private static Map<String, CharacterOffset> characterMap = new ConcurrentHashMap<String, CharacterOffset>();
    private final static char[] characterArray;
    
    static {
    	characterArray = characterSequence.toCharArray();
    	initialize();
    }
    
    private static void initialize() {
    	for(int i = 0; i < characterArray.length; i++) {
    		String str = String.valueOf(characterArray[i]);
    		// Keyed by one-character strings; a repeated character would overwrite the index
    		// stored for its earlier occurrence.
    		characterMap.put(str, new CharacterOffset(str, i));
    	}
    }
    
    @SuppressLint("DefaultLocale")
	public static String format(String argEncoded) throws UnsupportedEncodingException {
    	if(argEncoded == null) {
    		throw new NullPointerException();
    	}
    	if(argEncoded.equals("")) {
    		return "";
    	}
    	// Encoding first leaves only characters URLEncoder emits, so commas become %2C and never
    	// clash with the separator used by format(String...).
    	argEncoded = URLEncoder.encode(argEncoded, "UTF-8");
    	StringBuilder sBuilder = new StringBuilder();
    	Iterator<String> iterator = getSubStringSequenceFromArgEncoded(argEncoded);
    	while(iterator.hasNext()) {
    		String current = iterator.next();
    		// The % and + characters keep their encoding role; the hex digits after % are still
    		// swapped here and swapped back by parse.
    		if(current.equals("%")){
    			sBuilder.append(current);
    		} else if(current.equals("+")){
    			sBuilder.append(current);
    		} else {
    			sBuilder.append(swapCharacter(current));
    		}
    	}
    	return sBuilder.toString();
    }
    
    private static Iterator<String> getSubStringSequenceFromArgEncoded(String argEncoded) {
    	final char[] cs = argEncoded.toCharArray();
    	final int length = cs.length;
    	
    	return new Iterator<String>() {
			
    		private int index = 0;
    		
			@Override
			public boolean hasNext() {
				return index < length;
			}
			
			@Override
			public String next() {
				return String.valueOf(cs[index++]);
			}
			
			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
    	
    }
    
    // 将字符替换为字符表中相隔半个表长(33位)的字符，替换两次即还原
    private static char swapCharacter(String ch) {
    	// Every character URLEncoder can emit other than % and + must be in the table, otherwise
    	// characterOffset is null and this throws NullPointerException.
    	CharacterOffset characterOffset = characterMap.get(ch);
    	// Example: index 5 maps to 38 and 38 maps back to 5, so swapping twice restores the
    	// character.
    	int index = (characterOffset.offset >= FormatTool.characterOffset) ? characterOffset.offset - FormatTool.characterOffset : characterOffset.offset + FormatTool.characterOffset;
    	return characterArray[index];
    }
    
    public static String[] parse(String argEncoded) throws UnsupportedEncodingException {
    	if(argEncoded == null || argEncoded.length() == 0) {
    		return null;
    	}
    	// String.split drops trailing empty fields, so trailing empty values produce no entries.
    	String[] arr = argEncoded.split(",");
    	String[] newArr = new String[arr.length];
    	for(int i = 0; i < arr.length; i++) {
    		StringBuilder sBuilder = new StringBuilder();
    		Iterator<String> iterator = getSubStringSequenceFromArgEncoded(arr[i]);
    		while(iterator.hasNext()) {
    			String current = iterator.next();
    			if(current.startsWith("%")){
    				sBuilder.append(current);
    			} else if(current.equals("+")){
    				sBuilder.append(current);
    			} else {
    				sBuilder.append(swapCharacter(current));
    			}
    		}
    		// Swapping again restores the URL-encoded text, which is then decoded.
    		newArr[i] = URLDecoder.decode(sBuilder.toString(), "UTF-8");
    	}
    	return newArr;
    }
    
    public static String format(String... args) throws UnsupportedEncodingException {
    	if(args == null || args.length == 0) {
    		return "";
    	}
    	StringBuilder sBuilder = new StringBuilder();
    	for(String arg : args) {
    		if(arg == null) {
    			arg = "";
    		}
    		sBuilder.append(",");
    		// This resolves to the single-String overload, not back into this varargs method.
    		sBuilder.append(format(arg));
    	}
    	// Drops the leading comma.
    	return sBuilder.toString().substring(1);
    }
    
    public static void main(String[] args) {
    	try {
    		// Round trip through format and parse.
    		String encoded = format("呵呵", "abcd,245", "1289- .", "$%*&", "\u53fd\u5495", "fg35423dfgrd");
    		String[] parsed = parse(encoded);
    		
    		System.out.println(encoded);
    		for(int i = 0; i < parsed.length; i++) {
    			System.out.print(parsed[i]);
    			System.out.print("\t");
    		}
    		System.out.println();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    private static class CharacterOffset {
    	
    	private String c = null;
    	private int ascii = -1;
    	private int offset = -1;
    	
		private CharacterOffset(String c, int ascii, int offset) {
			super();
			this.c = c;
			this.ascii = ascii;
			this.offset = offset;
		}
		
		private CharacterOffset(String c, int offset) {
			super();
			this.c = c;
			this.ascii = (int) c.toCharArray()[0];
			this.offset = offset;
		}

		@Override
		public String toString() {
			return "(" + c + ", " + ascii + ", " + offset + ")";
		}
    	
    }
    
}
