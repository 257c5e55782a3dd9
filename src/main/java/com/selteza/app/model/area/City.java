/*
 * A named area; a province holds its cities in a list that callers fill in place.
 */
package com.selteza.app.model.area;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区: 省份(含下属城市)或城市
 */
public class City {

	private final String name;
	private final List<City> cities = new ArrayList<City>();

	public City(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** 下属城市, 城市本身为空列表 */
	public List<City> getCities() {
		// Returns the live list, not a copy.
		return cities;
	}
}
