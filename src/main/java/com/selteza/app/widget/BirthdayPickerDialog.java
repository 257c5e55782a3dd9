/*
 * A DatePickerDialog whose latest selectable date is the moment it is built. The month follows
 * DatePickerDialog's zero-based convention.
 */
package com.selteza.app.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 生日选择框, 最晚只能选到今天
 */
public class BirthdayPickerDialog extends DatePickerDialog {

	public BirthdayPickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
		super(context, listener, year, month, day);
		getDatePicker().setMaxDate(System.currentTimeMillis());
	}
}
