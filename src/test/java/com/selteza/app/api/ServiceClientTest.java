package com.selteza.app.api;

import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.api.model.GetMessagesResponse;
import com.selteza.app.api.model.ShareRewardResponse;
import com.selteza.app.api.model.ViceNumInfo;
import com.selteza.app.api.model.ViceNumQueryResponse;
import com.selteza.app.util.CryptoUtils;
import com.selteza.app.util.UserStateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** ServiceClient against the server stand-in on a free loopback port, one test per endpoint family. */
@RunWith(RobolectricTestRunner.class)
public class ServiceClientTest {
	private static final String PHONE = "13800138000";
	private final StandinServer server = new StandinServer();
	private ServiceClient client;

	@Before
	public void start() throws Exception {
		System.setProperty("talk.server", server.start(0));
		client = new ServiceClient();
		assertEquals("000000", client.register(PHONE, "secret1", "market", "1.0").getReturncode());
	}

	@After
	public void stop() {
		UserStateManager.getInstance().clearUserState();
		server.stop();
		System.clearProperty("talk.server");
	}

	@Test
	public void registeredUserLogsInOnceOnly() {
		assertEquals("000000", client.login(PHONE, "secret1").getReturncode());
		assertEquals("200004", client.register(PHONE, "secret1", "market", "1.0").getReturncode());
	}

	@Test
	public void wrongPasswordAndUnknownUserAreRefused() {
		String code = client.login(PHONE, "wrong12").getReturncode();
		assertEquals("300002", code);
		assertEquals(Integer.valueOf(com.selteza.app.R.string.api_code_login_3002), ApiCodeMessages.loginErrors.get(code));
		assertEquals("300001", client.login("13900139000", "secret1").getReturncode());
	}

	@Test
	public void passwordChangesOnlyAfterACode() {
		assertEquals("200001", client.changePassword(PHONE, "newpass1").getReturncode());
		assertTrue(client.getVersionCode(PHONE).getCode().matches("\\d{6}"));
		assertEquals("000000", client.changePassword(PHONE, "newpass1").getReturncode());
		assertEquals("300002", client.login(PHONE, "secret1").getReturncode());
		assertEquals("000000", client.login(PHONE, "newpass1").getReturncode());
	}

	@Test
	public void viceNumberOpensOnceAndSwitchesOff() {
		ViceNumQueryResponse open = client.openViceNum(PHONE);
		assertEquals("000000", open.getReturncode());
		String vice = open.getViceNumInfo().getVniNumber();
		assertEquals("500003", client.openViceNum(PHONE).getReturncode());
		assertEquals("000000", client.operViceNumSwitch(PHONE, vice, "0").getReturncode());

		ViceNumInfo[] list = client.searchViceNum(PHONE).getViceNumList();
		assertEquals(1, list.length);
		assertEquals(vice, list[0].getVniNumber());
		assertEquals("0", list[0].getVniOnoff());
		assertEquals(1, client.getUserInfo(PHONE).getUserInfo().getUiviceonoff());
	}

	@Test
	public void shareIsRewardedOncePerDay() {
		long reward = client.getShare(PHONE).getWEIXIN_CIRCLE();
		assertTrue(reward > 0);
		assertEquals("000000", client.addShare(PHONE, "1", null).getReturncode());
		assertEquals("600002", client.addShare(PHONE, "1", null).getReturncode());

		ShareRewardResponse after = client.getShare(PHONE);
		assertEquals(-1, after.getWEIXIN_CIRCLE());
		assertEquals(reward, client.getScoreInfo(PHONE).getScoreInfo().getCalltime_Assets());
	}

	@Test
	public void messagesComeOnceForTheLoggedInUser() {
		UserStateManager.getInstance().setPhoneNumber(PHONE);
		UserStateManager.getInstance().setPassword("secret1");
		GetMessagesResponse first = client.getMessages("");
		assertEquals("000000", first.getReturncode());
		assertEquals(1, first.getMessages().length);
		assertNotNull(first.getMessages()[0].getCreateTime());

		BaseResponse none = client.existNewMessage(first.getLastId());
		assertEquals("200010", none.getReturncode());
		assertEquals(0, client.getMessages(first.getLastId()).getMessages().length);
	}

	@Test
	public void desRoundTripUsesOnlyTheFirstEightKeyBytes() throws Exception {
		String json = "{\"phoneno\":\"" + PHONE + "\",\"title\":\"副号开通\"}";
		String sealed = CryptoUtils.encryptDes(json, "1024localkey");
		assertEquals(json, CryptoUtils.decryptDes(sealed, "1024loca"));
	}
}
