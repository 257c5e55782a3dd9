/*
 * Reads the province and city XML with a pull parser and returns the provinces in document order,
 * each holding its cities. Only start tags are examined: a province tag opens a new entry, and
 * each later city tag joins the most recent province whatever the nesting.
 */
package com.selteza.app.support;

import android.util.Xml;

import com.selteza.app.model.area.City;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析城市列表: &lt;province name="..."&gt;&lt;city name="..."/&gt;...&lt;/province&gt;
 */
public class CityXmlParser {

	public List<City> parse(InputStream in) throws Exception {
		List<City> provinces = new ArrayList<City>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			City province = null;
			// Example: province A, city x, province B, city y gives [A(x), B(y)].
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("province".equals(parser.getName())) {
					province = new City(parser.getAttributeValue(null, "name"));
					provinces.add(province);
				} else if ("city".equals(parser.getName()) && province != null) {
					province.getCities().add(new City(parser.getAttributeValue(null, "name")));
				}
			}
		} finally {
			// The stream is closed even when parsing fails, and the exception still reaches the
			// caller.
			in.close();
		}
		return provinces;
	}
}
