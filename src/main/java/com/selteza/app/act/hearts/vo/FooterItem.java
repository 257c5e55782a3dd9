/*
 * Load-more footer item. The adapters read its loading flag to choose between the spinner with
 * refreshing text and the pull text.
 */
package com.selteza.app.act.hearts.vo;

/**
 * 列表底部的"加载更多"项
 */
public class FooterItem implements ListItem {

	private boolean loading;

	@Override
	public int getItemType() {
		return 4;
	}

	public boolean isLoading() {
		return loading;
	}

	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}
}
