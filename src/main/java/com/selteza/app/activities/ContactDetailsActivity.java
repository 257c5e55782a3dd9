/*
 * Shows one contact's name and splits the comma-separated CONTACT_PHONES extra into two lists:
 * numbers MobileUtil.isCmcc accepts, shown with a free-call icon, and all others. A section is
 * hidden when its list is empty. Item clicks on both lists and long clicks on the first go to
 * listener classes given this activity.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.calllog2.PhoneNumberAdapter;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人明细页面
 */
public class ContactDetailsActivity extends BaseActivity {
	
	ImageButton backButton;
	
	private TextView usernameText;
	private ListView phoneList1;
	private ListView phoneList2;
	private RelativeLayout freeLayout;
	private RelativeLayout normalLayout;
	
	String contactName;
	
	private PhoneNumberAdapter freePhoneAdapter;
	private PhoneNumberAdapter normalPhoneAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_details);

		// findViews must run before setListeners and populateLists, which both use the views it
		// sets.
		try {
			findViews();
			
			setListeners();
			
			populateLists();
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
	}

	private void findViews() {
		backButton = (ImageButton)findViewById(R.id.ib_back);
		usernameText = (TextView) findViewById(R.id.info_username_text);
		
		phoneList1 = (ListView) findViewById(R.id.phone_list_1);
		freeLayout = (RelativeLayout) findViewById(R.id.list_free_layout);
		phoneList2 = (ListView) findViewById(R.id.phone_list_2);
		normalLayout = (RelativeLayout) findViewById(R.id.list_normal_layout);
	}
	
	private void setListeners() {
		backButton.setOnTouchListener(new ContactDetailsBackTouchListener(this));
		backButton.setOnClickListener(new ContactDetailsCloseListener(this));
		
		phoneList2.setOnItemClickListener(new ContactDetailsCallListener(this));
		phoneList1.setOnItemClickListener(new ContactDetailsItemClickListener(this));
		phoneList1.setOnItemLongClickListener(new ContactDetailsItemLongClickListener(this));
	}
	
	/**
	 * 填充电话号码列表
	 */
	private void populateLists()
	{
		// Without extras no adapter is set and both sections stay visible.
		Bundle bundle = getIntent().getExtras();
		if(bundle == null || bundle.size() == 0)
			return;
		
		contactName = bundle.getString("CONTACT_NAME");
		// 被叫号码列表
		String[] contactPhones = bundle.getString("CONTACT_PHONES").split(",");
		List<String> free = new ArrayList<String>();
		List<String> normal = new ArrayList<String>();
		for(String phone : contactPhones)
		{
			if(StringUtils.isBlank(phone)) continue;
				
			if(MobileUtil.isCmcc(phone))
				free.add(phone);
			else
				normal.add(phone);
		}
		String[] freePhones = new String[free.size()];
		String[] normalPhones = new String[normal.size()];
		// toArray fills the sized array passed in and returns it.
		freePhones = free.toArray(freePhones);
		normalPhones = normal.toArray(normalPhones);
		
		freePhoneAdapter = new PhoneNumberAdapter(this, freePhones, R.drawable.ic_call_free_char);
		// Passes 0 where the free list passes its icon drawable id.
		normalPhoneAdapter = new PhoneNumberAdapter(this, normalPhones, 0);
		
		usernameText.setText(contactName);
		phoneList1.setAdapter(freePhoneAdapter);
		phoneList2.setAdapter(normalPhoneAdapter);
		
		// Hidden sections come back only if the activity is recreated, since nothing here sets
		// them visible again.
		if(freePhones.length == 0)
			freeLayout.setVisibility(View.GONE);
		if(normalPhones.length == 0)
			normalLayout.setVisibility(View.GONE);
	}
}
