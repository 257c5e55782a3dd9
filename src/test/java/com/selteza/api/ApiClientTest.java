package com.selteza.api;

import com.selteza.api.model.AppTask;
import com.selteza.api.model.DynamicAlbumContent;
import com.selteza.api.model.UserInfo2;
import com.selteza.app.util.UserStateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The other versions' client (com.selteza.api.ApiClient) against the server stand-in, one test per endpoint family. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
	private static final String ME = "13800138000";
	private OtherServer server;
	private final ApiClient client = new ApiClient();

	@Before
	public void start() throws Exception {
		server = new OtherServer(ME);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void listsShowOnlineAndPublishingUsersOfTheSexAskedAndThePagesAsked() throws Exception {
		OtherServer.user("13700000001", "she", 2, ME);
		OtherServer.user("13700000002", "he", 1, ME);
		OtherServer.login("13700000002");
		client.uploadVoice(File.createTempFile("voice", ".mp3"), 2, true);
		OtherServer.login(ME);
		assertEquals("she", client.fetchOnlinePage(50, 1, 2, "").getList().get(0).getNickname());
		assertEquals(1, client.fetchOnlinePage(1, 2, 0, "").getList().size());
		assertEquals("he", client.fetchPublishPage(50, 1, 0, "").getList().get(0).getNickname());
		assertEquals(0, client.fetchPublishPage(50, 1, 2, "").getList().size());
		assertEquals(3, client.getTotalCount().getCount());
	}

	@Test
	public void followsCountAsFansAndCallsUseUpTheTime() {
		String she = OtherServer.user("13700000001", "she", 2, ME).getUid();
		assertEquals("000000", client.addAttention(she).getCode());
		assertEquals("she", client.fetchAttentions(1).getList().get(0).getNickname());
		assertEquals("300404", client.addAttention("nobody").getCode());
		OtherServer.login("13700000001");
		assertEquals(1, client.fetchFanStats().getFansCount());
		OtherServer.login(ME);
		assertEquals("000000", client.removeAttention(she).getCode());
		assertEquals(0, client.fetchAttentions(1).getList().size());

		// 30 minutes, 5 a call; flowers go to the one called
		for (int i = 0; i < 6; i++) {
			assertEquals("10000000001", client.lineCall(she, 1).getDisplay());
		}
		assertEquals("800005", client.lineCall(she, 1).getCode());
		OtherServer.login("13700000001");
		assertEquals(6, client.fetchFanStats().getFlowerCount());
		assertEquals(6, client.fetchFlowerRecords(20, 1).getFlowerRecords().size());
	}

	@Test
	public void profileKeepsItsSexAndSignature() {
		UserInfo2 me = OtherServer.user(ME, "me", 1, ME);
		me.setSex(2);
		assertEquals("200031", client.submitUserInfo(me).getCode());
		assertEquals("000000", client.saveSignature("hi").getCode());
		assertEquals("hi", client.fetchProfile().getUser().getSignature());
		assertTrue(client.fetchTags().getTags().size() > 0);
		UserStateManager.getInstance().clearUserState();
		assertEquals("000005", client.fetchProfile().getCode());
	}

	@Test
	public void postedPicturesMakeTheAlbumAndCanBeDeleted() throws Exception {
		File big = File.createTempFile("big", ".jpg");
		File thumb = File.createTempFile("thumb", ".jpg");
		client.postDynamic("beach", Arrays.asList(big, big), Arrays.asList(thumb, thumb));
		List<DynamicAlbumContent> album = client.fetchDynamics(20, 1).getList();
		assertEquals(2, album.size());
		InputStream in = new URL(album.get(0).getSource()).openStream();
		assertEquals(-1, in.read());
		in.close();
		assertEquals("000000", client.deleteImage(album.get(0).getSource()).getCode());
		assertEquals(1, client.fetchDynamics(20, 1).getList().size());
		assertEquals("200001", client.deleteImage(album.get(0).getSource()).getCode());
	}

	@Test
	public void signinOnceADayAndSharesAddTime() {
		assertTrue(client.signin().success);
		assertEquals("200027", client.signin().getCode());
		assertEquals(Long.valueOf(1), client.fetchTaskStats().stats.get(11L));
		assertEquals(Long.valueOf(0), client.increaseTime("QZONE").stats.get(17L));
		assertEquals(Long.valueOf(10), client.increaseTime("QZONE").stats.get(18L));
	}

	@Test
	public void offerTaskIsDoneOnlyOnceItsAppIsDownloaded() throws Exception {
		AppTask offer = client.fetchOffers().apps.get(0);
		assertEquals(0, client.fetchTaskList(offer.taskId).tasks.get(0).status);
		assertEquals("400001", client.fetchTaskStatus(offer.taskId, 1).getCode());
		new URL(ApiClient.getFileUrl("apk/" + offer.category + "?msisdn=" + ME)).openStream().close();
		assertEquals("000000", client.fetchTaskStatus(offer.taskId, 1).getCode());
		assertEquals(2, client.fetchTaskList(offer.taskId).tasks.get(0).status);
		assertTrue(client.fetchApps().getApps().length > 0);
		assertEquals(4, client.fetchConfig().functions.size());
	}
}
