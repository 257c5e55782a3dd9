/*
 * Posts one dynamic with two pictures to an OtherServer for one phone, then opens the pager on
 * those two album sources, each encoded as ImageInfo JSON, at index 1. The tests press the delete
 * button and its confirm dialog. They poll with until so the pager and the server's album can
 * catch up before the asserts. The album is read from the server again on every check, so
 * deletions show at once, and stop shuts the server after each test.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selteza.api.ApiClient;
import com.selteza.api.OtherServer;
import com.selteza.api.model.DynamicAlbumContent;
import com.selteza.api.model.ImageInfo;
import com.selteza.app.R;
import com.selteza.app.util.UserStateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;

/** The picture pager, started as its callers start it (image_urls as ImageInfo JSON, image_index), on two posted pictures. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {
	private OtherServer server;
	private ImagePagerActivity pager;

	@Before
	public void start() throws Exception {
		server = new OtherServer("13800138005");
		File picture = File.createTempFile("pic", ".jpg");
		new FileOutputStream(picture).write(new byte[] { 1, 2, 3 });
		List<File> two = Arrays.asList(picture, picture);
		// The same file is listed twice, so the loop below can read album entries 0 and 1.
		new ApiClient().postDynamic("", two, two);
		String[] images = new String[2];
		for (int i = 0; i < 2; i++) {
			ImageInfo info = new ImageInfo();
			info.setImageUrl(album().get(i).getSource());
			images[i] = new Gson().toJson(info);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
				.putExtra(ImagePagerActivity.IMAGE_URLS_KEY, images).putExtra(ImagePagerActivity.INDEX_KEY, 1);
		// Index 1 of two pictures, so the indicator starts at "2/2", as the first test checks.
		pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Asks the server on every call, so each assert sees the album as it stands after the last
	 * delete.
	 */
	private static List<DynamicAlbumContent> album() {
		return new ApiClient().fetchDynamics(10, 1).getList();
	}

	private String indicator() {
		return ((TextView) pager.findViewById(R.id.indicator)).getText().toString();
	}

	/**
	 * Takes two clicks: the delete button opens a confirm dialog, and its OK button sends the
	 * delete; getLatestDialog must be that dialog.
	 */
	private void delete() {
		pager.findViewById(R.id.img_del_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_btn).performClick();
	}

	@Test
	public void pagesAndDeletesEachPictureOnTheServer() {
		assertEquals("2/2", indicator());
		pager.viewPager.setCurrentItem(0);
		assertEquals("1/2", indicator());
		String first = pager.imageAdapter.getImageInfo(0).getImageUrl();

		delete();
		// until waits for the indicator instead of asserting at once, so the server's answer can
		// land first.
		until(() -> "1/1".equals(indicator()));
		assertEquals(1, album().size());
		// The entry left is not the page-0 picture that was deleted, so the delete hit the shown
		// page.
		assertEquals(false, first.equals(album().get(0).getSource()));

		delete();
		// Deleting the last picture finishes the pager rather than showing 0/0.
		until(() -> pager.isFinishing());
		assertEquals(0, album().size());
	}

	@Test
	public void deleteNeedsALoginAndAPictureTheServerHolds() {
		// Logged out, the delete button shows the no-login dialog and not the confirm dialog.
		UserStateManager.getInstance().clearUserState();
		pager.findViewById(R.id.img_del_btn).performClick();
		until(() -> pager.getString(R.string.dlg_nologin).equals(dialogText()));

		// A different phone logs in and does not hold these pictures, so the delete fails, the
		// failure text shows and both pages stay.
		OtherServer.login("13800138006");
		delete();
		until(() -> "删除照片失败".equals(dialogText()));
		assertEquals("2/2", indicator());
	}

	/**
	 * Returns null when no dialog has shown or it has no dlg_message view, so until can keep
	 * polling without a NullPointerException.
	 */
	private static String dialogText() {
		TextView message = ShadowDialog.getLatestDialog() == null ? null
				: (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_message);
		return message == null ? null : message.getText().toString();
	}
}
