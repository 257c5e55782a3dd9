/*
 * Gzip-compresses an entire input stream into an in-memory buffer.
 */
package com.belratix.mandroid.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class GZip {
	/**
	 * 将输入流的字节gzip压缩后写入内存流返回（输入已是按charset编码的字节）
	 */
	public static ByteArrayOutputStream gzipCompressWriter(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gos = new GZIPOutputStream(bos);
		byte[] buf = new byte[4096];
		// Reads 4 KB chunks until read reports end of stream; the input stream is left open for
		// the caller.
		for (int n; (n = in.read(buf)) > 0;) {
			gos.write(buf, 0, n);
		}
		// Closing the gzip stream writes its trailer into bos, so the bytes are complete only
		// after this.
		gos.close();
		return bos;
	}
}
