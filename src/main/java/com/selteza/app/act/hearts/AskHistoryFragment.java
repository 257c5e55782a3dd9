/*
 * Same list page as AskListFragment, but the background load fetches the call history instead of
 * the publish page.
 */
package com.selteza.app.act.hearts;

import com.selteza.api.ApiClient;
import com.selteza.api.model.OnlineListResponse;

/**
 * 求聊记录: 我连线过的用户
 */
public class AskHistoryFragment extends AskListFragment {

	@Override
	OnlineListResponse load() {
		return new ApiClient().fetchCallHistory();
	}
}
