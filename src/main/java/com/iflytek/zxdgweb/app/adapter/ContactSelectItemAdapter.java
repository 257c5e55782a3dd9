/*
 * Lists the contacts held in a SelectedContactManger by reading its selectedEntity list directly,
 * so the rows follow that shared list each time the adapter is redrawn. At most one row is marked
 * at a time through select: that row shows its delete icon and has its entity's select flag set
 * true, while every other bound row hides the icon and clears the flag.
 */
package com.iflytek.zxdgweb.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.zxdgweb.Contact.ContactEntity;
import com.iflytek.zxdgweb.Contact.SelectedContactManger;
import com.iflytek.zxdgweb.utils.CPResourceUtil;
import com.iflytek.zxdgweb.utils.StringUtil;

public class ContactSelectItemAdapter extends BaseAdapter {

	/** 上下文 **/
	private Context mContext;
	/** 选中联系人集合 **/
	private SelectedContactManger mSelectedManger;
	/** -1标示无选中对象 **/
	private int select = -1;

	public ContactSelectItemAdapter(Context context,
			SelectedContactManger selectManger) {
		mContext = context;
		mSelectedManger = selectManger;
	}

	/** 点中则显示删除按钮，再点一次则复原 **/
	public void selectItem(int position) {
		// Tapping the marked row again clears the mark and tapping another moves it, e.g. with
		// select at 2, selectItem(2) gives -1 and selectItem(4) gives 4.
		if (position == select) {
			select = -1;
		} else {
			select = position;
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mSelectedManger.selectedEntity.size();
	}

	@Override
	public ContactEntity getItem(int position) {
		return mSelectedManger.selectedEntity.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					CPResourceUtil.getLayoutId(mContext,
							"zxdg_adapter_contact_selected"), null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ContactEntity entity = getItem(position);
		// The title carries its position and the delete icon carries the entity, for any click
		// handler that reads these tags.
		holder.title.setTag(position);
		// Contacts without a name fall back to showing their phone number.
		if (StringUtil.isBlank(entity.mName)) {
			holder.title.setText(entity.mPhoneNumber);
		} else {
			holder.title.setText(entity.mName);
		}
		holder.deleteItem.setTag(entity);

		// select is a position, not an entity, so after selectedEntity shrinks it may mark a
		// different contact or none.
		if (select == position) {
			entity.select = true;
			holder.deleteItem.setVisibility(View.VISIBLE);
		} else {
			entity.select = false;
			holder.deleteItem.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView title;
		public ImageView deleteItem;
		public View itemLayout;

		public ViewHolder(View v) {
			title = (TextView) v
					.findViewById(CPResourceUtil.getId(mContext, "selected_item"));
			deleteItem = (ImageView) v
					.findViewById(CPResourceUtil.getId(mContext, "delete_item"));
			itemLayout = (View) v.findViewById(CPResourceUtil.getId(mContext,
					"item_selected_layout"));
		}
	}
}
