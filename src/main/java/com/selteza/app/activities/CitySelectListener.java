/*
 * Returns the picked province and city to the caller of SelectCityActivity as a RESULT_OK intent,
 * then closes the picker.
 */
package com.selteza.app.activities;

import android.content.Intent;

import com.selteza.app.support.CityListAdapter;
import com.selteza.app.util.LogUtil;

/**
 * 选中城市后带回省份和城市
 */
class CitySelectListener implements CityListAdapter.OnCitySelectListener {

	final SelectCityActivity activity;

	CitySelectListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCitySelect(String province, String city) {
		try {
			// The intent targets the class named by activity.returnClassName. If that class cannot
			// be loaded, the error is logged and no result is set, but the picker still finishes
			// below.
			Intent intent = new Intent(activity, Class.forName(activity.returnClassName));
			intent.putExtra(SelectCityActivity.EXTRA_ACK_PROVINCE, province);
			intent.putExtra(SelectCityActivity.EXTRA_ACK_CITY, city);
			activity.setResult(SelectCityActivity.RESULT_OK, intent);
		} catch (ClassNotFoundException e) {
			LogUtil.handleException(activity, e.getMessage(), e);
		}
		activity.finish();
	}
}
