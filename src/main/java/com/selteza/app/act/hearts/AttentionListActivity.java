/*
 * Page that loads an attention list in the background and shows it through a HeartbeatAdapter. The
 * intent's extra_type is passed unchanged to the server call, and each returned user becomes a
 * list item.
 */
package com.selteza.app.act.hearts;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.OnlineListResponse;
import com.selteza.api.model.OnlineUser;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.data.FlowerRecordMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表: extra_type为3时是关注我的人(粉丝), 否则是我关注的人
 */
public class AttentionListActivity extends BaseActivity2 {

	private HeartbeatAdapter adapter;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention_list);
		// A missing extra_type falls back to 3, the fans list.
		type = getIntent().getIntExtra("extra_type", 3);
		adapter = new HeartbeatAdapter(this, null);
		((ListView) findViewById(R.id.attention_list)).setAdapter(adapter);
		new LoadTask().execute();
	}

	@Override
	public String getPageTitle() {
		return "AttentionList-关注列表";
	}

	private class LoadTask extends AsyncTask<Void, Void, OnlineListResponse> {
		@Override
		protected OnlineListResponse doInBackground(Void... params) {
			return new ApiClient().fetchAttentions(type);
		}

		@Override
		protected void onPostExecute(OnlineListResponse result) {
			// Error codes and a missing list go to handleResult with the list-load error text, and
			// the list stays empty.
			if (!ApiClient.CODE_SUCCESS.equals(result.getCode()) || result.getList() == null) {
				handleResult(result, ApiMessages.ERROR_LOAD_LIST, "AttentionList", true);
				return;
			}
			List<ListItem> items = new ArrayList<ListItem>();
			for (OnlineUser user : result.getList()) {
				items.add(FlowerRecordMapper.toLookUserInfo(user));
			}
			// notifyDataSetChanged is needed because setItems only replaces the backing list.
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}
}
