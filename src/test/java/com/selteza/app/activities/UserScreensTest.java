/*
 * Drives the user profile screens end to end under Robolectric, against a local server built for
 * one phone number before each test and stopped after it. The profile screen opens the editor. The
 * editor opens pickers and text editors whose results are handed back to it, and saving is checked
 * both on screen and by fetching the profile from the server. The OtherServer helpers carry the
 * flow: profile() yields the starting screen, next() returns the activity a screen started,
 * result() delivers a finished child's result to its parent, and until() polls a condition.
 * Because each test gets a fresh server from start() and stop(), saved profiles don't carry over
 * between tests.
 */
package com.selteza.app.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.OtherServer;
import com.selteza.api.model.UserInfo2;
import com.selteza.app.R;
import com.selteza.app.util.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.selteza.api.OtherServer.next;
import static com.selteza.api.OtherServer.result;
import static com.selteza.api.OtherServer.profile;
import static com.selteza.api.OtherServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
	/**
	 * Phone number the server is built for in every test; the incomplete-profile test also reuses
	 * it for the logged-in user.
	 */
	private static final String ME = "13800138000";
	private OtherServer server;

	@Before
	public void start() throws Exception {
		server = new OtherServer(ME);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Reads the message view of the most recent dialog, so it works only for dialogs whose layout
	 * holds dlg_message, and only if it is read before another dialog replaces it.
	 */
	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_message)).getText().toString();
	}

	/**
	 * Editor fields are rows that wrap an EditText with id lt_value, so the text goes into that
	 * inner box, not into the row view passed in.
	 */
	private static void type(android.view.View field, String text) {
		((EditText) field.findViewById(R.id.lt_value)).setText(text);
	}

	@Test
	public void profileEditIsSavedAndShown() {
		UserActivity user = profile();
		user.doEditHandler(null);
		UserEditActivity edit = next(user, UserEditActivity.class);
		type(edit.nicknameView, "Lily");
		edit.doEditSexHandler(null);
		// Item index 1 of the sex list is what the server later reports as sex 2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		edit.doEditDateofbothHandler(null);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 4 is May and the saved birthday reads
		// 1995-05-20.
		date.updateDate(1995, 4, 20);
		// The date reaches the editor through the positive button, which is what calls the
		// dialog's date-set listener.
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		edit.doEditCityHandler(null);
		SelectCityActivity city = next(edit, SelectCityActivity.class);
		ExpandableListView cities = (ExpandableListView) city.findViewById(R.id.city_list);
		// assets/city.xml: the fifth province, 河北, and its second city
		cities.getExpandableListAdapter().getChildView(4, 1, false, null, cities).performClick();
		// The city picker reports back through its activity result, which result() hands to the
		// editor.
		result(edit, city);

		edit.doEditTagsHandler(null);
		SelectTagsActivity tags = next(edit, SelectTagsActivity.class);
		// The tag list fills in asynchronously, so the adapter is polled for before its first row
		// is read; that row's name is kept to compare with what the server saved.
		until(() -> tags.tagAdapter != null);
		String tag = tags.tagAdapter.getItem(0).getName();
		((CheckBox) tags.tagAdapter.getView(0, null, tags.tagListView).findViewById(R.id.item_check)).setChecked(true);
		tags.onGoBackHandler(null);
		result(edit, tags);

		edit.doEditSelfsayHandler(null);
		EditTextActivity text = next(edit, EditTextActivity.class);
		// The shared text editor takes its title from the caller, here the self-introduction
		// label.
		assertEquals(edit.getString(R.string.user_selfsay), ((TextView) text.findViewById(R.id.edit_text_title)).getText().toString());
		((EditText) text.findViewById(R.id.edit_text_value)).setText(" hello ");
		// Going back hands the typed text, surrounding spaces included, to the editor; the server
		// is expected to store it trimmed to "hello".
		text.onGoBackHandler(null);
		result(edit, text);

		edit.doSaveHandler(null);
		// sex can't change once saved: a second question first
		assertEquals(edit.getString(R.string.dlg_confirm_sex), dialogMessage());
		// Confirming goes on with the save. The editor then finishes and the profile screen shows
		// the new nickname, and both are polled because they follow the server's answer.
		ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok_btn).performClick();
		until(edit::isFinishing);
		until(() -> "Lily".equals(((TextView) user.findViewById(R.id.user_nickname)).getText().toString()));

		// A fresh client reads back what the server stored, so these checks cover persistence and
		// not only the screens.
		UserInfo2 saved = new ApiClient().fetchProfile().getUser();
		assertEquals(2, saved.getSex());
		// Group 4, child 1 of the city list is expected to come back as this province and city
		// pair.
		assertEquals("河北 唐山 1995-05-20", saved.getProvince() + " " + saved.getCity() + " "
				+ StringUtils.formatDate(saved.getBirthday(), "yyyy-MM-dd"));
		assertEquals(tag, saved.getTags()[0].getName());
		assertEquals("hello", saved.getSelfSay());
	}

	@Test
	public void editRefusesAnIncompleteProfileAndKeepsTheSavedSex() {
		// Puts a user straight into the login state without the server flow, so the editor starts
		// from this profile, which has no city yet.
		LoginManager.getInstance().setUserInfo(OtherServer.user(ME, "me", 1, ME));
		UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
		type(edit.nicknameView, "");
		// Validation checks the nickname first: the empty name is reported before the missing
		// city.
		edit.doSaveHandler(null);
		assertEquals(edit.getString(R.string.dlg_edit_user_null_nickname), dialogMessage());
		type(edit.nicknameView, "me");
		edit.doSaveHandler(null);
		assertEquals(edit.getString(R.string.dlg_edit_user_null_city), dialogMessage());

		// Clearing the last alert dialog lets the null check below prove that the sex handler
		// opened none, since this profile's sex is already set.
		ShadowAlertDialog.reset();
		edit.doEditSexHandler(null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Back with a changed field asks first
		type(edit.nicknameView, "other");
		edit.onGoBackHandler(null);
		// Back doesn't finish while the nickname differs from the saved one; a confirm dialog is
		// shown instead.
		assertFalse(edit.isFinishing());
		assertEquals(edit.getString(R.string.dlg_cancel_edit_user), dialogMessage());
	}

	@Test
	public void textSignatureIsSavedAndShown() {
		UserActivity user = profile();
		user.doEditSignatureHandler(null);
		// Item 1 of the signature choice dialog opens the text signature editor.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		EditSignatureActivity signature = next(user, EditSignatureActivity.class);
		EditText field = (EditText) signature.findViewById(R.id.edit_text_value);
		field.setText("  ");
		// A whitespace-only signature is refused with a toast, and the screen stays open.
		signature.doSaveHandler(null);
		assertEquals(signature.getString(R.string.api_code_2010_2), ShadowToast.getTextOfLatestToast());

		field.setText("你好");
		signature.doSaveHandler(null);
		until(signature::isFinishing);
		// The editor's result must be delivered to the profile screen before that screen shows the
		// new signature.
		result(user, signature);
		assertEquals("你好", ((TextView) user.findViewById(R.id.user_signature)).getText().toString());
		assertEquals("你好", new ApiClient().fetchProfile().getUser().getSignature());
	}

	@Test
	public void avatarFromTheGalleryIsCroppedUploadedAndReviewed() throws Exception {
		UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
		edit.doEditHeadphotoHandler(null);
		// Item 0 of the photo source dialog picks from the gallery, which the editor opens as a
		// pick intent for result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(edit.getCacheDir(), "photo.png");
		// A blank 800-pixel square PNG in the cache dir serves as the picked image, and the pick
		// result passes back its file URI.
		png(photo, 800);
		shadowOf(edit).receiveResult(pick, UserEditActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

		// Receiving the picked image makes the editor ask for a crop, naming in EXTRA_OUTPUT the
		// file it will read the cropped image from.
		Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The test writes a 600-pixel image to that path itself, then reports success with an
		// empty intent.
		png(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 600);
		shadowOf(edit).receiveResult(crop, UserEditActivity.RESULT_OK, new Intent());
		// The upload finishes asynchronously. It counts as done once the logged-in user's source
		// URL is set, and that URL must equal the one the server now stores.
		until(() -> LoginManager.getInstance().getUserInfo().getSourceUrl() != null);
		assertEquals(LoginManager.getInstance().getUserInfo().getSourceUrl(),
				new ApiClient().fetchProfile().getUser().getSourceUrl());

		edit.doReviewHeadphotoHandler(null);
		ReviewHeadActivity review = next(edit, ReviewHeadActivity.class);
		// The review screen loads the image in the background, so the test waits until the loading
		// bar is hidden and the image has a drawable.
		until(() -> review.loadingBar.getVisibility() != android.view.View.VISIBLE
				&& ((ImageView) review.findViewById(R.id.image)).getDrawable() != null);
		// Tapping the image closes the review screen.
		review.findViewById(R.id.image).performClick();
		assertTrue(review.isFinishing());
	}

	/**
	 * Writes a blank size-by-size ARGB PNG that decodes as an image; PNG is lossless, so the
	 * quality argument of 100 has no effect.
	 */
	private static void png(File file, int size) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
