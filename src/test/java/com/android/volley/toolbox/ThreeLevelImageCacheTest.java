/*
 * Checks that a stored bitmap comes back as the same object from memory. A new cache over the same
 * disk must return a copy with the same size and colour, and an unknown URL must give null.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ThreeLevelImageCacheTest {

	/** A cache as a new process of the app builds it: empty memory over the same disk. */
	private static ThreeLevelImageCache freshCache() throws Exception {
		Field single = ThreeLevelImageCache.class.getDeclaredField("mImageCache");
		single.setAccessible(true);
		// Clearing the static singleton makes getImageCache build a new cache whose memory is
		// empty.
		single.set(null, null);
		return ThreeLevelImageCache.getImageCache(RuntimeEnvironment.getApplication());
	}

	@Test
	public void storedBitmapComesFromMemoryThenFromDisk() throws Exception {
		Bitmap red = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		String url = "http://127.0.0.1:8088/img/a.png";
		ThreeLevelImageCache cache = freshCache();
		cache.putBitmap(url, red);
		assertSame(red, cache.getBitmap(url));

		Bitmap fromDisk = freshCache().getBitmap(url);
		assertEquals(8, fromDisk.getWidth());
		assertEquals(6, fromDisk.getHeight());
		// The red channel may differ by up to 8 after its trip through disk.
		assertEquals(255, Color.red(fromDisk.getPixel(3, 3)), 8);
		assertNull(cache.getBitmap("http://127.0.0.1:8088/img/other.png"));
	}
}
