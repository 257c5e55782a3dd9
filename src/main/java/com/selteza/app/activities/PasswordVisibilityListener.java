/*
 * Switches the step-three password field between plain and masked text as a checkbox changes,
 * keeping the cursor at the end.
 */
package com.selteza.app.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final RegStep3Activity activity;
	PasswordVisibilityListener(RegStep3Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, HideReturnsTransformationMethod shows the characters; when unchecked,
        // PasswordTransformationMethod masks them again.
        if (isChecked) {
        	activity.pwdEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
        	activity.pwdEdit.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // make the cursor appear at the end of the text
        activity.pwdEdit.setSelection(activity.pwdEdit.getText().length());// 将光标移动最后一个字符后面
    }
}
