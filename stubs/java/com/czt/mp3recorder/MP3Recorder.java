/*
 * Stand-in for the czt MP3 recorder library (com.czt.mp3recorder, needs native LAME and a
 * microphone): a device's recorder. a() starts recording into the given file, d() stops; the file
 * then holds one frame header per started second, so its size tells how long it ran.
 */
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

	/** An MPEG-1 layer III frame header, 128 kbit/s, 44.1 kHz. */
	private static final byte[] FRAME_HEADER = { (byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x00 };

	private final File file;
	private long startTime = -1;

	public MP3Recorder(File file) {
		this.file = file;
	}

	/** Starts recording; IllegalStateException if the file can't be written (no record permission). */
	public void a() {
		try {
			new FileOutputStream(file).close();
		} catch (IOException e) {
			throw new IllegalStateException("can't record to " + file, e);
		}
		startTime = System.currentTimeMillis();
	}

	/** Stops recording and writes the file. */
	public void d() {
		if (startTime < 0) {
			return;
		}
		long seconds = (System.currentTimeMillis() - startTime) / 1000 + 1;
		startTime = -1;
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				for (long i = 0; i < seconds; i++) {
					out.write(FRAME_HEADER);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("can't record to " + file, e);
		}
	}
}
