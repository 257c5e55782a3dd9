/*
 * A clickable row widget that inflates its own layout and exposes setters for four looked-up
 * parts: a label text, a value text, an image and a hot image. Each setter finds its child by id
 * and does nothing when the child is missing, so setters take effect only after init has inflated
 * the layout. XML attributes reach the same setters through applyAttributes, which is why the
 * constructors run it after init.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.Resources;

/**
 * 标签栏
 * <pre>
 * 
 * 标签名称
 * 标签值
 * 图标
 * 热点图标
 * 
 * </pre>
 */
public class LineButton extends RelativeLayout {
	
	/**
	 * Built from code: no attributes are read, so the row shows whatever the inflated layout
	 * defines.
	 */
	public LineButton(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Inflation must come first, or the attribute setters would find no children to update.
	 */
	public LineButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		applyAttributes(context, attrs);
	}

	public LineButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		applyAttributes(context, attrs);
	}

	private void init(Context context) {
		// Inflates directly into this layout, so the parts become direct children of the widget.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_line_button, this);
		// Skipped in layout editor previews, where isInEditMode is true.
		if (!isInEditMode()) {
			this.setClickable(true);
		}
	}
	
	private void applyAttributes(Context context, AttributeSet attrs) {
		// Values come from the tag's attributes, falling back to lineButton_default_style because
		// no default style attribute is given.
		TypedArray a = context.obtainStyledAttributes(attrs, Resources.Styleable.LineButton, 0, R.style.lineButton_default_style);
		if (a != null) {
			// Only attributes that have a value are visited. getIndex returns each attribute's
			// position in the styleable array, and the case numbers below match those positions,
			// so reordering that array changes which setter each attribute reaches.
			for (int i = 0, size = a.getIndexCount(); i < size; i++) {
				int attr = a.getIndex(i);
				// Positions are grouped as label 0–2, value 3–6, image 7–10 and hot 11–14.
				switch (attr) {
				//标签名称
				case 0:
					setText(a.getString(attr));
					break;
				case 1:
					setTextColor(a.getColorStateList(attr));
					break;
				case 2:
					// getDimensionPixelOffset truncates, while the value size uses
					// getDimensionPixelSize, which rounds.
					setTextSize(a.getDimensionPixelOffset(attr, 15));
					break;
				//标签值
				case 3:
					setValue(a.getString(attr));
					break;
				case 4:
					setValueColor(a.getColorStateList(attr));
					break;
				case 5:
					setValueSize(a.getDimensionPixelSize(attr, 15));
					break;
				case 6:
					// Defaults when read: the value and hot image are hidden, and the image is
					// shown.
					setShowValue(a.getBoolean(attr, false));
					break;
				//图标	
				case 7:
					setImageDrawable(a.getDrawable(attr));
					break;
				case 8:
					// -1 as a layout width or height is ViewGroup.LayoutParams.MATCH_PARENT.
					setImageWidth(a.getDimensionPixelSize(attr, -1));
					break;
				case 9:
					setImageHeight(a.getDimensionPixelSize(attr, -1));
					break;
				case 10:
					setShowImage(a.getBoolean(attr, true));
					break;
				//热点
				case 11:
					setHotDrawable(a.getDrawable(attr));
					break;
				case 12:
					setHotWidth(a.getDimensionPixelSize(attr, -1));
					break;
				case 13:
					setHotHeight(a.getDimensionPixelSize(attr, -1));
					break;
				case 14:
					setShowHot(a.getBoolean(attr, false));
					break;
				}
			}
			// A TypedArray must be recycled after use.
			a.recycle();
		}
	}

	/**
	 * 标签名称
	 * 
	 * @param text
	 */
	public void setText(CharSequence text) {
		TextView textView = (TextView) findViewById(R.id.lb_text);
		if(textView != null) {
			textView.setText(text);
		}
	}
	
	/**
	 * 标签名称
	 * 
	 * @param textRes
	 */
	public void setText(int textRes) {
		TextView textView = (TextView) findViewById(R.id.lb_text);
		if(textView != null) {
			textView.setText(textRes);
		}
	}
	
	/**
	 * 标签名称的颜色
	 * 
	 * @param color
	 */
	public void setTextColor(ColorStateList color) {
		TextView textView = (TextView) findViewById(R.id.lb_text);
		if(textView != null) {
			textView.setTextColor(color);
		}
	}
	
	/**
	 * 标签名称的颜色
	 * 
	 * @param color
	 */
	public void setTextColor(int color) {
		TextView textView = (TextView) findViewById(R.id.lb_text);
		if(textView != null) {
			textView.setTextColor(color);
		}
	}
	
	/**
	 * 标签名称的文字大小（像素）
	 * 
	 * @param size
	 */
	public void setTextSize(float size) {
		// Size is in pixels rather than TextView's default scaled units, which matches the pixel
		// values applyAttributes passes in.
		TextView textView = (TextView) findViewById(R.id.lb_text);
		if(textView != null) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}
	
	/**
	 * 标签值
	 * 
	 * @param text 标签值
	 */
	public void setValue(CharSequence text) {
		TextView textView = (TextView) findViewById(R.id.lb_value);
		if(textView != null) {
			textView.setText(text);
		}
	}
	
	/**
	 * 标签值
	 * 
	 * @param textRes 标签值
	 */
	public void setValue(int textRes) {
		TextView textView = (TextView) findViewById(R.id.lb_value);
		if(textView != null) {
			textView.setText(textRes);
		}
	}
	
	/**
	 * 标签值
	 * 
	 * @param color 标签值的颜色
	 */
	public void setValueColor(ColorStateList color) {
		TextView textView = (TextView) findViewById(R.id.lb_value);
		if(textView != null) {
			textView.setTextColor(color);
		}
	}
	
	/**
	 * 标签值
	 * 
	 * @param color 标签值的颜色
	 */
	public void setValueColor(int color) {
		TextView textView = (TextView) findViewById(R.id.lb_value);
		if(textView != null) {
			textView.setTextColor(color);
		}
	}
	
	/**
	 * 标签值
	 * 
	 * @param size 标签值的文字大小（像素）
	 */
	public void setValueSize(float size) {
		TextView textView = (TextView) findViewById(R.id.lb_value);
		if(textView != null) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}
	
	/**
	 * 标签值
	 * 
	 * @param show 是否显示标签值
	 */
	public void setShowValue(boolean show) {
		TextView textView = (TextView) findViewById(R.id.lb_value);
		if(textView != null) {
			// GONE rather than INVISIBLE, so a hidden value gives up its space in the row.
			textView.setVisibility(show ? VISIBLE : GONE);
		}
	}
	
	/**
	 * 图标
	 * 
	 * @param resId 图标资源
	 */
	public void setImageResource(int resId) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_image);
		if(imageView != null) {
			imageView.setImageResource(resId);
		}
	}
	
	/**
	 * 图标
	 * 
	 * @param drawable 图标
	 */
	public void setImageDrawable(Drawable drawable) {
		// Passing null clears the icon.
		ImageView imageView = (ImageView) findViewById(R.id.lb_image);
		if(imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
	
	/**
	 * 图标
	 * 
	 * @param bitmap 图标
	 */
	public void setImageBitmap(Bitmap bitmap) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_image);
		if(imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * 图标
	 * 
	 * @param width 图标的宽度
	 */
	public void setImageWidth(int width) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_image);
		if(imageView != null) {
			// Edits the existing layout params and sets them back so the change triggers a new
			// layout.
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.width = width;
			imageView.setLayoutParams(lp);
		}
	}
	
	/**
	 * 图标
	 * 
	 * @param height 图标的高度
	 */
	public void setImageHeight(int height) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_image);
		if(imageView != null) {
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.height = height;
			imageView.setLayoutParams(lp);
		}
	}
	
	/**
	 * 图标
	 * 
	 * @param show 是否显示图标
	 */
	public void setShowImage(boolean show) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_image);
		if(imageView != null) {
			imageView.setVisibility(show ? VISIBLE : GONE);
		}
	}
	
	/**
	 * 热点
	 * 
	 * @param resId 热点图标资源
	 */
	public void setHotResource(int resId) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_hot);
		if(imageView != null) {
			imageView.setImageResource(resId);
		}
	}
	
	/**
	 * 热点
	 * 
	 * @param drawable 热点图标
	 */
	public void setHotDrawable(Drawable drawable) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_hot);
		if(imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
	
	/**
	 * 热点
	 * 
	 * @param bitmap 热点图标
	 */
	public void setHotBitmap(Bitmap bitmap) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_hot);
		if(imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * 热点
	 * 
	 * @param width 热点的宽度
	 */
	public void setHotWidth(int width) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_hot);
		if(imageView != null) {
			// Updates params in place, the same way setImageWidth does.
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.width = width;
			imageView.setLayoutParams(lp);
		}
	}
	
	/**
	 * 热点
	 * 
	 * @param height 热点的高度
	 */
	public void setHotHeight(int height) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_hot);
		if(imageView != null) {
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.height = height;
			imageView.setLayoutParams(lp);
		}
	}
	
	/**
	 * 热点
	 * 
	 * @param show 是否显示热点
	 */
	public void setShowHot(boolean show) {
		ImageView imageView = (ImageView) findViewById(R.id.lb_hot);
		if(imageView != null) {
			imageView.setVisibility(show ? VISIBLE : GONE);
		}
	}
}
