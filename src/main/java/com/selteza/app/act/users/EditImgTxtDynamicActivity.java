/*
 * Lets the user compose a post of text plus a grid of local images, each picked from the album or
 * taken with the camera, then downscaled and saved as a big file and a thumbnail. Grid adapter
 * callbacks open either a source dialog, which appends an image, or a per-image menu. The slot
 * chosen there is kept in editingImage and editingIndex until the picker or camera result reaches
 * handleImageResult through onActivityResult. Sending runs a SubmitRunnable on a DaemonThread
 * behind a loading dialog, and finish hands dynamicInfo back to the caller when it is non-null.
 * onDestroy deletes the camera temp file and every image file still in the grid.
 */
package com.selteza.app.act.users;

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
import android.widget.Button;
import android.widget.EditText;

import com.selteza.account.LoginManager;
import com.selteza.api.model.ImageInfo;
import com.selteza.app.R;
import com.selteza.app.act.users.vo.DynamicImage;
import com.selteza.app.act.users.vo.UserDynamicInfo;
import com.selteza.app.activities.ImagePagerActivity;
import com.selteza.app.BaseActivity2;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.FileUtil;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.LoadingDialog;
import com.selteza.app.widget.NoScrollGridView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditImgTxtDynamicActivity extends BaseActivity2 implements
		View.OnClickListener, ImageGridAdapter.ImageActionListener {

	private static final String TAG = "Main";

	/**
	 * Intent extra key under which finish returns the published UserDynamicInfo with RESULT_OK.
	 */
	public static final String ACK_DYNAMIC_EXTRA = "ack_dynamic";

	/**
	 * Request codes that onActivityResult uses to tell album picks apart from camera shots.
	 */
	private static final int REQUEST_PICK = 1;
	private static final int REQUEST_CAMERA = 2;

	private Button sendButton;
	private EditText contentEdit;
	private View loadingLayout;

	private NoScrollGridView imageGrid;
	private ImageGridAdapter imageAdapter;

	// 拍照上传的图片文件
	private File cameraFile = null;
	/**
	 * Set by takePhoto, read when the REQUEST_CAMERA result arrives, and reset by
	 * cleanupTempFiles.
	 */
	private Uri cameraUri = null;

	// 正在编辑的图片
	private DynamicImage editingImage = null;
	/**
	 * A value of -1 means the next image is appended; a valid index means that slot is replaced.
	 */
	private int editingIndex = -1;

	// 提交成功返回数据
	UserDynamicInfo dynamicInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_img_txt_dynamic);

		try {
			initViews();
			// Runs after initViews so the views exist even when the login check ends the activity
			// at once.
			checkLogin();
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}

	}

	@Override
	public String getPageTitle() {
		return "EditImgTxtDynamic-编辑图文动态";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rt = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is consumed and routed through onGoBackHandler, so unsent content
			// raises a confirmation instead of closing the screen.
			onGoBackHandler(null);
			rt = true;
		} else {
			rt = super.onKeyDown(keyCode, event);
		}
		return rt;
	}

	@Override
	public void onGoBackHandler(View view) {
		try {
			String content = contentEdit.getText().toString();
			List<DynamicImage> images = new ArrayList<DynamicImage>();
			if (imageAdapter != null && imageAdapter.getImages() != null
					&& imageAdapter.getImages().size() > 0) {
				for (DynamicImage img : imageAdapter.getImages()) {
					// Only local images count as unsent content; remote ones are skipped.
					if (img != null && !img.isRemote()) {
						images.add(img);
					}
				}
			}

			// With empty text and no local images the screen closes directly. Otherwise the null
			// positive button only dismisses the dialog, and GiveUpListener handles abandoning the
			// post.
			if (StringUtils.isEmpty(content) && images.size() == 0) {
				super.onGoBackHandler(view);
			} else {
				new com.selteza.app.widget.AlertDialog.Builder(this)
						.setTitle(R.string.dlg_title_tip)
						.setMessage(R.string.dlg_dynamic_unpublish)
						.setPositiveButton(R.string.dlg_go_on_edit, null)
						.setNegativeButton(R.string.dlg_giveup,
								new GiveUpListener(EditImgTxtDynamicActivity.this))
						.show();
			}
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}

	}

	@Override
	public void finish() {
		try {
			// RESULT_CANCELED is set whenever nothing was published, including back-navigation and
			// a failed login check.
			if (dynamicInfo != null) {
				// 设置发布的图文动态到另一个页面
				Intent it = new Intent();
				it.putExtra(ACK_DYNAMIC_EXTRA, dynamicInfo);
				setResult(RESULT_OK, it);
			} else {
				setResult(RESULT_CANCELED);
			}
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Passing true also deletes the saved big and thumbnail files of every image still in the
		// grid, whether or not the post was sent.
		cleanupTempFiles(true);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled pickers or cameras are ignored, and editingIndex keeps its value.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK:
				try {
					if (data != null) {
						Uri uri = data.getData();
						handleImageResult(uri);
					}
				} catch (Exception e) {
					LogUtil.error(this, e.getMessage(), e);
				}
				break;
			case REQUEST_CAMERA:
				try {
					// The camera writes to the file given as EXTRA_OUTPUT, so the image is read
					// from cameraUri rather than from the intent data. A null cameraUri ends in
					// the "01" toast.
					handleImageResult(cameraUri);
				} catch (Exception e) {
					LogUtil.error(this, e.getMessage(), e);
				}
				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initViews() {
		sendButton = (Button) this.findViewById(R.id.send_btn);
		sendButton.setOnClickListener(this);
		contentEdit = (EditText) this.findViewById(R.id.content_txt);

		// The adapter starts with a null list, which is why later code null-checks getImages().
		imageAdapter = new ImageGridAdapter(this, null);
		imageAdapter.setListener(this);
		imageGrid = (NoScrollGridView) this.findViewById(R.id.image_gridView);
		imageGrid.setAdapter(imageAdapter);

		loadingLayout = this.findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);
	}

	private void checkLogin() {
		if (!LoginManager.getInstance().isLoggedIn()) {
			LogUtil.w("用户未登录");
			showToast(R.string.dlg_nologin);
			finish();
		}
	}

	@Override
	public void showImageSourceDialog() {
		// Clearing the editing slot makes the next result append instead of replacing an image.
		editingImage = null;
		editingIndex = -1;
		try {
			String[] items = { "相册", "相机" };
			new AlertDialog.Builder(this)
					.setItems(items, new ImageSourceListener(
							EditImgTxtDynamicActivity.this)).show();
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
	}

	@Override
	public void showImageMenu(DynamicImage image, int index) {
		editingImage = image;
		// Remembers the tapped image and its slot so that a later picker or camera result replaces
		// it and deletes its old files.
		editingIndex = index;
		try {
			String[] items = { "查看大图", "相册选取", "拍照更换", "删除" };
			new AlertDialog.Builder(this).setItems(
					items,
					new ImageMenuListener(EditImgTxtDynamicActivity.this,
							index, image)).show();
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}

	}

	@Override
	public void onClick(View v) {
		try {
			if (v != null) {
				switch (v.getId()) {
				case R.id.send_btn:
					submitDynamic();
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}

	}

	/**
	 * 显示浏览大图界面
	 */
	final void openImagePager(int index) {
		// A negative index opens nothing.
		if (index >= 0) {
			List<ImageInfo> listMsg = new ArrayList<ImageInfo>();
			if (imageAdapter != null && imageAdapter.getImages() != null
					&& imageAdapter.getImages().size() > 0) {
				for (DynamicImage img : imageAdapter.getImages()) {
					if (img != null && !img.isRemote()) {
						// 转换成ImageInfo
						ImageInfo info = new ImageInfo();
						info.setImageUrl(ImageDownloader.Scheme.FILE.wrap(img
								.getBigUrl()));
						info.setThumbUrl(ImageDownloader.Scheme.FILE.wrap(img
								.getThumbUrl()));
						listMsg.add(info);
					}
				}
			}

			// 将图片转成Json格式
			String[] jsonStr = new String[listMsg.size()];
			// Each ImageInfo is serialized to its own JSON string because the pager receives a
			// String array extra.
			Gson gson = new Gson();
			for (int i = 0; i < listMsg.size(); i++) {
				jsonStr[i] = gson.toJson(listMsg.get(i));
			}

			// 打开图片预览页面
			Intent it = new Intent(this, ImagePagerActivity.class);
			it.putExtra("image_urls", jsonStr);
			it.putExtra("image_index", index);
			it.putExtra("readonly", true);
			startActivity(it);
		}
	}

	/**
	 * 从相册中选取照片设置到指定下标
	 */
	final void pickFromAlbum(DynamicImage image, int index) {
		// The target slot is not carried in the intent; handleImageResult reads it from
		// editingIndex.
		Intent it = new Intent(Intent.ACTION_PICK);
		it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(it, REQUEST_PICK);
	}

	/**
	 * 拍照并设置到指定下标
	 */
	final void takePhoto(DynamicImage image, int index) {
		File camDir = FileUtil.getStorageDir();
		if (camDir != null) {
			// The name is fixed, so each capture overwrites the previous temp file;
			// handleImageResult deletes it after decoding.
			cameraFile = new File(camDir, "cup_big.tmp");
			cameraUri = Uri.fromFile(cameraFile);
			Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			it.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			startActivityForResult(it, REQUEST_CAMERA);
		} else {
			showToast("未找到存储卡，无法存储照片！");
		}

	}

	/**
	 * 移除图片
	 */
	final void removeImage(DynamicImage image, int index) {
		if (index >= 0 && image != null && imageAdapter != null
				&& imageAdapter.getImages() != null) {
			// The list is copied and then handed to setImages, so the adapter receives a new list.
			List<DynamicImage> images = new ArrayList<DynamicImage>();
			for (DynamicImage img : imageAdapter.getImages()) {
				images.add(img);
			}
			// An out-of-range index changes nothing and deletes no files.
			if (index < images.size()) {
				images.remove(index);
				imageAdapter.setImages(images);

				// 删除引用文件
				if (image != null) {
					// The removed image's saved files are deleted together with its grid entry.
					FileUtil.deleteFile(image.getBigFile());
					FileUtil.deleteFile(image.getThumbFile());
				}
			}
		}
	}

	/**
	 * 处理照相或者选择照片结果
	 */
	private void handleImageResult(Uri uri) {
		// The finally block hides the loading view again even if decoding throws.
		loadingLayout.setVisibility(View.VISIBLE);

		try {
			DynamicImage newImage = decodeImage(uri);
			if (newImage != null && imageAdapter != null) {
				// 设置到控件适配器
				List<DynamicImage> images = new ArrayList<DynamicImage>();
				if (imageAdapter.getImages() != null) {
					for (DynamicImage img : imageAdapter.getImages()) {
						images.add(img);
					}
				}
				// With an in-range slot the new image replaces it. For example, with three images
				// and editingIndex 1, slot 1 changes; with -1 the image is appended as the fourth.
				// Clearing editingImage on append keeps the block below from deleting files.
				if (editingIndex >= 0 && editingIndex < images.size()) {
					images.set(editingIndex, newImage);
				} else {
					editingImage = null;
					images.add(newImage);
				}
				imageAdapter.setImages(images);
			} else {
				// 删除引用文件
				if (newImage != null) {
					FileUtil.deleteFile(newImage.getBigFile());
					FileUtil.deleteFile(newImage.getThumbFile());
				}
			}

			// 删除旧的引用文件
			if (newImage != null && imageAdapter != null && editingImage != null) {
				FileUtil.deleteFile(editingImage.getBigFile());
				FileUtil.deleteFile(editingImage.getThumbFile());
				editingImage = null;
			}

			// 删除拍照保存的文件
			cleanupTempFiles(false);
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		} finally {
			loadingLayout.setVisibility(View.GONE);
		}

	}

	private DynamicImage decodeImage(Uri dataUri) {
		DynamicImage img = null;

		try {
			// A null uri, for example a camera result without cameraUri, returns null after a
			// toast.
			if (dataUri == null) {
				showToast("打开照片失败(01)");
				return img;
			}

			img = new DynamicImage();
			Bitmap bmp = null;

			// 读取并缩放照片
			try {
				// 将照片文件通过URI读到Bitmap
				bmp = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(dataUri));
				// 调整Bitmap尺寸
				int maxPixel = 600;
				// The image is shrunk so its longer side fits 600 px, keeping the aspect ratio.
				// For example, 1200x900 gives ratios 2 and 1.5, and dividing by 2 yields 600x450;
				// a 500x400 image keeps its size. A null bitmap from decodeStream throws here,
				// which leads to the "02" toast.
				float ratioRow = bmp.getWidth() / (float) maxPixel;
				float ratioLine = bmp.getHeight() / (float) maxPixel;
				int dstWidth = bmp.getWidth();
				int dstHeight = bmp.getHeight();
				if (ratioRow > 1 || ratioLine > 1) {
					float ratio = ratioRow > ratioLine ? ratioRow : ratioLine;
					dstWidth = (int) (bmp.getWidth() / ratio);
					dstHeight = (int) (bmp.getHeight() / ratio);
				}
				bmp = ThumbnailUtils.extractThumbnail(bmp, dstWidth, dstHeight,
						ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

			} catch (Exception e) {
				LogUtil.error(this, e.getMessage(), e);
				showToast("打开照片失败(02)");
				return null;
			}

			// 保存照片文件
			// 检查照片
			if (bmp == null) {
				showToast("保存照片失败(11)");
				return null;
			}

			// 保存大图
			img.setBigFile(FileUtil.saveBitmap(this, bmp));
			// A null file means the big image could not be saved, and nothing has been written to
			// clean up.
			if (img.getBigFile() == null) {
				showToast("保存照片失败(12)");
				return null;
			}
			// 保存缩略图
			int miniSize = (int) (120 * 1);
			// Makes a 120x120 thumbnail; OPTIONS_RECYCLE_INPUT recycles bmp, which is no longer
			// needed once the big file is saved.
			Bitmap miniImg = ThumbnailUtils.extractThumbnail(bmp, miniSize,
					miniSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			if (miniImg == null) {
				showToast("保存照片失败(21)");
				// 删除文件
				FileUtil.deleteFile(img.getBigFile());
				return null;
			}
			img.setThumbFile(FileUtil.saveBitmap(this, miniImg, 95));
			if (img.getThumbFile() == null) {
				showToast("保存照片失败(22)");
				// 删除文件
				FileUtil.deleteFile(img.getBigFile());
				return null;
			}
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
			return null;
		}

		return img;
	}

	/**
	 * 提交图文动态
	 */
	private void submitDynamic() {
		try {
			// Login is checked again at send time, not only in onCreate.
			if (!LoginManager.getInstance().isLoggedIn()) {
				LogUtil.w("用户未登录");
				showToast(R.string.dlg_nologin);
				return;
			}

			String content = contentEdit.getText().toString();

			List<DynamicImage> images = new ArrayList<DynamicImage>();
			if (imageAdapter != null && imageAdapter.getImages() != null
					&& imageAdapter.getImages().size() > 0) {
				for (DynamicImage img : imageAdapter.getImages()) {
					if (img != null && !img.isRemote()) {
						images.add(img);
					}
				}
			}

			// A post needs either text or at least one local image.
			if (StringUtils.isEmpty(content) && images.size() == 0) {
				showToast(R.string.dynamic_edit_empty);
				return;
			}

			LoadingDialog dlg = new LoadingDialog(
					EditImgTxtDynamicActivity.this,
					R.string.comm_dlg_submit_tip);
			dlg.show();

			// Submitting runs off the UI thread; the collected images, the text and the shown
			// dialog are handed to the runnable.
			Runnable r = new SubmitRunnable(EditImgTxtDynamicActivity.this, images, content, dlg);
			new DaemonThread(r).start();
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}

	}

	/**
	 * 清理临时文件
	 * 
	 * @param all
	 *            true:全部清理；false：只清理拍照临时文件
	 */
	private void cleanupTempFiles(boolean all) {
		try {
			// cameraFile is reset only after its file is deleted, while cameraUri is always
			// cleared.
			if (cameraFile != null && cameraFile.exists()) {
				FileUtil.deleteFile(cameraFile);
				cameraFile = null;
			}
			cameraUri = null;

			// Only a full cleanup touches grid images; handleImageResult passes false so that kept
			// images survive.
			if (all && imageAdapter != null && imageAdapter.getImages() != null) {
				for (DynamicImage img : imageAdapter.getImages()) {
					if (img != null) {
						// 删除引用文件
						if (img.getBigFile() != null && img.getBigFile().exists()) {
							FileUtil.deleteFile(img.getBigFile());
						}
						if (img.getThumbFile() != null && img.getThumbFile().exists()) {
							FileUtil.deleteFile(img.getThumbFile());
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}

	}

}
