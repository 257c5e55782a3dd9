/*
 * Shows the user's own posts. The avatar and nickname come from the intent extras, and the list
 * fills in once a single background fetch returns. The rows use an anonymous ArrayAdapter that
 * binds each post's thumbnail and text into the item layout.
 */
package com.selteza.app.act.users;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.api.ApiClient;
import com.selteza.api.model.DynamicAlbumContent;
import com.selteza.api.model.DynamicResult;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.util.ImageLoaderProvider;

/**
 * 查看本人的动态列表: 头像、昵称和每张动态图片及其文字. 返回时带回RESULT_OK, 调用方重新加载动态.
 */
public class ReviewDynamicActivity extends BaseActivity2 {

	private ArrayAdapter<DynamicAlbumContent> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review_dynamic);
		// RESULT_OK is set before anything loads, so every way of leaving the page, including
		// backing out early, reports OK.
		setResult(RESULT_OK);
		ImageLoaderProvider.getImageLoader(this).displayImage(getIntent().getStringExtra("extra_headthumburl"),
				(ImageView) findViewById(R.id.review_avatar));
		((TextView) findViewById(R.id.review_nickname)).setText(getIntent().getStringExtra("extra_nickname"));
		// The layout id goes to the base adapter, but getView is overridden, so rows bind the icon
		// and title instead of using the item's toString.
		adapter = new ArrayAdapter<DynamicAlbumContent>(this, R.layout.item_heartbeat_ad) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused, and only the icon and title are set again.
				View view = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.item_heartbeat_ad, parent, false);
				DynamicAlbumContent content = getItem(position);
				ImageLoaderProvider.getImageLoader(getContext()).displayImage(content.getThumbnail(),
						(ImageView) view.findViewById(R.id.item_icon));
				((TextView) view.findViewById(R.id.item_title)).setText(content.getContent());
				return view;
			}
		};
		((ListView) findViewById(R.id.dynamic_list)).setAdapter(adapter);
		// The list starts empty, and the task adds the posts when it finishes.
		new LoadTask().execute();
	}

	@Override
	public String getPageTitle() {
		return "ReviewDynamic-个人动态";
	}

	private class LoadTask extends AsyncTask<Void, Void, DynamicResult> {
		@Override
		protected DynamicResult doInBackground(Void... params) {
			// Only this one request is made, with arguments 20 and 1, and no further pages are
			// asked for.
			return new ApiClient().fetchDynamics(20, 1);
		}

		@Override
		protected void onPostExecute(DynamicResult result) {
			// addAll also notifies the list. On any other code the list stays empty and nothing is
			// reported.
			if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
				adapter.addAll(result.getList());
			}
		}
	}
}
