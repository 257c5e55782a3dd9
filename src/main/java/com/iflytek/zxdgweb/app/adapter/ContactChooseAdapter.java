/*
 * Backs a multi-select contact list whose rows come either from ContactComponet (all entities) or
 * from a caller-supplied search result, with every choice recorded in a SelectedContactManger that
 * other views can share. A letter header is shown only on the first row of each section, where a
 * section is the first character of mNameLetter and "最近" marks recent contacts. Row taps and
 * checkbox toggles both add or remove the entity from the selection, capped at MaxSelect and
 * refused for entities with a non-zero mOperatorType, then refresh the list and notify the
 * optional OnSelectContactListener.
 */
package com.iflytek.zxdgweb.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.iflytek.zxdgweb.Contact.ContactComponet;
import com.iflytek.zxdgweb.Contact.ContactEntity;
import com.iflytek.zxdgweb.Contact.SelectedContactManger;
import com.iflytek.zxdgweb.utils.CPResourceUtil;
import com.iflytek.zxdgweb.utils.StringUtil;
import com.iflytek.zxdgweb.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactChooseAdapter extends BaseAdapter implements SectionIndexer {

	/** 上下文对象 **/
	Activity mContext;
	/** 联系人组件 **/
	ContactComponet mContactComponet;
	/** 缓存集合 **/
	private List<ContactEntity> mContactList = null;
	/** 选中集合 **/
	SelectedContactManger mSelectedManger;

	/**
	 * Upper bound on selectedEntity size, checked by both the row click and the checkbox listener;
	 * a value of 0 blocks every new selection.
	 */
	final int MaxSelect;
	/** 选择联系人监听器 **/
	OnSelectContactListener mOnSelectContactListener;

	public ContactChooseAdapter(Activity mContext,
								SelectedContactManger mSelectedContactManger, int maxselect) {
		this.mContext = mContext;
		this.mContactList = new ArrayList<ContactEntity>();
		mContactComponet = ContactComponet.getInstance();
		mSelectedManger = mSelectedContactManger;
		MaxSelect = maxselect;
	}

	/** 更新Adapter数据集 **/
	public void notifyDataChangedByComponet() {
		// Clearing and refilling the same list object keeps getItem positions in step with the
		// rows the list is about to redraw.
		mContactList.clear();
		mContactComponet.collectAllEntities(mContactList);
		super.notifyDataSetChanged();
	}

	/** 根据查询结果更新Adapter **/
	public void notifyDataChangedBySearch(List<ContactEntity> contactList) {
		mContactList.clear();
		// Entities are copied into the adapter's own list, so later changes to the caller's list
		// are not seen until the next notify call.
		mContactList.addAll(contactList);
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mContactList.size();
	}

	@Override
	public ContactEntity getItem(int position) {
		return mContactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					CPResourceUtil.getLayoutId(mContext,
							"zxdg_fragment_contacts_item_new"), null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position <= mContactList.size()) {

			ContactEntity entity = getItem(position);
			// 填充了字母的内容，处理最近联系人无字母这种情况
			if (entity.mNameLetter.equals("最近")) {
				// Recent rows hide the letter and show caller_fav, which mClickDeleteListener uses
				// to delete that recent entry.
				holder.tvLetter.setVisibility(View.GONE);
				holder.caller_fav.setVisibility(View.VISIBLE);
			} else {
				// Only the first character is shown, e.g. "zhang" becomes "Z"; mNameLetter must be
				// non-empty here or substring throws.
				holder.tvLetter.setText(entity.mNameLetter.toUpperCase(
						Locale.getDefault()).substring(0, 1));
				holder.caller_fav.setVisibility(View.INVISIBLE);
			}

			// The section is the char code of mNameLetter's first character, e.g. 'A' gives 65.
			int section = getSectionForPosition(position);

			// 如果是每组的第一个 设置联系人类型（最近的，全部联系人）
			if (position == getPositionForSection(section)) {
				if ("最近".equals(entity.mNameLetter)) {
					holder.tvType.setText("最近联系人");
					holder.tvType.setVisibility(View.VISIBLE);
				} else if (isAllContactStart(position)) {
					holder.tvType.setText("全部联系人");
					holder.tvType.setVisibility(View.VISIBLE);
					holder.tvLetter.setVisibility(View.VISIBLE);
				} else {
					holder.tvLetter.setVisibility(View.VISIBLE);
					holder.tvType.setVisibility(View.GONE);
				}

			} else {
				// Non-first rows must hide both headers explicitly, or a recycled view would keep
				// the header of the row it showed before.
				holder.tvLetter.setVisibility(View.GONE);
				holder.tvType.setVisibility(View.GONE);
			}

			// 处理特殊用户显示样式
			if (entity.mOperatorType != 0) {
				// Entities with a non-zero operator type are greyed and marked unsupported; both
				// listeners below also refuse to select them.
				holder.tvTitle.setTextColor(0xffB7B7B7);
				holder.mCallerTv.setTextColor(0xffB7B7B7);
				holder.mViewUnsupport.setVisibility(View.VISIBLE);

			} else {
				holder.mViewUnsupport.setVisibility(View.GONE);
				holder.tvTitle
						.setTextColor(mContext.getResources().getColorStateList(
								CPResourceUtil.getColorId(mContext,
										"zxdg_fragment_contacts_item_text_color")));
				holder.mCallerTv
						.setTextColor(mContext.getResources().getColorStateList(
								CPResourceUtil.getColorId(mContext,
										"zxdg_fragment_contacts_item_text_color")));
			}

			// The entity is stored as the view tag so the shared listeners can tell which row was
			// hit without tracking positions.
			holder.layoutContact.setTag(entity);
			holder.layoutContact.setOnClickListener(mClickItemListener);

			holder.caller_fav.setTag(entity);
			holder.caller_fav.setOnClickListener(mClickDeleteListener);

			holder.mSelectContact.setTag(entity);
			// The listener is detached before setChecked so restoring a recycled row's state does
			// not fire mContactCheckListener and change the selection.
			holder.mSelectContact.setOnCheckedChangeListener(null);
			holder.mSelectContact.setChecked(mSelectedManger
					.isExitInSelected(entity));
			holder.mSelectContact.setOnCheckedChangeListener(mContactCheckListener);
			// set contact title
			if (StringUtil.isBlank(entity.mName)) {
				holder.title_ly.setVisibility(View.GONE);

			} else {
				holder.title_ly.setVisibility(View.VISIBLE);
				holder.tvTitle.setText(entity.mName);
			}
			// set contact number
			holder.mCallerTv.setText(entity.mPhoneNumber);

		}
		return convertView;
	}

	/**
	 * 列表项控件缓存
	 */

	class ViewHolder {
		LinearLayout layoutContact;
		TextView tvTitle;
		TextView mCallerTv;
		CheckBox mSelectContact;
		ImageView caller_fav;
		View mViewUnsupport;
		View title_ly;
		TextView tvLetter;
		TextView tvType;

		/**
		 * Each child is looked up by resource name through CPResourceUtil once per inflated row,
		 * so getView avoids repeated lookups when rows are recycled.
		 */
		public ViewHolder(View view) {
			tvLetter = (TextView) view.findViewById(CPResourceUtil.getId(
					mContext, "catalog"));
			tvType = (TextView) view.findViewById(CPResourceUtil.getId(
					mContext, "type_title"));
			layoutContact = (LinearLayout) view.findViewById(CPResourceUtil
					.getId(mContext, "contact_info_layout"));
			tvTitle = (TextView) view.findViewById(CPResourceUtil.getId(
					mContext, "title"));
			mCallerTv = (TextView) view.findViewById(CPResourceUtil.getId(
					mContext, "caller_tv"));
			mViewUnsupport = view.findViewById(CPResourceUtil.getId(mContext,
					"unsupport"));
			caller_fav = (ImageView) view.findViewById(CPResourceUtil.getId(
					mContext, "caller_fav"));
			title_ly = view
					.findViewById(CPResourceUtil.getId(mContext, "title_ly"));
			mSelectContact = (CheckBox) view.findViewById(CPResourceUtil
					.getId(mContext, "select_contact_cb"));
		}
	}

	@Override
	public Object[] getSections() {
		return null;

	}

	@Override
	public int getSectionForPosition(int position) {
		return mContactList.get(position).mNameLetter.charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {

		// Linear scan returning the first row whose upper-cased first letter equals the section
		// code, or -1 if none; it runs for every bound row.
		for (int i = 0; i < getCount(); i++) {
			char sortStr = mContactList.get(i).mNameLetter.toUpperCase(
					Locale.getDefault()).charAt(0);
			if (sortStr == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * True when position is the first non-recent row: either row 0 is non-recent, or the row
	 * before it is recent. With rows [最近, 最近, A, B], position 2 gives true and position 3 false.
	 */
	private boolean isAllContactStart(int position) {
		boolean result = false;
		if (position < 0 || mContactList.size() <= position) {
			return result;
		}
		boolean isAllContactFormer = !("最近"
				.equals(mContactList.get(position).mNameLetter)); // 全部联系人
		if (position == 0) {
			result = isAllContactFormer;
		} else {
			ContactEntity lastEntity = mContactList.get(position - 1);
			boolean isRecentLastOne = "最近".equals(lastEntity.mNameLetter); // 最近
			if (isAllContactFormer && isRecentLastOne) {
				result = true;
			}
		}

		return result;
	}

	/** 全部联系人起始position **/
	public int getAllContactStartPostion() {
		// Returns the index of the first non-recent row, e.g. 2 for [最近, 最近, A], or -1 when the
		// list is empty or holds only recent rows.
		for (int i = 0; i < mContactList.size(); i++) {
			if (!"最近".equals(mContactList.get(i).mNameLetter)) {
				return i;
			}
		}
		return -1;
	}

	private View.OnClickListener mClickDeleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ContactEntity contacts = (ContactEntity) v.getTag();
			// Only recent entries are deleted; the adapter then reloads everything from the
			// componet, which replaces any search result being shown.
			if (contacts.mNameLetter.equals("最近")) {
				mContactComponet.doRecentContactDelete(contacts);
				notifyDataChangedByComponet();
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener mContactCheckListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
									 boolean isChecked) {
			ContactEntity contacts = (ContactEntity) buttonView.getTag();

			// Unsupported entities are not stored; the refresh redraws the row, and getView sets
			// its checkbox back from the selection.
			if (contacts.mOperatorType != 0) {
				notifyDataSetChanged();
				return;
			}
			// Unchecking removes the entity and checking adds it, so the box state decides the
			// action rather than a toggle.
			if (!isChecked)
				mSelectedManger.removeInSelected(contacts);
			else {
				// Capped at MaxSelect, as the row click is. The refresh unticks the box that was
				// just checked.
				if (mSelectedManger.selectedEntity.size() >= MaxSelect) {
					ToastFactory.showWarnToast(
							mContext, "每次最多送" + MaxSelect + "人");
					notifyDataSetChanged();
					return;
				} else
					mSelectedManger.selectedEntity.add(contacts);
			}
			// The listener is notified only after a real add or remove; refused attempts return
			// early.
			notifyDataSetChanged();
			if (mOnSelectContactListener != null)
				mOnSelectContactListener.onSelectItem();

		}
	};

	private View.OnClickListener mClickItemListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ContactEntity contacts = (ContactEntity) v.getTag();
			if (contacts.mOperatorType != 0) {
				notifyDataSetChanged();
				return;
			}
			// A row tap toggles membership; when the cap is hit it returns without a refresh
			// because no row state has changed.
			if (mSelectedManger.isExitInSelected(contacts))
				mSelectedManger.removeInSelected(contacts);
			else {
				if (mSelectedManger.selectedEntity.size() >= MaxSelect) {
					ToastFactory.showWarnToast(
							mContext, "每次最多送" + MaxSelect + "人");
					return;
				} else
					mSelectedManger.selectedEntity.add(contacts);
			}
			if (mOnSelectContactListener != null)
				mOnSelectContactListener.onSelectItem();
			notifyDataSetChanged();
		}
	};

	public void setSelectContactListener(OnSelectContactListener l) {
		mOnSelectContactListener = l;
	}

	/**
	 * Called after each successful add or remove from either the row click or the checkbox
	 * listener.
	 */
	public interface OnSelectContactListener {
		void onSelectItem();
	}
}
