/*
 * Blurs a source bitmap into an output bitmap through a native routine, loaded once with the
 * class; the float radius is truncated to int.
 */
package com.iflytek.utils.image.blur;

import android.graphics.Bitmap;

public class JNIRender implements BlurRender {
	
	static {
		System.loadLibrary("blurjni");
	}

	@Override
	public void renderBlur(float blurRadius, Bitmap source,
			Bitmap output) {
		Blur(source, output, (int)blurRadius);
	}

	@Override
	public void onRelease() {
	}
	
	private static native void Blur(Bitmap in, Bitmap out, int radius) ;

}
