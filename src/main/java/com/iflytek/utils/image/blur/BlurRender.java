/*
 * Blur engine contract: render source, blurred by blurRadius, into output; onRelease is the
 * release hook.
 */
package com.iflytek.utils.image.blur;

import android.graphics.Bitmap;

/**
 * 模糊渲染器
 */
public interface BlurRender {

	void renderBlur(float blurRadius, Bitmap source, Bitmap output);

	void onRelease();
}
