package com.iflytek.utils.image.blur;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JNIRenderTest {

	@Test
	public void blurRendersTheSourceIntoTheOutput() {
		Bitmap source = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.BLUE);
		source.setPixel(1, 2, Color.GREEN);
		Bitmap output = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		BlurRender render = new JNIRender();
		render.renderBlur(2.9f, source, output);
		assertEquals(Color.BLUE, output.getPixel(0, 0));
		assertEquals(Color.GREEN, output.getPixel(1, 2));
	}
}
