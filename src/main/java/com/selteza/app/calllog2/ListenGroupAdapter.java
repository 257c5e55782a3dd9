/*
 * Backs an expandable list where each group row shows one SearchState and has exactly one child
 * row of playback controls; both rows read the same list element at groupPosition. The item's
 * getPage() value is read as a STATE_ constant to color the group's status marker and to check the
 * child's toggle. Control clicks pass through shared listeners to dispatchAction, which forwards
 * an integer code to the registered OnActionListener. The dial area gets a new listener on each
 * bind because it needs that item's number.
 */
package com.selteza.app.calllog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selteza.app.R;
import com.selteza.app.data.SearchState;
import com.selteza.app.util.StringUtils;

import java.util.List;

/**
 * 收听列表适配器，每组下带一个播放控制子项
 *
 */
public class ListenGroupAdapter extends BaseExpandableListAdapter {

	/**
	 * Used to inflate rows, load drawables and start the dial activity from DialClickListener.
	 */
	Context context;
	/**
	 * Playback states compared against SearchState.getPage(); the control listeners also send
	 * these same values as action codes.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_PLAYING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_ERROR = 3;

	private List<SearchState> groups;
	private OnActionListener actionListener;
	/**
	 * Created once per adapter and shared by every child row; these listeners hold no per-row
	 * data, so they cannot tell which group was clicked.
	 */
	View.OnClickListener playToggleListener = new PlayToggleListener(this);

	View.OnClickListener previousListener = new PreviousClickListener(this);

	View.OnClickListener nextListener = new NextClickListener(this);

	public ListenGroupAdapter(Context context, List<SearchState> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	/**
	 * Ignores childPosition and returns the group's item, since the single child row belongs to
	 * its group.
	 */
	public SearchState getChildItem(int groupPosition, int childPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	public SearchState getGroupItem(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		RelativeLayout retval;
		// Reuses a recycled row when the list supplies one and inflates a new one only otherwise;
		// the cast holds only if recycled views come from this same layout.
		if (convertView == null) {
			retval = (RelativeLayout) LayoutInflater.from(context).inflate(
					R.layout.item_listen_group, parent, false);
		} else {
			retval = (RelativeLayout) convertView;
		}

		TextView userName = (TextView) retval
				.findViewById(R.id.listen_group_user_name);
		TextView userRadio = (TextView) retval
				.findViewById(R.id.listen_group_user_radio);
		ImageView arrows = (ImageView) retval
				.findViewById(R.id.listen_group_arrows);
		View stateColor = retval.findViewById(R.id.listen_group_play_status);

		SearchState item = getGroupItem(groupPosition);

		userName.setText(item.getPrefix());
		userRadio.setText(item.getSuffix());

		if (isExpanded) {
			arrows.setImageDrawable(context.getResources().getDrawable(
					R.drawable.arrows_up));
		} else {
			arrows.setImageDrawable(context.getResources().getDrawable(
					R.drawable.arrows_down));
		}

		// Any value other than 1, 2 or 3, including STATE_IDLE (0), falls through to the idle
		// color.
		switch (item.getPage()) {
			case STATE_PLAYING:
				stateColor.setBackgroundResource(R.color.player_play);
				break;
			case STATE_PAUSED:
				stateColor.setBackgroundResource(R.color.player_pause);
				break;
			case STATE_ERROR:
				stateColor.setBackgroundResource(R.color.player_error);
				break;
			default:
				stateColor.setBackgroundResource(R.color.player_idle);
				break;
		}

		return retval;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		LinearLayout retval;
		if (convertView == null) {
			retval = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.item_listen_child, parent, false);
		} else {
			retval = (LinearLayout) convertView;
		}

		ImageView matchImg = (ImageView) retval
				.findViewById(R.id.listen_child_redheart_img);
		TextView matchNum = (TextView) retval
				.findViewById(R.id.listen_child_redheart_num);
		RelativeLayout callPhone = (RelativeLayout) retval
				.findViewById(R.id.listen_child_call_layout);
		ToggleButton judgeCall = (ToggleButton) retval
				.findViewById(R.id.listen_child_play);

		ImageButton previousPlay = (ImageButton) retval
				.findViewById(R.id.listen_child_previous);

		ImageButton nextPlay = (ImageButton) retval
				.findViewById(R.id.listen_child_next);

		final SearchState item = getGroupItem(groupPosition);

		if (item.isSearching()) {
			matchImg.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_redheart_pressed));
		} else {
			matchImg.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_redheart_normal));
		}

		matchNum.setText(StringUtils.formatWithUnit(item.getMatchCount(),4));
		// Rows are recycled, so the checked state is set on every bind; otherwise a reused toggle
		// would keep the previous group's state.
		judgeCall.setChecked(item.getPage() == STATE_PLAYING);

		// Each bind creates a new listener that captures this row's item, so a recycled row dials
		// the number of the group it now shows.
		callPhone.setOnClickListener(new DialClickListener(this, item));
		judgeCall.setOnClickListener(playToggleListener);
		previousPlay.setOnClickListener(previousListener);

		nextPlay.setOnClickListener(nextListener);

		return retval;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Does nothing when no listener is registered, so clicks made before setActionListener are
	 * dropped.
	 */
	protected void dispatchAction(int action) {
		if (actionListener != null)
			actionListener.onAction(action);
	}

	/**
	 * Only one listener is held; a later call replaces it, and passing null removes it.
	 */
	public void setActionListener(OnActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public interface OnActionListener {
		void onAction(int action);
	}
}
