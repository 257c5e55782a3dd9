/*
 * Renders one drawable cut to the shape of another. The constructor reads two drawable references
 * from the styled attributes and draws the content image onto a new bitmap sized like the mask. It
 * then draws the mask over it with DST_IN, so content pixels survive only where the mask has
 * alpha, weighted by that alpha. The result is set as the image, centred without scaling.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selteza.app.Resources;

public class MaskImageView extends ImageView {

    int contentResId = 0;
    int maskResId = 0;

    RuntimeException loadError;

    public MaskImageView(Context context, AttributeSet attrs) {
        super (context, attrs);

        TypedArray styledAttrs = getContext ().obtainStyledAttributes (attrs, Resources.Styleable.MaskImage, 0, 0);
        contentResId = styledAttrs.getResourceId (0,0);
        maskResId = styledAttrs.getResourceId (1,0);
        // Both references are required; if either is missing the constructor throws
        // IllegalArgumentException with the attribute's position description.
        if (contentResId == 0 || maskResId == 0) {
            loadError = new IllegalArgumentException (styledAttrs.getPositionDescription () +
                ": The content attribute is required and must refer to a valid image.");
        }

        if (loadError != null) {
            throw loadError;
        }

        Bitmap contentBitmap = BitmapFactory.decodeResource(getResources(), contentResId);
        Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(), maskResId);
        //创建一个与遮罩图大小一致的位图
        Bitmap mask = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas (mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Content is drawn at the origin, so any part beyond the mask's size is cropped, and a
        // smaller content image leaves transparent margins.
        canvas.drawBitmap(contentBitmap, 0, 0,null);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(null);
        setImageBitmap (mask);
        setScaleType (ImageView.ScaleType.CENTER);
        styledAttrs.recycle ();
    }
}
