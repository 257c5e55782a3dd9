/*
 * Tests the secondary-number screens under Robolectric with the login, tab and polling helpers of
 * MeHost. A number is registered from the Me tab, the settings screen shows and switches it, and
 * after each step both the UserStateManager cache and the server's own records are checked.
 * Switching calls the server and updates the cache asynchronously, so each check first waits with
 * await(). The last test builds ViceNumberAdapter rows directly, with no screen.
 */
package com.selteza.app.activities;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.calllog2.ViceNumberAdapter;
import com.selteza.app.data.ViceNumber;
import com.selteza.app.util.UserStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViceNumberTest extends MeHost {

	/**
	 * First secondary number in the cached state; reading it before the cache holds vice info
	 * fails, so callers wait for a server answer first.
	 */
	private static ViceNumber cached() {
		return UserStateManager.getInstance().getViceInfo().getVices()[0];
	}

	/**
	 * Opens the registration screen from the Me tab, taps register, waits for that screen to
	 * finish and returns the settings screen it started.
	 */
	private MeViceSettingActivity register(MeActivity me) throws Exception {
		final MeViceRegActivity reg = open(me, R.id.vice_info_lbtn);
		reg.findViewById(R.id.vice_reg_btn).performClick();
		await(() -> reg.isFinishing());
		return (MeViceSettingActivity) start(reg);
	}

	@Test
	public void openedViceNumberShowsAndSwitchesOff() throws Exception {
		logIn();
		final MeViceSettingActivity setting = register(meTab());
		String vice = new ServiceClient().searchViceNum(PHONE).getViceNumList()[0].getVniNumber();
		assertEquals("小D秘书1", text(setting, R.id.vice_setting_name_1));
		assertEquals(vice, text(setting, R.id.vice_setting_phone_1));
		CheckBox onOff = (CheckBox) setting.findViewById(R.id.vice_setting_on_off_1);
		assertTrue(onOff.isChecked());

		// Turning the switch off goes to the server. Once the call returns, the cached status
		// drops to 0 and the switch is enabled again.
		onOff.performClick();
		await(() -> cached().getStatus() == 0);
		assertTrue(onOff.isEnabled());
		// The server keeps the on/off flag as a string, "0" for off.
		assertEquals("0", new ServiceClient().searchViceNum(PHONE).getViceNumList()[0].getVniOnoff());

		// The server drops the number: the switch flips back with a tip.
		new ServiceClient().deleteViceNumInfo(PHONE, vice);
		// This click tries to turn the number back on, which the server can no longer do now that
		// it has dropped the number.
		onOff.performClick();
		await(() -> onOff.isEnabled());
		// On failure the switch goes back to off, a failure toast is shown, and the cached status
		// keeps its old value 0.
		assertFalse(onOff.isChecked());
		assertEquals("操作失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals(0, cached().getStatus());

		// The learn-more text carries a clickable span at its start, and clicking it opens the
		// intro screen.
		TextView more = (TextView) setting.findViewById(R.id.vice_setting_learn_more);
		((Spanned) more.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(more);
		assertTrue(start(setting) instanceof MeViceIntroActivity);
	}

	@Test
	public void numberOpenedElsewhereIsFetchedAndCached() throws Exception {
		MeActivity me = meTab();
		logIn();
		await(() -> UserStateManager.getInstance().getViceInfo() != null);
		// The number is opened directly on the server, not through the app, so the app can learn
		// of it only by fetching.
		String vice = new ServiceClient().openViceNum(PHONE).getViceNumInfo().getVniNumber();
		MeViceSettingActivity setting = register(me);
		assertEquals(vice, text(setting, R.id.vice_setting_phone_1));
		// The fetched number is cached with order 1.
		assertEquals(1, cached().getOrder());
	}

	@Test
	public void withoutAViceNumberTheSwitchIsOffAndDisabled() {
		// With no login and no cached info, the screen must still build.
		MeViceSettingActivity setting = org.robolectric.Robolectric.setupActivity(MeViceSettingActivity.class);
		CheckBox onOff = (CheckBox) setting.findViewById(R.id.vice_setting_on_off_1);
		assertFalse(onOff.isChecked());
		assertFalse(onOff.isEnabled());
		assertEquals("", text(setting, R.id.vice_setting_phone_1));
	}

	@Test
	public void adapterRowsReadLabelPhoneAndPowerOff() {
		ViceNumber main = new ViceNumber();
		main.setPhone(PHONE);
		main.setStatus(1);
		ViceNumber vice = new ViceNumber();
		vice.setType(1);
		vice.setOrder(2);
		vice.setPhone("12530100001");
		ViceNumberAdapter adapter = new ViceNumberAdapter(org.robolectric.RuntimeEnvironment.getApplication(),
				Arrays.asList(main, vice));
		FrameLayout parent = new FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
		// The main number's row is labelled as such and shows no suffix, since its status is 1.
		assertEquals("主号码 " + PHONE, ((TextView) adapter.getView(0, null, parent).findViewById(R.id.list_dlg_vice_txt)).getText().toString());
		// A secondary row shows its order in brackets. For this number, whose status was never
		// set, it also shows the closed marker.
		assertEquals("副号码(2) 12530100001（已关闭）", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.list_dlg_vice_txt)).getText().toString());
		// Position 5, past the two rows, is expected to yield the last row.
		assertEquals(vice, adapter.getItem(5));
	}
}
