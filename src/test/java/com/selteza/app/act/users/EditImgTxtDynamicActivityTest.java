/*
 * Opens the image and text post page as a user logged in to an OtherServer, then drives its
 * picture grid as a user would. addPicture taps the grid's last cell, chooses the album and
 * answers the started pick with a registered PNG. The tests cover posting text with two pictures,
 * a replacement pick that returns no data, and opening a picture in ImagePagerActivity.
 */
package com.selteza.app.act.users;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selteza.api.ApiClient;
import com.selteza.api.OtherServer;
import com.selteza.api.model.DynamicAlbumContent;
import com.selteza.app.R;
import com.selteza.app.act.users.vo.DynamicImage;
import com.selteza.app.act.users.vo.UserDynamicInfo;
import com.selteza.app.activities.ImagePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image and text post page: nothing routes to it, so it starts from its plain intent, logged in. */
@RunWith(RobolectricTestRunner.class)
public class EditImgTxtDynamicActivityTest {
	private OtherServer server;
	private EditImgTxtDynamicActivity page;
	private GridView grid;

	@Before
	public void start() throws Exception {
		server = new OtherServer("13800138004");
		page = Robolectric.buildActivity(EditImgTxtDynamicActivity.class).setup().get();
		grid = (GridView) page.findViewById(R.id.image_gridView);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Taps the grid's add cell, picks from the album and returns a picture as the gallery would. */
	private void addPicture() {
		// The add cell is always the grid's last item, so after two pictures the count is 3.
		grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
		// On the add dialog, item 0 is the album choice, which starts an ACTION_PICK for a result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// The URI ends in the current grid count, so each call registers a distinct picture, /1
		// for the first and /2 for the second.
		Uri picture = Uri.parse("content://media/external/images/media/" + grid.getAdapter().getCount());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 1200 by 900 PNG is registered as that URI's content, so the page decodes a real image
		// when it opens the stream.
		Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture,
				new ByteArrayInputStream(png.toByteArray()));
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
	}

	@Test
	public void aPostIsUploadedWithItsImages() {
		((EditText) page.findViewById(R.id.content_txt)).setText("周末去爬山");
		addPicture();
		addPicture();
		assertEquals(3, grid.getAdapter().getCount());

		page.findViewById(R.id.send_btn).performClick();
		until(() -> page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		UserDynamicInfo posted = shadowOf(page).getResultIntent().getParcelableExtra(EditImgTxtDynamicActivity.ACK_DYNAMIC_EXTRA);
		// The result extra carries both images, and the server's newest post holds the typed text
		// and the same two pictures.
		assertEquals(2, posted.getAlbums().size());
		List<DynamicAlbumContent> album = new ApiClient().fetchDynamics(10, 1).getList();
		assertEquals(2, album.size());
		assertEquals("周末去爬山", album.get(0).getContent());
	}

	@Test
	public void aReplacementThatCannotBeReadKeepsThePicture() {
		addPicture();
		DynamicImage picture = (DynamicImage) grid.getAdapter().getItem(0);
		grid.getAdapter().getView(0, null, grid).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
		// On a picture's dialog, item 1 starts a replacement pick; answering OK without a data URI
		// gives the page nothing to read, so the old picture object and its big file must remain.
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent());
		assertEquals(picture, grid.getAdapter().getItem(0));
		assertTrue(picture.getBigFile().exists());
	}

	@Test
	public void aPictureOpensInThePager() {
		addPicture();
		grid.getAdapter().getView(0, null, grid).performClick();
		// On a picture's dialog, item 0 opens the pager rather than the album.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ImagePagerActivity pager = OtherServer.next(page, ImagePagerActivity.class);
		assertEquals("1/1", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
		assertEquals(View.INVISIBLE, pager.findViewById(R.id.img_del_btn).getVisibility());
		assertTrue(pager.getIntent().getStringArrayExtra(ImagePagerActivity.IMAGE_URLS_KEY)[0].contains("file://"));
	}
}
