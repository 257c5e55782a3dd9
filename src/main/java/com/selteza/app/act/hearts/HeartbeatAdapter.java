/*
 * Adapter for mixed lists. Each ListItem's type picks the row layout and how the row is bound, and
 * any type without its own case gets a divider. Callers swap the list with setItems and then call
 * notifyDataSetChanged. User rows forward voice, follow/unfollow and call taps to a single
 * UserClickListener; while that listener is null, the taps do nothing.
 */
package com.selteza.app.act.hearts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.act.hearts.vo.FooterItem;
import com.selteza.app.act.hearts.vo.ListItem;
import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.act.hearts.vo.OnlineHeader;
import com.selteza.app.act.hearts.vo.ShortcutItem;
import com.selteza.app.ad.AdItem;
import com.selteza.app.util.ImageLoaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * "有聊"列表: 快捷入口、标题、用户、广告和加载更多
 */
public class HeartbeatAdapter extends BaseAdapter {

	/**
	 * 用户行上的操作
	 */
	public interface UserClickListener {
		public void onUserClick(LookUserInfo user);

		public void onAttentionClick(LookUserInfo user);

		public void onUnfollowClick(LookUserInfo user);

		public void onPlayVoice(LookUserInfo user);
	}

	private final Context context;
	private List<ListItem> items;
	private UserClickListener userClickListener;

	/**
	 * A null list becomes an empty one so getCount never runs on null. A non-null list is stored
	 * as given.
	 */
	public HeartbeatAdapter(Context context, List<ListItem> items) {
		this.context = context;
		this.items = items == null ? new ArrayList<ListItem>() : items;
	}

	public List<ListItem> getItems() {
		return items;
	}

	/**
	 * Uses the same null rule as the constructor. The view is not redrawn until
	 * notifyDataSetChanged is called.
	 */
	public void setItems(List<ListItem> items) {
		this.items = items == null ? new ArrayList<ListItem>() : items;
	}

	public void setUserClickListener(UserClickListener listener) {
		this.userClickListener = listener;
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
		// The position doubles as the id, so ids change whenever rows move.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Seven view types cover the item type values 0 through 6, which getItemViewType returns
		// unchanged.
		return 7;
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the item type means a recycled view always comes from the same layout, so the
		// casts and findViewById calls in getView find the views they expect.
		return items.get(position).getItemType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItem item = items.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = convertView;
		// Types 2 and 5 have no case of their own and fall through to the divider layout.
		switch (item.getItemType()) {
		case 0: {
			ShortcutItem shortcut = (ShortcutItem) item;
			if (view == null) {
				view = inflater.inflate(R.layout.item_heartbeat_shortcut, parent, false);
			}
			((ImageView) view.findViewById(R.id.item_icon)).setImageResource(shortcut.getIcon());
			((TextView) view.findViewById(R.id.item_title)).setText(shortcut.getTitle());
			((TextView) view.findViewById(R.id.item_subtitle)).setText(shortcut.getSubtitle());
			((TextView) view.findViewById(R.id.item_desc)).setText(shortcut.getDesc());
			// A hidden shortcut keeps its row but collapses the content area.
			view.findViewById(R.id.item_content).setVisibility(shortcut.isVisible() ? View.VISIBLE : View.GONE);
			break;
		}
		case 1:
			if (view == null) {
				view = inflater.inflate(R.layout.item_heartbeat_header, parent, false);
			}
			((TextView) view.findViewById(R.id.item_title)).setText(((OnlineHeader) item).getTitle());
			break;
		case 3:
			view = bindUser((LookUserInfo) item, view, parent, inflater);
			break;
		case 4:
			if (view == null) {
				view = inflater.inflate(R.layout.item_list_footer, parent, false);
			}
			boolean loading = ((FooterItem) item).isLoading();
			// While loading, the footer shows a spinner and the refreshing text; otherwise it
			// shows the pull text.
			view.findViewById(R.id.item_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
			((TextView) view.findViewById(R.id.item_title))
					.setText(loading ? R.string.pull_to_refresh_bottom_refreshing : R.string.pull_to_refresh_bottom_pull);
			break;
		case 6: {
			AdItem ad = (AdItem) item;
			if (view == null) {
				view = inflater.inflate(R.layout.item_heartbeat_ad, parent, false);
			}
			// Title, image and the exposure report are applied only to an ad that has content.
			// onExposured runs every time the row is bound.
			if (!ad.isEmpty()) {
				((TextView) view.findViewById(R.id.item_title)).setText(ad.getNativeAd().getTitle());
				ImageLoaderProvider.getImageLoader(context).displayImage(ad.getNativeAd().getImage(),
						(ImageView) view.findViewById(R.id.item_icon));
				ad.getNativeAd().onExposured(view);
			}
			break;
		}
		default:
			// Divider rows have no data to bind.
			if (view == null) {
				view = inflater.inflate(R.layout.item_heartbeat_divider, parent, false);
			}
			break;
		}
		return view;
	}

	private View bindUser(final LookUserInfo user, View convertView, ViewGroup parent, LayoutInflater inflater) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_heartbeat_user, parent, false);
		}
		// Sex 1 gets the male icon. Any other value, 0 included, gets the female icon.
		ImageLoaderProvider.getImageLoader(context).displayImage(user.getAvatarUrl(),
				(ImageView) view.findViewById(R.id.item_icon));
		((TextView) view.findViewById(R.id.item_title)).setText(user.getNickname());
		((TextView) view.findViewById(R.id.item_subtitle)).setText(user.getSign());
		((ImageView) view.findViewById(R.id.item_sex)).setImageResource(user.getSex() == 1 ? R.drawable.ic_male
				: R.drawable.ic_female);

		// The voice button appears only for a positive voiceTime. While the clip plays or prepares
		// it reads the stop label; otherwise it shows the length followed by a quote mark, so 12
		// shows as 12".
		TextView voice = (TextView) view.findViewById(R.id.item_voice);
		voice.setVisibility(user.getVoiceTime() > 0 ? View.VISIBLE : View.GONE);
		voice.setText(user.isPlaying() || user.isPreparing() ? context.getString(R.string.record_audition_stop)
				: user.getVoiceTime() + "\"");
		TextView attention = (TextView) view.findViewById(R.id.item_attention);
		// An attention value of 1 means followed, so the button offers unfollow; any other value
		// offers follow. While a request for this user is loading, the button is disabled and the
		// spinner is shown.
		attention.setText(user.getAttention() == 1 ? R.string.heartbeat_unfollow : R.string.heartbeat_follow);
		attention.setEnabled(!user.isLoading());
		view.findViewById(R.id.item_progress).setVisibility(user.isLoading() ? View.VISIBLE : View.GONE);

		// Listeners are set again on every bind so a recycled row always calls back with its
		// current user.
		voice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userClickListener != null) {
					userClickListener.onPlayVoice(user);
					// Redraws the list so the voice label reflects any playing or preparing change
					// the listener made.
					notifyDataSetChanged();
				}
			}
		});
		attention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userClickListener == null) {
					return;
				}
				// The attention value at tap time decides whether unfollow or follow is called.
				if (user.getAttention() == 1) {
					userClickListener.onUnfollowClick(user);
				} else {
					userClickListener.onAttentionClick(user);
				}
			}
		});
		view.findViewById(R.id.item_call).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userClickListener != null) {
					userClickListener.onUserClick(user);
				}
			}
		});
		return view;
	}
}
