/*
 * Mutable state of one search: the query text, prefix and suffix, a match count, the result list,
 * a searching flag and a page number. Setters store values without checks. The MODE constants run
 * from 0 to 3.
 */
package com.selteza.app.data;

import java.util.List;

public class SearchState {

	private String query;

	private String prefix;

	private String suffix;

	private int matchCount;

	private List<String> results;

	private boolean searching;

	/**
	 * Page numbering starts at 0 for a new instance.
	 */
	private int page = 0;

	public static final int MODE_NONE = 0;

	public static final int MODE_FIRST = 1;

	public static final int MODE_SECOND = 2;

	public static final int MODE_THIRD = 3;



	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public List<String> getResults() {
		return results;
	}

	/**
	 * Keeps the list reference itself, so the caller and this object share one list.
	 */
	public void setResults(List<String> results) {
		this.results = results;
	}

	public boolean isSearching() {
		return searching;
	}

	public void setSearching(boolean searching) {
		this.searching = searching;
	}

	public int getMatchCount() {
		return matchCount;
	}

	public void setMatchCount(int matchCount) {
		this.matchCount = matchCount;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
