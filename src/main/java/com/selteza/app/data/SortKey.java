/*
 * Search and sort key that pairs a pinyin string with an abbreviation, plus start and end
 * positions into each and a match type. Equality, hashing and ordering all use only the joined
 * text pinyin + abbreviation, so positions and matchType never affect them. The setters normalize
 * input so that strings set through them are never null and positions stay at or above -1.
 */
package com.selteza.app.data;

import com.selteza.app.util.StringUtils;

public class SortKey implements Comparable {

	private String pinyin;

	private String abbreviation;

	private int pinyinStart;

	private int pinyinEnd;

	private int abbrStart;

	private int abbrEnd;

	private int matchType;

	/**
	 * Defaults are two empty strings, -1 for all four positions and matchType 0, so a fresh key
	 * compares equal to any other fresh key.
	 */
	public SortKey() {
		super();
		this.pinyin = "";
		this.abbreviation = "";
		this.pinyinStart = -1;
		this.pinyinEnd = -1;
		this.abbrStart = -1;
		this.abbrEnd = -1;
		this.matchType = 0;
	}

	@Override
	public int compareTo(Object another) {
		return this.compareByKey((SortKey)another);
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = StringUtils.isBlank(pinyin) ? "" : pinyin;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = StringUtils.isBlank(abbreviation) ? "" : abbreviation;
	}

	public int getPinyinStart() {
		return pinyinStart;
	}

	public void setPinyinStart(int pinyinStart) {
		// Values below -1 are clamped, so -5 becomes -1; larger values are stored as given.
		this.pinyinStart = pinyinStart < -1 ? -1 : pinyinStart;
	}

	public int getPinyinEnd() {
		return pinyinEnd;
	}

	public void setPinyinEnd(int pinyinEnd) {
		this.pinyinEnd = pinyinEnd < -1 ? -1 : pinyinEnd;
	}

	public int getAbbrStart() {
		return abbrStart;
	}

	public void setAbbrStart(int abbrStart) {
		this.abbrStart = abbrStart < -1 ? -1 : abbrStart;
	}

	public int getAbbrEnd() {
		return abbrEnd;
	}

	public void setAbbrEnd(int abbrEnd) {
		this.abbrEnd = abbrEnd < -1 ? -1 : abbrEnd;
	}

	public int getMatchType() {
		return matchType;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	@Override
	public boolean equals(Object another) {
		boolean result = false;
		if(!(another instanceof SortKey)) {
			return false;
		}
		SortKey other = (SortKey)another;
		StringBuilder builder = new StringBuilder();
		builder.append(this.pinyin).append(this.abbreviation);
		// Because only the joined text is compared, pinyin "ab" with abbreviation "c" equals
		// pinyin "a" with abbreviation "bc", since both join to "abc".
		result = builder.toString().equals(other.pinyin + other.abbreviation);
		return result;
	}

	@Override
	public int hashCode() {
		StringBuilder builder = new StringBuilder();
		builder.append(this.pinyin).append(this.abbreviation);
		return builder.toString().hashCode();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(this.pinyin).append("[").append(this.pinyinStart).append(",").append(this.pinyinEnd).append("], ");
		builder.append(this.abbreviation).append("[").append(this.abbrStart).append(",").append(this.abbrEnd).append("], ");
		builder.append(this.matchType);
		return builder.toString();
	}

	/**
	 * Lexicographic compareTo on the joined strings, which agrees with equals. A null other
	 * returns -1, so the null sorts after this key.
	 */
	public int compareByKey(SortKey other) {
		int result = -1;
		if(other == null) {
			return result;
		}
		StringBuilder builder = new StringBuilder();
		builder.append(this.pinyin).append(this.abbreviation);
		StringBuilder builder2 = new StringBuilder();
		builder2.append(other.pinyin).append(other.abbreviation);
		return builder.toString().compareTo(builder2.toString());
	}

}
