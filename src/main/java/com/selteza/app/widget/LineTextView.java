/*
 * Compound row that inflates a layout holding a title, an editable value field and two divider
 * lines, then applies XML attributes for the title, value, hint, read-only state and line style.
 * The first setValue-family call stores a baseline. Each later call compares its text against that
 * baseline to set the changed flag. A watcher built with this row is also attached to the field.
 * Read-only mode removes the field's key listener and keeps it for later restoring, and it sends
 * clicks to a click listener built with this row. Each accessor looks its child up by id and logs
 * a NullPointerException instead of throwing it.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteza.app.AttrIds;
import com.selteza.app.R;
import com.selteza.app.util.LogUtil;

public class LineTextView extends RelativeLayout {
	
	/**
	 * This is false until a setValue-family call finds the value field. Until then the next such
	 * call records the baseline instead of comparing against it.
	 */
	boolean hasInitialValue;
	/**
	 * Text of the baseline. A null text is stored as "".
	 */
	String initialValue;
	/**
	 * This is updated by the setValue-family methods. Code elsewhere in this package can also
	 * update it, through the package-visible setChanged.
	 */
	private boolean changed;

	public LineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// initView has to run before initAttributes, because every attribute setter looks up
		// children of the inflated layout.
		initView(context);
		initAttributes(context, attrs, defStyle);
	}

	public LineTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LineTextView(Context context) {
		// No attributes are applied by this constructor, so the divider lines keep whatever
		// visibility the layout gives them.
		super(context);
		initView(context);
	}
	
	public boolean isChanged() {
		return changed;
	}

	final void setChanged(boolean changed) {
		this.changed = changed;
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout's views are attached directly under this RelativeLayout, which is why the
		// setters can find them by id with findViewById.
		inflater.inflate(R.layout.widget_line_textview, this);
		// In the layout editor the row is not made clickable.
		if (!isInEditMode()) {
			setClickable(true);
		}

		// Change listener.
		EditText valueEdit = (EditText) findViewById(R.id.lt_value);
		if (valueEdit != null) {
			valueEdit.addTextChangedListener(new LineTextWatcher(this));
		}
	}
	
	private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		// Attributes are read by position in the AttrIds styleable: 0 is the value, 1 the title, 2
		// the hint, 3 read-only and 4 the line style.
		TypedArray a = context.obtainStyledAttributes(
				attrs, AttrIds.Styleables.LineTextView, defStyleAttr, 0);

		if (a != null) {
			// Title.
			String title = a.getString(1);
			if (!TextUtils.isEmpty(title)) {
				setTitle(title);
			}
			
			// Text / value.
			String value = a.getString(0);
			if (!TextUtils.isEmpty(value)) {
				// The XML value goes through setValue, so it becomes the baseline, and a later
				// setValue with the same text leaves changed false.
				setValue(value);
			}
			
			// Hint.
			String hint = a.getString(2);
			if (!TextUtils.isEmpty(hint)) {
				setValueHint(hint);
			}
			
			// Read only.
			boolean readonly = a.getBoolean(3, false);
			// At construction, setReadonly(false) returns early whenever the field already has a
			// key listener.
			setReadonly(readonly);
			
			// Line Style.
			int lineStyle = a.getInt(4, 1);
			// The default of 1 shows the short line when the attribute is absent.
			setLineStyle(lineStyle);
			
			// The array is recycled only after its last read, because values cannot be read once
			// it goes back to the pool.
			a.recycle();
		}
	}
	
	public void setTitle(CharSequence text) {
		try {
			TextView titleText = (TextView) findViewById(R.id.lt_title);
			if (titleText != null) {
				titleText.setText(text);
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}
	
	public void setTitle(int resId) {
		try {
			TextView titleText = (TextView) findViewById(R.id.lt_title);
			if (titleText != null) {
				titleText.setText(resId);
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}
	
	/**
	 * This returns the field's live Editable, or null. Edits made through it do not touch the
	 * changed flag.
	 */
	public Editable getValueEditable() {
	    Editable ret = null;
	    
		try {
		    EditText valueText = (EditText) findViewById(R.id.lt_value);
		    ret = (valueText == null ? null : valueText.getText());
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
		
		return ret;
	}
	
	public String getValue() {
	    // The result is "" when the field is missing or a NullPointerException is caught.
	    String ret = "";
	    
		try {
		    EditText valueText = (EditText) findViewById(R.id.lt_value);
		    ret = (valueText == null ? "" : valueText.getText().toString());
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
		
		return ret;
	}

	public void setValue(CharSequence text) {
		try {
			EditText valueText = (EditText) findViewById(R.id.lt_value);
			if (valueText != null) {
				valueText.setText(text);
				
				// Check changes.
				if (hasInitialValue) {
				    String initial = (text != null ? text.toString() : "");
				    setChanged(!initial.equals(initialValue));
				} else {
				    hasInitialValue = true;
	                initialValue = (text != null ? text.toString() : ""); 
				}
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}

	/**
	 * Tracks the baseline exactly as setValue does. The buffer type only affects how the field
	 * stores the text.
	 */
	public void setValueWithType(CharSequence text, TextView.BufferType type) {
		try {
			EditText valueText = (EditText) findViewById(R.id.lt_value);
			if (valueText != null) {
				valueText.setText(text, type);
				
				// Check changes.
				if (hasInitialValue) {
                    String initial = (text != null ? text.toString() : "");
				    setChanged(!initial.equals(initialValue));
				} else {
				    hasInitialValue = true;
                    initialValue = (text != null ? text.toString() : ""); 
                }
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}
	
	public void setValue(int resId) {
		try {
			EditText valueText = (EditText) findViewById(R.id.lt_value);
			if (valueText != null) {
				valueText.setText(resId);
				
				// Check changes.
				String initial = getResources().getString(resId);
				if (hasInitialValue) {
                    setChanged(!initial.equals(initialValue));
                } else {
                    hasInitialValue = true;
                    initialValue = initial; 
                }
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}

	public void setValueResWithType(int resId, TextView.BufferType type) {
		try {
			EditText valueText = (EditText) findViewById(R.id.lt_value);
			if (valueText != null) {
				valueText.setText(resId, type);
				
				// Check changes.
				String initial = getResources().getString(resId);
				if (hasInitialValue) {
                    setChanged(!initial.equals(initialValue));
                } else {
                    hasInitialValue = true;
                    initialValue = initial; 
                }
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}
	
	public void setValueHint(CharSequence text) {
		try {
			EditText valueText = (EditText) findViewById(R.id.lt_value);
			if (valueText != null) {
				valueText.setHint(text);
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}
	
	public void setValueHint(int resId) {
		try {
			EditText valueText = (EditText) findViewById(R.id.lt_value);
			if (valueText != null) {
				valueText.setHint(resId);
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}
	
	public void setValueMaxLength(int maxLength) {
		try {
			EditText valueText = (EditText) findViewById(R.id.lt_value);
			if (valueText != null) {
			    // Zero or a negative value turns into a cap of 65535 characters. The new filter
			    // array replaces any filters the field already had.
			    if (maxLength <= 0) {
			        maxLength = 65535;
			    }
			    
			    valueText.setFilters(new InputFilter[] { 
			            new InputFilter.LengthFilter(maxLength) });
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}
        
	public boolean isReadonly() {
	    boolean readonly = false;
	    
		try {
			EditText valueText = (EditText) findViewById(R.id.lt_value);
			
			// Read-only means the field has no key listener. When the field is missing, the result
			// is false.
			readonly = (valueText == null ? false : valueText.getKeyListener() == null);
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
		
		return readonly;
	}
	
	public void setReadonly(boolean readonly) {
		try {
			EditText valueText = (EditText) findViewById(R.id.lt_value);
			
			if (valueText != null) {
			    // If the field is already editable there is nothing to restore, and this return
			    // stops savedKeyListener from replacing the current listener.
			    if (!readonly && valueText.getKeyListener() != null) {
			        return;
			    }
			    
				if (!readonly) {
					valueText.setKeyListener(savedKeyListener);
					valueText.setOnClickListener(null);
					
					valueText.setFocusable(true);
					valueText.setFocusableInTouchMode(true);
				} else {
					// The listener is saved only when one exists, so a second setReadonly(true)
					// cannot overwrite the saved listener with null.
					if (valueText.getKeyListener() != null) {
						savedKeyListener = valueText.getKeyListener();
						valueText.setKeyListener(null);
						valueText.setFocusable(false);
						valueText.setFocusableInTouchMode(false);
						// The field can no longer take focus, so taps on it are handed to a
						// LineTextClickListener built with this row.
						valueText.setOnClickListener(new LineTextClickListener(this));
					}
				}
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}
	
	/**
	 * Holds the key listener removed on entering read-only mode. It is null until
	 * setReadonly(true) first runs on an editable field.
	 */
	private KeyListener savedKeyListener;
	
	public void setLineStyle(int lineStyle) {
		try {
			// A value of 1 shows the short line and 2 the long one. Any other value changes
			// neither, and a missing line view is logged.
			switch (lineStyle) {
			case 1: {
				findViewById(R.id.lt_line_short).setVisibility(View.VISIBLE);
				findViewById(R.id.lt_line_long).setVisibility(View.GONE);
				break;
			}
			case 2: {
				findViewById(R.id.lt_line_short).setVisibility(View.GONE);
				findViewById(R.id.lt_line_long).setVisibility(View.VISIBLE);
				break;
			}
			}
		} catch (NullPointerException e) {
			LogUtil.logException(e.getMessage(), e);
		}
	}

}
