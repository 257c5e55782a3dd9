/*
 * Settings screen opened from the Me tab. One test checks that the auto-answer box saves to
 * dataManager's user settings and that a second SettingsActivity reads the value back. Another
 * checks that the update check toasts according to the status set on UmengUpdateAgent. The last
 * checks that the links open QA, About, the agreement and the debug dialog. After each test the
 * status goes back to 1, the no-update answer, so later tests see no update.
 */
package com.selteza.app.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MeHost {

	@After
	public void noUpdateAgain() {
		UmengUpdateAgent.setStandInStatus(1);
	}

	@Test
	public void autoAnswerSwitchIsSavedAndShownAgain() {
		MeActivity me = meTab();
		SettingsActivity settings = open(me, R.id.comm_settings_lbtn);
		// Logged out, the exit-login row is hidden; the third test shows it after logIn.
		assertEquals(View.GONE, settings.findViewById(R.id.exit_login_layout).getVisibility());
		CheckBox autoAnswer = (CheckBox) settings.findViewById(R.id.settings_autoanswer_on_off);
		boolean was = autoAnswer.isChecked();
		autoAnswer.performClick();
		// The click both flips the box and saves; the value is read from the data manager, not the
		// view.
		assertEquals(!was, CD12530Application.getInstance().dataManager.getUserSettings().isChecked());

		// A second open builds a new activity, so its box can only be checked from saved settings.
		SettingsActivity again = open(me, R.id.comm_settings_lbtn);
		assertEquals(!was, ((CheckBox) again.findViewById(R.id.settings_autoanswer_on_off)).isChecked());
	}

	@Test
	public void updateCheckAnswersNoUpdateOrTheStatusSet() {
		SettingsActivity settings = open(meTab(), R.id.comm_settings_lbtn);
		settings.findViewById(R.id.check_update_lbtn).performClick();
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		// Status 3 makes the check answer with the timeout toast.
		UmengUpdateAgent.setStandInStatus(3);
		settings.findViewById(R.id.check_update_lbtn).performClick();
		assertEquals("检查更新超时，请稍后再试", ShadowToast.getTextOfLatestToast());
		// No dialog is left showing once the timeout toast is up.
		assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void qaAboutAgreementAndLogDialog() {
		logIn();
		SettingsActivity settings = open(meTab(), R.id.comm_settings_lbtn);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.exit_login_layout).getVisibility());

		QuestionAndAnswerActivity qa = open(settings, R.id.product_qa_lbtn);
		ShadowLooper.idleMainLooper();
		assertEquals(System.getProperty("talk.server") + "/qa",
				shadowOf((WebView) qa.findViewById(R.id.webView1)).getLastLoadedUrl());

		AboutActivity about = open(settings, R.id.product_about_lbtn);
		about.findViewById(R.id.ib_back).performClick();
		assertTrue(about.isFinishing());

		settings.findViewById(R.id.product_agreement_lbtn).performClick();
		assertEquals(UserAgreementActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		settings.findViewById(R.id.app_debug_flag_txt).performClick();
		// The message is passed to assertTrue so a failure prints it; it warns that the server is
		// not the live interface.
		assertTrue(alert(), alert().startsWith("有聊服务端不是现网接口"));
	}
}
