/*
 * Fragment that shows a plain ListView of users. An AsyncTask calls load() off the main thread,
 * maps each returned user to a list item, and hands the list to a HeartbeatAdapter. Subclasses
 * only override load() to fill the same page with a different list.
 */
package com.selteza.app.act.hearts;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selteza.api.ApiClient;
import com.selteza.api.model.OnlineListResponse;
import com.selteza.api.model.OnlineUser;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.data.FlowerRecordMapper;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 求聊: 最新发布求聊的用户
 */
public class AskListFragment extends Fragment {

	private HeartbeatAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(getActivity());
		// The adapter starts empty and must exist before the task starts, because onPostExecute
		// writes into it.
		adapter = new HeartbeatAdapter(getActivity(), null);
		listView.setAdapter(adapter);
		new LoadTask().execute();
		return listView;
	}

	/**
	 * 读取列表(在后台线程上)
	 */
	OnlineListResponse load() {
		// Requests the publish page stamped with the current time, formatted as a yyyy-MM-dd
		// HH:mm:ss string.
		return new ApiClient().fetchPublishPage(50, 1, 0,
				StringUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
	}

	private class LoadTask extends AsyncTask<Void, Void, OnlineListResponse> {
		@Override
		protected OnlineListResponse doInBackground(Void... params) {
			return load();
		}

		@Override
		protected void onPostExecute(OnlineListResponse result) {
			// On an error code or a missing list, the fragment keeps its empty list and shows no
			// message.
			if (!ApiClient.CODE_SUCCESS.equals(result.getCode()) || result.getList() == null) {
				return;
			}
			List<ListItem> items = new ArrayList<ListItem>();
			for (OnlineUser user : result.getList()) {
				items.add(FlowerRecordMapper.toLookUserInfo(user));
			}
			// setItems only swaps the backing list, so notifyDataSetChanged must follow to redraw
			// the rows.
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}
	}
}
