/*
 * Shows the secretary settings screen. It builds a tappable learn more link, fills the first
 * secretary's name, phone and on/off state from UserStateManager, then attaches the back and
 * switch listeners. Loading runs before bindListeners, so the setChecked call made during loading
 * does not reach ViceSwitchCheckedListener.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.data.AppConfig;
import com.selteza.app.data.ViceNumber;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

/*
 * 我的 - "小D秘书"设置页面
 */
public class MeViceSettingActivity extends BaseActivity {
	ImageButton backButton;
	private TextView learnMoreText, nameText, phoneText;
	private CheckBox onOffCheckBox;
	boolean suppressChange = false;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_vice_setting);

		try {
			initViews();
			// 加载"小D秘书"信息
			loadViceInfo();
			// 绑定界面组件事件
			bindListeners();
		} catch(Exception e){
			Logger.error(e.getMessage(), e);
		}	
	}
	
	/*
	 * 初始化所有软件界面
	 */
	private void initViews(){
		backButton = (ImageButton) findViewById(R.id.ib_back);
		// “了解更多”链接
		learnMoreText = (TextView)findViewById(R.id.vice_setting_learn_more);
		SpannableString spannable = new SpannableString(
				getResources().getString(R.string.vice_setting_learn_more_txt));
		// The span covers the whole string, from index 0 to its length.
		spannable.setSpan(new ViceIntroSpan(this), 0, spannable.length(), 
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		learnMoreText.setText(spannable);
		// LinkMovementMethod is what lets a clickable span inside a TextView receive taps.
		learnMoreText.setMovementMethod(LinkMovementMethod.getInstance());
		// “小D秘书”姓名、电话、ON/OFF
		nameText = (TextView)findViewById(R.id.vice_setting_name_1);
		phoneText = (TextView)findViewById(R.id.vice_setting_phone_1);
		onOffCheckBox = (CheckBox)findViewById(R.id.vice_setting_on_off_1);
	}

	/*
	 * 绑定所有UI控件的事件处理
	 */
	private void bindListeners(){
		// 返回按钮事件监听
		backButton.setOnTouchListener(new ViceSettingBackTouchListener(this));
		backButton.setOnClickListener(new ViceSettingFinishClickListener(this));
		// “小D秘书”开关按钮事件监听
		onOffCheckBox.setOnCheckedChangeListener(new ViceSwitchCheckedListener(this));
	}

	/*
	 * 加载并显示“小D秘书”信息
	 */
	private void loadViceInfo(){
		AppConfig config = UserStateManager.getInstance().getViceInfo();
		boolean enabled = false;
		// With no config or no vices, both texts are cleared and the switch is unchecked and
		// disabled, so it cannot be toggled.
		if (config == null || config.getVices() == null || config.getVices().length <= 0){
			nameText.setText("");
			phoneText.setText("");
			enabled = false;
			onOffCheckBox.setChecked(enabled);
			onOffCheckBox.setEnabled(enabled);
		} else {
			// Only the first vice is shown, and its order number fills the name format.
			ViceNumber vice = config.getVices()[0];
			String name = String.format(getString(R.string.vice_setting_name_1), vice.getOrder());
			nameText.setText(name);
			phoneText.setText(vice.getPhone());
			// A status of 1 means on, and any other value leaves the switch unchecked; the
			// switch's enabled state is not changed on this path.
			enabled = vice.getStatus() == 1;
			onOffCheckBox.setChecked(enabled);
		}
	}
}
