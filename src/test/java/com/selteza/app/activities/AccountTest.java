/*
 * Runs account flows on top of MeHost, whose PHONE, start, open, await, alert, logIn and meTab
 * helpers drive the screens. The flows are logging in from a prompt raised on a contact's details,
 * three-step registration, the registered-phone dialog, the forgotten-password steps and logging
 * out. Each flow checks the screen state, then the server through ServiceClient. The static
 * helpers press dialog buttons, match the latest alert and drop a code SMS into a TableProvider
 * registered for the sms authority.
 */
package com.selteza.app.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.selteza.app.CD12530Application;
import com.selteza.app.TableProvider;
import com.selteza.app.R;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs against the server stand-in: log in from a login prompt, register, forgotten password, agreement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MeHost {

	static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Presses the dialog showing last: its left (ok) or right (cancel) button. */
	static void press(boolean left) {
		// Only the most recent dialog is pressed; an older dialog still showing is left alone.
		ShadowDialog.getLatestDialog().findViewById(left ? R.id.dlg_ok_btn : R.id.dlg_cancel_btn).performClick();
	}

	/** The alert (not a loading dialog) shows message last. */
	static boolean shows(String message) {
		// The instanceof check stops a loading dialog shown after the alert from matching, so
		// await keeps polling until an AlertDialog with that message is on top.
		return ShadowDialog.getLatestDialog() instanceof AlertDialog && message.equals(alert());
	}

	/** An unread code SMS from the service arrives in the inbox. */
	static void sms(String code) {
		ContentValues sms = new ContentValues();
		sms.put("address", "10658831");
		// The body starts with the code, read is 0 and type is 1, as for an unread inbox message.
		// The insert notifies the sms URI so the open screen can take the code.
		sms.put("body", code + "(验证码)，10分钟内有效");
		sms.put("read", "0");
		sms.put("type", "1");
		sms.putNull("person");
		sms.put("date", System.currentTimeMillis());
		// This goes through the resolver to whichever provider holds the sms authority, so
		// TableProvider.setUp("sms") must run first, as the registration and forgotten-password
		// tests do.
		CD12530Application.getInstance().getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
	}

	@Test
	public void loginPromptLeadsThroughStartMeAndLoginBackToThePage() throws Exception {
		new ServiceClient().register(PHONE, "secret1", "market", "1.0");
		Bundle extras = new Bundle();
		extras.putString("CONTACT_NAME", "张三");
		extras.putString("CONTACT_PHONES", PHONE);
		ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class,
				new Intent().putExtras(extras)).setup().get();
		// While logged out, tapping the first free number raises the login prompt; press(false)
		// takes its right button, which leads to StartMeActivity.
		ListView free = (ListView) details.findViewById(R.id.phone_list_1);
		free.performItemClick(null, 0, 0);
		press(false);
		StartMeActivity startMe = (StartMeActivity) start(details);
		final LoginActivity login = open(startMe, R.id.btn_login);

		// This number fails the local check, so only the phone hint toast appears and no login is
		// attempted.
		type(login, R.id.login_phone_edit, "13000000000");
		type(login, R.id.login_pwd_edit, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals(login.getString(R.string.reg_phone_edit_hint), ShadowToast.getTextOfLatestToast());

		// The +86 prefix and space are accepted for PHONE, while the wrong password brings the
		// api_code_login_3002 alert and leaves the user logged out.
		type(login, R.id.login_phone_edit, "+86 " + PHONE);
		type(login, R.id.login_pwd_edit, "wrong12");
		login.findViewById(R.id.login_btn).performClick();
		await(() -> shows(login.getString(R.string.api_code_login_3002)));
		assertFalse(UserStateManager.getInstance().isLoggedIn());
		press(true);

		type(login, R.id.login_pwd_edit, "secret1");
		login.findViewById(R.id.login_btn).performClick();
		await(() -> login.isFinishing());
		assertEquals(PHONE, UserStateManager.getInstance().getPhoneNumber());
		// A successful login restarts the contact details page the prompt came from, not the tabs.
		assertEquals(ContactDetailsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerANewPhoneWithTheCodeFromTheServerOrAnSms() throws Exception {
		TableProvider.setUp("sms");
		RegStep1Activity reg1 = open(Robolectric.setupActivity(StartMeActivity.class), R.id.btn_register);
		type(reg1, R.id.reg_phone_edit, "13000000000");
		reg1.findViewById(R.id.btn_next_step).performClick();
		// The number is checked first and the unchecked agreement box second, each reported as an
		// alert before step 2 can open.
		assertEquals(reg1.getString(R.string.dlg_reg_num_invalid, "13000000000"), alert());
		type(reg1, R.id.reg_phone_edit, PHONE);
		reg1.findViewById(R.id.btn_next_step).performClick();
		assertEquals(reg1.getString(R.string.dlg_reg_ment_nocheck), alert());

		UserAgreementActivity agreement = open(reg1, R.id.user_agreement_link);
		ShadowLooper.idleMainLooper();
		assertEquals("file:///android_asset/agreement.html", shadowOf((WebView) agreement.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Opening the asset fails with an IOException if agreement.html is not packaged.
		agreement.getAssets().open("agreement.html").close();

		reg1.findViewById(R.id.user_agreement_chk).performClick();
		final RegStep2Activity reg2 = open(reg1, R.id.btn_next_step);
		// countdownText serves here as the code the server sent, and while the countdown runs the
		// get-code button is disabled.
		await(() -> reg2.countdownText != null);
		await(() -> reg2.getCodeButton.getText().toString().equals("重新获取(59)"));
		assertFalse(reg2.getCodeButton.isEnabled());
		type(reg2, R.id.reg_code_edit, "000");
		reg2.findViewById(R.id.btn_next_step).performClick();
		assertEquals(reg2.getString(R.string.reg_code_input_failed), ShadowToast.getTextOfLatestToast());

		// Not received: the voice choice asks the server again; then the code arrives by SMS.
		final String first = reg2.countdownText;
		reg2.getCodeButton.performClick();
		press(true);
		await(() -> !first.equals(reg2.countdownText));
		sms(reg2.countdownText);
		await(() -> reg2.codeEdit.getText().toString().equals(reg2.countdownText));

		final RegStep3Activity reg3 = open(reg2, R.id.btn_next_step);
		// Both five characters and a leading space are refused with reg_input_pwd_tip; resetting
		// ShadowToast in between makes the second assertion see a new toast rather than the first
		// one.
		type(reg3, R.id.reg_pwd_edit, "12345");
		reg3.findViewById(R.id.btn_next_step).performClick();
		assertEquals(reg3.getString(R.string.reg_input_pwd_tip), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		type(reg3, R.id.reg_pwd_edit, " secret");
		reg3.findViewById(R.id.btn_next_step).performClick();
		assertEquals(reg3.getString(R.string.reg_input_pwd_tip), ShadowToast.getTextOfLatestToast());
		type(reg3, R.id.reg_pwd_edit, "secret1");
		reg3.findViewById(R.id.btn_next_step).performClick();
		// Finishing step 3 logs the user in and starts MainTabActivity, and the server then
		// accepts the password with 000000.
		await(() -> reg3.isFinishing());
		assertTrue(UserStateManager.getInstance().isLoggedIn());
		assertEquals(MainTabActivity.class.getName(), shadowOf(reg3).getNextStartedActivity().getComponent().getClassName());
		assertEquals("000000", new ServiceClient().login(PHONE, "secret1").getReturncode());
	}

	@Test
	public void aRegisteredPhoneIsOfferedLoginOrForgottenPassword() throws Exception {
		new ServiceClient().register(PHONE, "secret1", "market", "1.0");
		Intent intent = new Intent().putExtra("REG_PHONE", PHONE);
		final RegStep3Activity reg3 = Robolectric.buildActivity(RegStep3Activity.class, intent).setup().get();
		// Registering a phone that already exists brings the registered dialog. Its left button
		// opens a LoginActivity that navigates back to StartMe; showing it again and pressing
		// right opens ForgetStep1Activity.
		type(reg3, R.id.reg_pwd_edit, "other12");
		reg3.findViewById(R.id.btn_next_step).performClick();
		await(() -> shows(reg3.getString(R.string.dlg_reg_registered)));
		press(true);
		LoginActivity login = (LoginActivity) start(reg3);
		assertTrue(login.navigateToStartMe());

		reg3.showRegisteredDialog();
		press(false);
		assertTrue(start(reg3) instanceof ForgetStep1Activity);
	}

	@Test
	public void forgottenPasswordSetsANewOneAndLogsIn() throws Exception {
		TableProvider.setUp("sms");
		new ServiceClient().register(PHONE, "secret1", "market", "1.0");
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		ForgetStep1Activity forget1 = open(login, R.id.forget_pwd_link);
		type(forget1, R.id.forget_phone_edit, "18900000000");
		forget1.findViewById(R.id.btn_next_step).performClick();
		assertEquals(forget1.getString(R.string.dlg_reg_num_invalid, "18900000000"), alert());
		type(forget1, R.id.forget_phone_edit, PHONE);
		final ForgetStep2Activity forget2 = open(forget1, R.id.btn_next_step);
		// code is set once the server sends one, and the button stays disabled meanwhile. Asking
		// again replaces it before the SMS fills the field.
		await(() -> forget2.code != null && !forget2.getCodeButton.isEnabled());
		final String first = forget2.code;
		forget2.getCodeButton.performClick();
		press(true);
		await(() -> !first.equals(forget2.code));
		sms(forget2.code);
		await(() -> forget2.codeEdit.getText().toString().equals(forget2.code));
		final ForgetStep3Activity forget3 = open(forget2, R.id.btn_next_step);
		type(forget3, R.id.forget_pwd_edit, "newpass1");
		forget3.findViewById(R.id.btn_next_step).performClick();
		await(() -> forget3.isFinishing());
		assertEquals(PHONE, UserStateManager.getInstance().getPhoneNumber());
		assertEquals("000000", new ServiceClient().login(PHONE, "newpass1").getReturncode());
		// After the reset, the new password logs in with 000000 while the old one now returns
		// 300002.
		assertEquals("300002", new ServiceClient().login(PHONE, "secret1").getReturncode());
	}

	@Test
	public void logOutClearsTheUserAndGoesBackToTheTabs() {
		logIn();
		// Logging out from settings clears the logged-in state, finishes settings and starts
		// MainTabActivity.
		SettingsActivity settings = open(meTab(), R.id.comm_settings_lbtn);
		settings.findViewById(R.id.exit_login_btn).performClick();
		assertFalse(UserStateManager.getInstance().isLoggedIn());
		assertTrue(settings.isFinishing());
		assertTrue(start(settings) instanceof MainTabActivity);
	}
}
