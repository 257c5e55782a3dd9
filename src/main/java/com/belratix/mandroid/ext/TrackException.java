/*
 * Runtime exception of the tracking library, plus a helper that renders any throwable's stack
 * trace as text.
 */
package com.belratix.mandroid.ext;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 库的运行时异常，未初始化时由Track.assertInitialized抛出
 */
public class TrackException extends RuntimeException {

	public TrackException(String msg) {
		super(msg);
	}

	/** 异常的完整堆栈文本，null时返回"null" */
	public static String getStackTraceAsString(Throwable t) {
		if (t == null) {
			return "null";
		}
		// printStackTrace writes the full trace, including causes, into the StringWriter.
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
