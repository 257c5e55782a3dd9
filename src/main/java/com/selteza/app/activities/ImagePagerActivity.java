/*
 * Pages through images passed as an array of JSON strings, each parsed with Gson into ImageInfo,
 * with an indicator built from the page number and page count. The start page comes from
 * INDEX_KEY, or from the saved pager position after the activity is recreated, and the delete
 * button is hidden in read-only mode. Deleting takes three steps: doDeleteHandler checks that
 * there is an image and a logged-in user and asks for confirmation, the confirm listener is given
 * this activity, and deleteCurrentImage shows a submitting dialog and runs ImagePagerDeleteTask on
 * a DaemonThread.
 */
package com.selteza.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selteza.api.model.ImageInfo;
import com.selteza.app.BasePagerActivity;
import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.support.ImagePagerAdapter;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.AlertDialog;
import com.selteza.app.widget.HackyViewPager;
import com.selteza.app.widget.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看
 * 
 * 
 */
public class ImagePagerActivity extends BasePagerActivity {

	/** 指定默认选择的索引值 */
	public static final String INDEX_KEY = "image_index";

	/** 图片信息列表，每项为一个JSON字符串 */
	public static final String IMAGE_URLS_KEY = "image_urls";

	/** 是否只可以查看 */
	public static final String READONLY_KEY = "readonly";

	/**
	 * Bundle key for the pager position written by onSaveInstanceState and read back in onCreate.
	 */
	private static final String STATE_POSITION_KEY = "STATE_POSITION";

	HackyViewPager viewPager;

	ImagePagerAdapter imageAdapter;

	private int currentIndex;

	TextView indicatorView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);

		// INVISIBLE hides the button but keeps its space in the layout.
		boolean readonly = getIntent().getBooleanExtra(READONLY_KEY, false);
		if (readonly) {
			findViewById(R.id.img_del_btn).setVisibility(View.INVISIBLE);
		}

		currentIndex = getIntent().getIntExtra(INDEX_KEY, 0);
		String[] imageArrays = getIntent().getStringArrayExtra(IMAGE_URLS_KEY);
		List<ImageInfo> infos = new ArrayList<ImageInfo>();
		if (imageArrays != null && imageArrays.length > 0) {
			for (String imageJson : imageArrays) {
				// Empty entries are skipped, so later pages shift down; an empty entry at position
				// 1 makes the original third entry page 1.
				if (!StringUtils.isEmpty(imageJson)) {
					ImageInfo info = new Gson().fromJson(imageJson,
							ImageInfo.class);
					infos.add(info);
				}
			}
		}

		viewPager = (HackyViewPager) findViewById(R.id.pager);
		imageAdapter = new ImagePagerAdapter(this.getSupportFragmentManager(), infos);
		viewPager.setAdapter(imageAdapter);

		indicatorView = (TextView) findViewById(R.id.indicator);
		// The initial text always uses page 1 and the parsed count, before setCurrentItem below
		// moves the pager.
		String text = getString(R.string.image_viewpager_indicator, 1,
				viewPager.getAdapter().getCount());
		indicatorView.setText(text);

		viewPager
				.setOnPageChangeListener(new ImagePagerPageListener(this));

		// After recreation, for example on rotation, the saved position replaces the intent's
		// index.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt(STATE_POSITION_KEY);
		}

		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION_KEY, viewPager.getCurrentItem());
	}

	public void doDeleteHandler(View view) {
		// Nothing to delete when the adapter is missing or empty.
		if (imageAdapter == null || imageAdapter.getCount() <= 0) {
			return;
		}

		UserStateManager loginManager = UserStateManager.getInstance();
		if (!loginManager.isLoggedIn()) {
			LogUtil.error("用户未登录");
			// 显示提示
			showAlertById(R.string.dlg_nologin);
			return;
		}

		new AlertDialog.Builder(ImagePagerActivity.this)
				.setTitle(R.string.dlg_title_tip)
				.setMessage(R.string.dlg_confirm_album)
				.setNegativeButton(R.string.dlg_cancel, null)
				.setPositiveButton(R.string.dlg_ok,
						new ImagePagerDeleteConfirmListener(this)).show();
	}

	final void deleteCurrentImage() {
		UserStateManager loginManager = UserStateManager.getInstance();

		try {
			// Reads the page shown at confirmation time into a local that shadows the field; this
			// index goes to the task.
			int currentIndex = this.viewPager.getCurrentItem();
			ImageInfo imageInfo = imageAdapter.getImageInfo(currentIndex);
			// A missing entry at that index shows the failure alert before any dialog appears.
			if (imageInfo == null) {
				showAlert("删除照片失败");
				return;
			}

			// 弹出提示
			LoadingDialog loadingDialog = new LoadingDialog(this,
					R.string.comm_dlg_submit_tip);
			loadingDialog.show();

			// The task runs off the main thread on a DaemonThread and is given the dialog, the
			// index and the user state manager.
			ImagePagerDeleteTask deleteTask = new ImagePagerDeleteTask(this, imageInfo,
					loadingDialog, currentIndex, loginManager);
			DaemonThread workerThread = new DaemonThread(deleteTask);
			workerThread.start();
		} catch (Exception e) {
			// A failure while starting the work is logged and shows the same failure alert.
			LogUtil.error(this, e.getMessage(), e);
			showAlert("删除照片失败");
		}
	}
}
