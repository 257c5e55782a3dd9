/*
 * Lets the user pick a city from a two-level expandable list built from the bundled asset
 * city.xml. The caller passes the class name to return to. Both the back key and the go-back
 * handler set RESULT_CANCELED with an Intent aimed at that class, while city picks are handled by
 * CitySelectListener through the adapter. Group expansion goes to CityGroupExpandListener, which
 * receives this activity.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.model.area.City;
import com.selteza.app.support.CityListAdapter;
import com.selteza.app.support.CityXmlParser;
import com.selteza.app.util.LogUtil;

import java.io.InputStream;
import java.util.List;

/**
 * 选择城市Activity
 * 
 */
public class SelectCityActivity extends BaseActivity2 {

	/**
	 * 参数：返回类名称
	 */
	public static final String EXTRA_PARAMS_CLASSNAME = "params_classname";

	/**
	 * activity返回信息：省份
	 */
	public static final String EXTRA_ACK_PROVINCE = "ack_province";

	/**
	 * activity返回信息：城市
	 */
	public static final String EXTRA_ACK_CITY = "ack_city";

	/**
	 * 返回类型名称
	 */
	String returnClassName;

	/**
	 * 城市列表
	 */
	ExpandableListView cityListView;

	private CityListAdapter cityAdapter;

	/**
	 * 当前选择展开的组
	 */
	int selectedGroup = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		try {
			bindViews();
			loadCities();
			setListeners();
		} catch (Exception e) {
			LogUtil.handleException(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "SelectCity-城市选择";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onGoBackHandler(null);
			rtn = true;
		} else {
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}

	@Override
	public void onGoBackHandler(View v) {
		try {
			setResult(RESULT_CANCELED, new Intent(SelectCityActivity.this,
					Class.forName(returnClassName)));
		} catch (ClassNotFoundException e) {
			LogUtil.handleException(this, e.getMessage(), e);
		}
		super.onGoBackHandler(v);
	}

	private void bindViews() {
		cityListView = (ExpandableListView) findViewById(R.id.city_list);
		// A null indicator removes the default expand arrows from group rows.
		cityListView.setGroupIndicator(null);
	}

	private void loadCities() {
		Bundle bundle = getIntent().getExtras();
		// With no extras, bundle is null and this throws; onCreate's catch handles it.
		returnClassName = bundle.getString(EXTRA_PARAMS_CLASSNAME);

		try {
			// Asset or parse errors are caught here and leave cityAdapter null.
			InputStream inputStream = getAssets().open("city.xml");
			CityXmlParser parser = new CityXmlParser();
			List<City> list = parser.parse(inputStream);
			cityAdapter = new CityListAdapter(this, list);
			cityListView.setAdapter(cityAdapter);
		} catch (Exception e) {
			LogUtil.handleException(this, e.getMessage(), e);
		}
	}

	private void setListeners() {
		cityListView.setOnGroupExpandListener(new CityGroupExpandListener(this));
		// If loading failed, cityAdapter is null and this call throws, which onCreate's catch
		// handles.
		cityAdapter.setOnCitySelectListener(new CitySelectListener(this));
	}

	
}
