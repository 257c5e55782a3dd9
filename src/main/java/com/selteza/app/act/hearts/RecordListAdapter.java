/*
 * Adapter for the flower record page, showing record rows and a load-more footer. New lists arrive
 * through updateItems, which accepts them only while the user is logged in and otherwise notifies
 * the AdapterCallback. The caller still has to call notifyDataSetChanged afterwards.
 */
package com.selteza.app.act.hearts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteza.account.LoginManager;
import com.selteza.app.R;
import com.selteza.app.act.hearts.vo.FlowerRecordInfo;
import com.selteza.app.act.hearts.vo.FooterItem;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.util.ImageLoaderProvider;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 鲜花记录列表: 记录行和底部的加载更多
 */
public class RecordListAdapter extends BaseAdapter {

	/**
	 * 列表需要登录时的回调
	 */
	public interface AdapterCallback {
		public void onNotLoggedIn();
	}

	private final Context context;
	private List<ListItem> items;
	private AdapterCallback callback;

	/**
	 * A null list becomes an empty list. Lists passed later to updateItems are stored as given.
	 */
	public RecordListAdapter(Context context, List<ListItem> items) {
		this.context = context;
		this.items = items == null ? new ArrayList<ListItem>() : items;
	}

	public void setCallback(AdapterCallback callback) {
		this.callback = callback;
	}

	public List<ListItem> getItems() {
		return items;
	}

	/**
	 * 替换列表; 记录只对已登录用户显示, 未登录时通知回调
	 */
	public void updateItems(List<ListItem> list) {
		// When logged out, the current items stay unchanged and only the callback is notified, if
		// one is set.
		if (!LoginManager.getInstance().isLoggedIn()) {
			if (callback != null) {
				callback.onNotLoggedIn();
			}
			return;
		}
		items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// There are two layouts: one for records and one for the footer.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Item types are folded into 0 and 1 because view types must stay below getViewTypeCount.
		// A FlowerRecordInfo reports 3 and maps to 0; the footer's 4 maps to 1.
		return items.get(position).getItemType() == 4 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItem item = items.get(position);
		View view = convertView;
		// Footer rows show a spinner with the refreshing text while loading, and the pull text
		// otherwise.
		if (item.getItemType() == 4) {
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.item_list_footer, parent, false);
			}
			boolean loading = ((FooterItem) item).isLoading();
			view.findViewById(R.id.item_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
			((TextView) view.findViewById(R.id.item_title))
					.setText(loading ? R.string.pull_to_refresh_bottom_refreshing : R.string.pull_to_refresh_bottom_pull);
			return view;
		}
		// Every item that is not the footer is treated as a FlowerRecordInfo.
		FlowerRecordInfo record = (FlowerRecordInfo) item;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_flower_record, parent, false);
		}
		// Binds the avatar, the nickname, the flower count through the flower_record_format
		// string, and the time formatted as MM-dd HH:mm.
		ImageLoaderProvider.getImageLoader(context).displayImage(record.getAvatarUrl(),
				(ImageView) view.findViewById(R.id.item_icon));
		((TextView) view.findViewById(R.id.item_title)).setText(record.getNickname());
		((TextView) view.findViewById(R.id.item_subtitle))
				.setText(context.getString(R.string.flower_record_format, record.getFlowers()));
		((TextView) view.findViewById(R.id.item_desc)).setText(StringUtils.formatDate(record.getTime(), "MM-dd HH:mm"));
		return view;
	}
}
