/*
 * Writes the picked date into the shared calendar and shows it on the birthday row in yyyy-MM-dd
 * form.
 */
package com.selteza.app.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.selteza.app.util.StringUtils;

import java.util.Calendar;

/**
 * 选择生日
 */
class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

	final UserEditActivity activity;
	private final Calendar calendar;

	BirthdaySetListener(UserEditActivity activity, Calendar calendar) {
		this.activity = activity;
		this.calendar = calendar;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The month is zero-based in both DatePicker and Calendar, so it passes straight through.
		// For example, year 1990, month 4 and day 7 show as 1990-05-07.
		calendar.set(year, month, day);
		activity.birthdayView.setValue(StringUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));
	}
}
