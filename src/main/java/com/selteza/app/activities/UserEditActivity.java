/*
 * Shows the logged-in user's profile as a set of LineTextView rows, lets the user change each
 * field, and submits the changes or a new avatar on background DaemonThreads. onCreate builds the
 * views and then fills them from LoginManager's UserInfo2. The city, tags and self-introduction
 * screens return through onActivityResult, which writes their values back into the rows. The
 * avatar path runs from the gallery or camera, through startCrop and the crop result, to
 * saveCroppedAvatar, which writes a large image and a 120x120 thumbnail and starts an upload. The
 * temp-file fields are shared by those steps and by deleteTempFiles, and hasUnsavedChanges gates
 * both leaving the screen and saving.
 */
package com.selteza.app.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.selteza.account.LoginManager;
import com.selteza.api.model.UserInfo2;
import com.selteza.api.model.UserTag;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.DensityUtils;
import com.selteza.app.util.FileUtil;
import com.selteza.app.util.ImageLoaderProvider;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.ProfileDisplayUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.BirthdayPickerDialog;
import com.selteza.app.widget.LineTextView;
import com.selteza.app.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UserEditActivity extends BaseActivity2 {

	/**
	 * Request codes that onActivityResult switches on; REQUEST_GALLERY and REQUEST_CAMERA are
	 * package-visible, so other classes in this package can start those requests with them.
	 */
	private static final int REQUEST_SELF_SAY = 1;
	private static final int REQUEST_CITY = 2;
	private static final int REQUEST_TAGS = 3;
	private static final int REQUEST_CROP = 16;
	static final int REQUEST_GALLERY = 17;
	static final int REQUEST_CAMERA = 18;

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	LoginManager accountManager;

	ImageView headPhotoView;
	LineTextView sexView, nicknameView, provinceView, cityView, birthdayView,
			tagsView, selfSayView, affectiveView, sexualView;

	/**
	 * Package-visible and not assigned in this class; onActivityResult crops cameraUri when a
	 * REQUEST_CAMERA result arrives, so it must point at the captured image before that request is
	 * started.
	 */
	File cameraFile = null;
	Uri cameraUri = null;

	/**
	 * Crop destination, set by startCrop and read by saveCroppedAvatar; it stays null until a crop
	 * has been started, and saveCroppedAvatar checks for that.
	 */
	private File cropFile = null;
	private Uri cropUri = null;

	/**
	 * Outputs of saveCroppedAvatar, the full-size image and the thumbnail; deleteTempFiles removes
	 * them when saving fails.
	 */
	File avatarFile = null;
	File thumbFile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_edit);
		// Order matters: loadUserData uses the views and imageLoader created by initViews. Any
		// exception is logged, which can leave the screen only partly filled.
		try {
			initViews();
			loadUserData();
			initExtras();
		} catch (Exception e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "UserEdit-编辑用户信息";
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Handlers such as doEditHeadphotoHandler dereference accountManager, so it is fetched
		// again here if it is missing.
		if (accountManager == null) {
			accountManager = LoginManager.getInstance();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through onGoBackHandler so the unsaved-changes prompt applies;
		// returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onGoBackHandler(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 重写返回按钮点击事件，增加提示信息
	@Override
	public void onGoBackHandler(View v) {
		// With edits pending, the user must confirm; ConfirmGoBackListener receives v so it can
		// carry on with the same back action.
		if (hasUnsavedChanges()) {
			new com.selteza.app.widget.AlertDialog.Builder(this)
					.setTitle(R.string.dlg_title_tip)
					.setMessage(R.string.dlg_cancel_edit_user)
					.setNegativeButton(R.string.dlg_cancel, null)
					.setPositiveButton(R.string.dlg_ok, new ConfirmGoBackListener(this, v))
					.show();
			return;
		}
		super.onGoBackHandler(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results go straight to the superclass and leave every row unchanged.
		if (resultCode != RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}

		// 返回结果
		switch (requestCode) {
		case REQUEST_SELF_SAY:
			selfSayView.setValue(data.getExtras().getString("ack_value"));
			break;
		case REQUEST_CITY:
			provinceView.setValue(data.getExtras().getString("ack_province"));
			cityView.setValue(data.getExtras().getString("ack_city"));
			break;
		case REQUEST_TAGS:
			String selectedTags = data.getExtras().getString("ack_tags");
			ProfileDisplayUtil.setTagsValue(this, tagsView, selectedTags);
			break;
		// The crop writes its image to cropUri and sets return-data to false, so data serves only
		// as a signal here; if saving fails, all temp files are removed.
		case REQUEST_CROP:
			if (data != null) {
				boolean result = saveCroppedAvatar();
				if (!result) {
					deleteTempFiles();
				}
			}
			break;
		case REQUEST_GALLERY:
			// The gallery returns the picked image URI in data, while the camera result is read
			// from cameraUri because the photo was written to that known location.
			startCrop(data.getData());
			break;
		case REQUEST_CAMERA:
			startCrop(cameraUri);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initViews() {
		headPhotoView = (ImageView) findViewById(R.id.edit_user_headphoto);

		sexView = (LineTextView) findViewById(R.id.edit_user_sex);

		nicknameView = (LineTextView) findViewById(R.id.edit_user_nickname);
		// The nickname row accepts at most 21 characters.
		nicknameView.setValueMaxLength(21);

		provinceView = (LineTextView) findViewById(R.id.edit_user_province);
		cityView = (LineTextView) findViewById(R.id.edit_user_city);

		birthdayView = (LineTextView) findViewById(R.id.edit_user_dateofboth);
		tagsView = (LineTextView) findViewById(R.id.edit_user_tags);
		selfSayView = (LineTextView) findViewById(R.id.edit_user_selfsay);
		affectiveView = (LineTextView) findViewById(R.id.edit_user_affective);
		sexualView = (LineTextView) findViewById(R.id.edit_user_sexual);

		imageLoader = ImageLoaderProvider.getImageLoader(this);
		// The default contact icon stands in while loading, on failure and for an empty URL;
		// RGB_565 uses 2 bytes per pixel, and corners are rounded with a 6dp radius converted to
		// pixels.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_contact_icon)
				.showImageOnFail(R.drawable.default_contact_icon)
				.showImageOnLoading(R.drawable.default_contact_icon)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(DensityUtils.dpToPx(this, 6f)))
				.build();
	}

	private void loadUserData() {
		// When the user is not logged in, this shows an alert, finishes the activity and fills no
		// rows.
		accountManager = LoginManager.getInstance();
		if (!accountManager.isLoggedIn()) {
			LogUtil.error("用户未登录");
			showAlertById(R.string.dlg_nologin);
			finish();
			return;
		}

		UserInfo2 mUserInfo = accountManager.getUserInfo();
		imageLoader.displayImage(mUserInfo.getThumbnailUrl(), headPhotoView, displayOptions,
				new HeadPhotoLoadingListener(this, mUserInfo));

		sexView.setValue(ProfileDisplayUtil.sexToText(this, mUserInfo.getSex()));
		nicknameView.setValue(mUserInfo.getNickname());
		provinceView.setValue(mUserInfo.getProvince());
		cityView.setValue(mUserInfo.getCity());
		birthdayView.setValue(StringUtils.formatDate(mUserInfo.getBirthday(), DATE_FORMAT));

		// The tags are sorted in place, which reorders the user info's own array, and joined with
		// two spaces. For tags A and B, the text grows to "  A  B" and trim turns it into "A  B".
		// The array itself is kept as the view's tag; a null or empty array gives an empty row.
		if (mUserInfo.getTags() != null && mUserInfo.getTags().length > 0) {
			Arrays.sort(mUserInfo.getTags());
			String tagsText = "";
			for (UserTag tag : mUserInfo.getTags()) {
				tagsText += ("  " + tag.getName());
			}
			tagsText = tagsText.trim();
			tagsView.setTag(mUserInfo.getTags());
			ProfileDisplayUtil.setTagsValue(this, tagsView, tagsText);
		} else {
			tagsView.setValue("");
		}

		selfSayView.setValue(mUserInfo.getSelfSay());
		affectiveView.setValue(ProfileDisplayUtil.affectiveToText(this, mUserInfo.getAffective()));
		sexualView.setValue(ProfileDisplayUtil.sexualToText(this, mUserInfo.getSexual()));
	}

	private void initExtras() {
	}

	/**
	 * 裁剪图片
	 */
	public void startCrop(Uri uri) {
		// Without a storage directory, the crop is not started and only a toast appears.
		File cacheDir = FileUtil.getStorageDir();
		if (cacheDir == null) {
			showToast("未找到存储卡，无法存储照片！");
		} else {
			// A fixed file name, so each crop overwrites the previous one.
			cropFile = new File(cacheDir, "cup_small.tmp");
			cropUri = Uri.fromFile(cropFile);
			// The crop extras ask for a 1:1 square scaled to 600x600, enlarged if needed, and
			// written as JPEG to cropUri rather than returned inside the result intent.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 600);
			intent.putExtra("outputY", 600);
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			intent.putExtra("return-data", false);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true); // no face detection
			startActivityForResult(intent, REQUEST_CROP);
		}
	}

	/**
	 * Deletes only the files that are set and exist, so it can be called after any failed step.
	 */
	final void deleteTempFiles() {
		if (cameraFile != null && cameraFile.exists()) {
			FileUtil.deleteFile(cameraFile);
		}
		if (cropFile != null && cropFile.exists()) {
			FileUtil.deleteFile(cropFile);
		}
		if (avatarFile != null && avatarFile.exists()) {
			FileUtil.deleteFile(avatarFile);
		}
		if (thumbFile != null && thumbFile.exists()) {
			FileUtil.deleteFile(thumbFile);
		}
	}

	/**
	 * Each failure shows a toast with its own code and returns false, so onActivityResult deletes
	 * the temp files. A return of true means the upload was started, not that it finished.
	 */
	private boolean saveCroppedAvatar() {
		Bitmap bitmap = null;
		if (cropUri == null) {
			showToast("打开照片失败1");
			return false;
		}

		// 读取裁剪图
		try {
			// Opening or decoding the crop output may throw; a decode that fails without throwing
			// returns null and is handled below.
			bitmap = BitmapFactory.decodeStream(
					getContentResolver().openInputStream(cropUri));
		} catch (Exception e) {
			LogUtil.logException(this, e.getMessage(), e);
			showToast("打开照片失败2");
			return false;
		}
		if (bitmap == null) {
			showToast("保存照片失败(11)");
			return false;
		}

		// 保存大图
		avatarFile = FileUtil.saveBitmap(this, bitmap);
		if (avatarFile == null) {
			showToast("保存照片失败(21)");
			return false;
		}

		// 生成并保存小图
		Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 120, 120,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		// extractThumbnail above center-crops to 120x120, and OPTIONS_RECYCLE_INPUT recycles the
		// source bitmap, so bitmap must not be used after that call.
		if (thumbnail == null) {
			showToast("保存照片失败(12)");
			return false;
		}
		// The thumbnail is saved at JPEG-style quality 95; the full image uses FileUtil's default.
		thumbFile = FileUtil.saveBitmap(this, thumbnail, 95);
		if (thumbFile == null) {
			showToast("保存照片失败(22)");
			return false;
		}

		try {
			// The loading dialog is shown on the UI thread and handed to the upload task along
			// with the thumbnail.
			LoadingDialog dialog = new LoadingDialog(this,
					R.string.comm_dlg_submit_tip);
			dialog.show();
			new DaemonThread(new UploadHeadPhotoTask(this, dialog, thumbnail)).start();
		} catch (Exception e) {
			LogUtil.logException(this, e.getMessage(), e);
			return false;
		}
		return true;
	}

	// 按钮点击事件
	public void doSaveHandler(View v) {
		// Checks run in order: nickname, sex (must map to 1 or 2), province and city, birthday,
		// tags. The first failure shows its dialog and stops. If nothing changed, the screen
		// simply closes without submitting.
		if (StringUtils.isEmpty(nicknameView.getValue())) {
			showErrorDialog(R.string.dlg_edit_user_null_nickname);
			return;
		}
		int sex = ProfileDisplayUtil.sexFromText(getApplication(), sexView.getValue());
		if (sex != 1 && sex != 2) {
			showErrorDialog(R.string.dlg_edit_user_null_sex);
			return;
		}
		if (StringUtils.isEmpty(provinceView.getValue())
				|| StringUtils.isEmpty(cityView.getValue())) {
			showErrorDialog(R.string.dlg_edit_user_null_city);
			return;
		}
		if (StringUtils.isEmpty(birthdayView.getValue())) {
			showErrorDialog(R.string.dlg_edit_user_null_dateofboth);
			return;
		}
		if (StringUtils.isEmpty(tagsView.getValue())) {
			showErrorDialog(R.string.dlg_edit_user_null_tags);
			return;
		}
		if (!hasUnsavedChanges()) {
			finish();
			return;
		}

		// A changed sex value needs a second confirmation, because doEditSexHandler blocks later
		// edits once sex is set; ConfirmSexListener continues from there.
		if (sexView.isChanged()) {
			// 性别被修改，弹出警告
			new com.selteza.app.widget.AlertDialog.Builder(this)
					.setTitle(R.string.dlg_title_tip)
					.setMessage(R.string.dlg_confirm_sex)
					.setNegativeButton(R.string.dlg_back_modify, null)
					.setPositiveButton(R.string.dlg_go_on, new ConfirmSexListener(this))
					.show();
			return;
		}

		startSubmitTask();
	}

	// 开始提交数据
	final void startSubmitTask() {
		// A dialog creation or thread start failure is only logged.
		try {
			LoadingDialog dialog = new LoadingDialog(this,
					R.string.comm_dlg_submit_tip);
			dialog.show();
			// 开始提交数据
			new DaemonThread(new SubmitUserInfoTask(this, dialog)).start();
		} catch (Exception e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
	}

	// 显示错误提示对话框
	private void showErrorDialog(int tipId) {
		new com.selteza.app.widget.AlertDialog.Builder(this)
				.setTitle(R.string.dlg_title_tip)
				.setMessage(tipId)
				.setPositiveButton(R.string.dlg_back_modify, null)
				.show();
	}

	public void doEditHeadphotoHandler(View v) {
		if (!accountManager.isLoggedIn()) {
			showAlertById(R.string.dlg_nologin);
			return;
		}
		String[] items = new String[] { "相册", "相机" };
		new AlertDialog.Builder(this)
				.setItems(items, new HeadPhotoSourceListener(this))
				.show();
	}

	public void doReviewHeadphotoHandler(View v) {
		try {
			UserInfo2 mUserInfo = accountManager.getUserInfo();
			// Nothing happens when there is no user info or both image URLs are empty.
			if (mUserInfo == null || (StringUtils.isEmpty(mUserInfo.getSourceUrl())
					&& StringUtils.isEmpty(mUserInfo.getThumbnailUrl()))) {
				return;
			}
			Intent intent = new Intent(this, ReviewHeadActivity.class);
			intent.putExtra("source_url", mUserInfo.getSourceUrl());
			intent.putExtra("thumbnail_url", mUserInfo.getThumbnailUrl());
			startActivity(intent);
		} catch (Exception e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
	}

	public void doEditSexHandler(View v) {
		if (accountManager == null) {
			return;
		}

		UserInfo2 mUserInfo = accountManager.getUserInfo();
		if (mUserInfo == null) {
			return;
		}

		// Once sex is set to a positive value on the account, this handler does nothing.
		if (mUserInfo.getSex() > 0) {
			// 性别一旦设置，就不能再修改
			return;
		}

		String[] items = new String[] {
				getString(R.string.user_sex_male),
				getString(R.string.user_sex_female) };
		// A sex value of 1 maps to index 0 and 2 maps to index 1, matching the order of items.
		int defaultIndex = ProfileDisplayUtil.sexFromText(this, sexView.getValue()) - 1;

		String prefix = getString(R.string.dlg_select_prefix);
		String title = prefix + getString(R.string.user_sex)
				+ "(选取后不能修改哦)";
		new AlertDialog.Builder(this).setTitle(title)
				.setSingleChoiceItems(items, defaultIndex, new SexChoiceListener(this, items))
				.show();
	}

	public void doEditCityHandler(View v) {
		Intent intent = new Intent(this, SelectCityActivity.class);
		intent.putExtra("params_classname", getClass().getName());
		startActivityForResult(intent, REQUEST_CITY);
	}

	public void doEditDateofbothHandler(View v) {
		// Starts at the current date, replaced by the birthday shown in the row when it parses as
		// yyyy-MM-dd.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		if (birthdayView.getValue() != null
				&& !StringUtils.isEmpty(birthdayView.getValue().toString())) {
			Date mDate = StringUtils.parseDate(birthdayView.getValue().toString(),
					"yyyy-MM-dd");
			if (mDate != null) {
				calendar.setTime(mDate);
			}
		}

		String prefix = getString(R.string.dlg_select_prefix);
		String title = prefix + getString(R.string.user_both);

		// Calendar.MONTH is zero-based, so January arrives here as 0.
		BirthdayPickerDialog dialog = new BirthdayPickerDialog(this,
				new BirthdaySetListener(this, calendar),
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(title);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public void doEditTagsHandler(View v) {
		Intent intent = new Intent(this, SelectTagsActivity.class);
		intent.putExtra("params_classname", getClass().getName());
		// The current tags text is passed along so the tag picker can preselect those tags.
		intent.putExtra("params_tags", tagsView.getValue());
		startActivityForResult(intent, REQUEST_TAGS);
	}

	public void doEditSelfsayHandler(View v) {
		Intent intent = new Intent(this, EditTextActivity.class);
		intent.putExtra("params_classname", getClass().getName());
		intent.putExtra("params_value", selfSayView.getValue().toString());
		// Self-introduction is limited to 170 characters; the editor's title is set through a
		// static field before the activity starts.
		intent.putExtra("params_length", 170);
		EditTextActivity.titleText = getString(R.string.user_selfsay);
		startActivityForResult(intent, REQUEST_SELF_SAY);
	}

	public void doEditAffectiveHandler(View v) {
		String[] items = new String[] {
				getString(R.string.user_affective_private),
				getString(R.string.user_affective_single),
				getString(R.string.user_affective_lovestruck) };
		// An affective value n selects index n-1, following the order of items.
		int defaultIndex = ProfileDisplayUtil.affectiveFromText(this, affectiveView.getValue()) - 1;

		String prefix = getString(R.string.dlg_select_prefix);
		String title = prefix + getString(R.string.user_affective);

		new AlertDialog.Builder(this)
				.setTitle(title)
				.setSingleChoiceItems(items, defaultIndex,
						new AffectiveChoiceListener(this, items))
				.show();
	}

	public void doEditSexualHandler(View v) {
		String[] items = new String[] {
				getString(R.string.user_sexual_private),
				getString(R.string.user_sexual_opposite),
				getString(R.string.user_sexual_same),
				getString(R.string.user_sexual_bisexual) };
		// A sexual value n selects index n-1 in the four-item list above.
		int defaultIndex = ProfileDisplayUtil.sexualFromText(this, sexualView.getValue()) - 1;

		String prefix = getString(R.string.dlg_select_prefix);
		String title = prefix + getString(R.string.user_sexual);

		new AlertDialog.Builder(this)
				.setTitle(title)
				.setSingleChoiceItems(items, defaultIndex,
						new SexualChoiceListener(this, items))
				.show();
	}

	/**
	 * True as soon as any of the nine rows reports a change; this drives both the back prompt and
	 * the early finish in doSaveHandler.
	 */
	private boolean hasUnsavedChanges() {
		return sexView.isChanged()
				|| nicknameView.isChanged()
				|| provinceView.isChanged()
				|| cityView.isChanged()
				|| birthdayView.isChanged()
				|| tagsView.isChanged()
				|| selfSayView.isChanged()
				|| affectiveView.isChanged()
				|| sexualView.isChanged();
	}
}
