/*
 * Stores one string as a length-prefixed gzip record on a stream and reads such records back.
 * writeToDisk encodes the string in the given charset, compresses it through GZip, then writes a
 * two-byte big-endian length followed by the compressed bytes. readFromStream reverses this and
 * returns null when no full header is available or decompression fails, so callers can read until
 * null.
 */
package com.belratix.mandroid.pojo;

import com.belratix.mandroid.tools.GZip;
import com.belratix.mandroid.tools.TLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

/**
 * 复合的可存储到磁盘的String。
 */
public class BehDiskGzip {
	// 字符串——写入磁盘时进行gzip压缩
	protected String str = ""; 
	
	public String getString() {
		return str;
	}
	
	// 格式：首先2个字节指示长度，然后是gzip压缩后的数据
	public void writeToDisk(DataOutputStream bos, String charset) {
		ByteArrayOutputStream baos0 = null;
		byte[] bs = new byte[2];
		ByteArrayInputStream bais = null;
		try {
			bais = new ByteArrayInputStream(str.getBytes(charset));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		try {
			baos0 = GZip.gzipCompressWriter(bais, charset);
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] b = baos0.toByteArray();
		int len = b.length;

		// 判断错误
		if( len > (256 * 256 -1)){
			// The two-byte header holds at most 65535, so a longer compressed block is only logged
			// and nothing is written.
			try {
				throw new Exception("错误的行为长度");
			} catch (Exception e) {
				TLog.log("错误的行为长度出现异常：" + e);
			}
			return;
		}
		
		// Big-endian split: 300 compressed bytes give header bytes 1 and 44.
		bs[0] = (byte) (len / 256);
		bs[1] = (byte) ((len % 256));
		try {
			bos.write(bs);
		} catch (IOException e) {
			TLog.log("bos.write(bs);出现异常：" + e);
		}
		for (int i = 0; i < len; i++) {
			char c = (char) b[i];
			
			try {
				bos.writeByte(c);
			} catch (IOException e) {
				TLog.log("bos.write(c);出现异常：" + e);
			}
		}
	}

	// 读取一条记录并解压，没有可读数据时返回null
	public static BehDiskGzip readFromStream(InputStream bis)
			throws IOException {
		String r0;
		BehDiskGzip result = null;
		if (bis.available() < 2) {
			return result;
		}
		byte[] bs = new byte[2];
		if (bis.read(bs, 0, 2) < 2) {
			return result;
		}
		int len;
		// Masking undoes sign extension: a low byte of 200 reads as -56 and is restored to 200.
		len = (bs[0] & 0xFF) * 256 + (bs[1] & 0xFF);
		
		if(len < 1) {
			return result;
		}
		
		byte[] a0 = new byte[len];

		for (int j = 0; j < len; j++) {
			// Stops once available() reports nothing, leaving the remaining positions of a0 as
			// zero.
			if (bis.available() <= 0) {
				break;
			}
			a0[j] = (byte) bis.read();
		}

		
		// 解压缩
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(a0);
		GZIPInputStream gis = new GZIPInputStream(in);
		byte[] buffer = new byte[1024];
		int n ;
		try {
			while ((n = gis.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			gis.close();
			out.close();
			// Decoded with the platform default charset, not a charset argument.
			r0 = new String(out.toByteArray());
			result = new BehDiskGzip(r0);
		} catch (Throwable t) {
			// Any decompression error is logged and null is returned.
			TLog.log("r=gis.read(buffer)附近出现异常：" + t);
		}
		return result;
	}

	// 构造函数
	public BehDiskGzip(String str) {
		this.str = str;
	}
}
