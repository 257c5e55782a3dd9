/*
 * Writes a string as one newline-terminated line in the given charset and reads lines back as
 * instances, with null at end of input. A string containing a newline comes back as several
 * records.
 */
package com.belratix.mandroid.pojo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 复合的可存储到磁盘的String。
 */
public class BehDiskString {
	// 字符串
	protected String str = ""; 
	
	public String getString() {
		return str;
	}
	
	// 写入一行，以换行符结尾
	public void writeToDisk(OutputStream bos, String charset) throws IOException {
		bos.write((str+"\n").getBytes(charset));
	}

	// 读取一行，读到结尾时返回null
	public static BehDiskString readFromDisk(BufferedReader br)	throws IOException {
		String r;
		BehDiskString result = null;
		r = br.readLine();
		if(r == null){
			return result;
		}
		result = new BehDiskString(r);
		return result;
	}
	
	// 构造函数
	public BehDiskString(String str) {
		this.str = str;
	}
}
