/*
 * Toggles whether the password field shows its text: checked swaps in
 * HideReturnsTransformationMethod so the characters are visible, unchecked restores
 * PasswordTransformationMethod masking. In both cases the cursor is then placed at the end of the
 * current text.
 */
package com.selteza.app.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class ForgetStep3PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final ForgetStep3Activity activity;

    ForgetStep3PasswordVisibilityListener(ForgetStep3Activity peer) {
        activity = peer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
    }
}
