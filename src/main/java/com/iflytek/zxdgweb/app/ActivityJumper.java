/*
 * Launches the contact chooser for a result and reads its answer back. Both start methods put the
 * already chosen contacts (when non-null) and the selection limit into the intent, then start the
 * chooser with request code 1001. The caller's onActivityResult should match RequestCode.Contact
 * and pass the intent to onContactChooseResult.
 */
package com.iflytek.zxdgweb.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.iflytek.zxdgweb.Contact.ContactEntity;

import java.util.ArrayList;

/**
 * 
 *  跳转页面
 */
public class ActivityJumper {
	public static interface RequestCode {
		//通讯录选择返回码
		public static final int Contact = 1001;
	}

	public static interface Contact {
		//选择联系人
		public static final String ChosenContact = "AppDefine.Contact.ChosenContact";
	}

	public static void startContactChoose(Activity activty, int i_MAX_SELECT, ArrayList<ContactEntity> i_entities) {
		Intent intentData = new Intent(activty, ContactChooserActivity.class);
		if (null != i_entities) {
			intentData.putExtra(Contact.ChosenContact, i_entities);
		}
		intentData.putExtra("MAX_SELECT", i_MAX_SELECT);
		activty.startActivityForResult(intentData, RequestCode.Contact);
	}
	
	/**
	 * This variant delivers the result to the fragment's own onActivityResult rather than the
	 * activity's.
	 */
	public static void startContactChoose(Fragment fragment, int i_MAX_SELECT, ArrayList<ContactEntity> i_entities) {
		Intent intentData = new Intent(fragment.getActivity(), ContactChooserActivity.class);
		if (null != i_entities) {
			intentData.putExtra(Contact.ChosenContact, i_entities);
		}
		intentData.putExtra("MAX_SELECT", i_MAX_SELECT);
		fragment.startActivityForResult(intentData, RequestCode.Contact);
	}

	/**
	 * The returned contacts are appended to o_selectedEntity without clearing it first, so a
	 * caller that wants the result to replace its list must clear the list beforehand. A missing
	 * extra leaves the list unchanged.
	 */
	public static void onContactChooseResult(Intent i_intent, ArrayList<ContactEntity> o_selectedEntity) {
		@SuppressWarnings("unchecked")
		ArrayList<ContactEntity> temp = (ArrayList<ContactEntity>) i_intent.getSerializableExtra(Contact.ChosenContact);
		if (null != temp) {
			o_selectedEntity.addAll(temp);
		}
	}
}
