/*
 * Shows a swipeable welcome guide of four full-screen images with a row of indicator dots that
 * follows the current page. initViews builds one ImageView per GUIDE_IMAGES entry for the pager,
 * initIndicators binds the dot views already in navLayout by position, and initLastPageClick
 * attaches GuideLastPageClickListener to the final image. Swipes arrive through onPageSelected and
 * dot taps through onClick; both end in selectIndicator, which keeps currentPage and the single
 * disabled dot in step. Back sends the user to the home screen instead of closing the guide,
 * except under one input method.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.support.GuidePagerAdapter;
import com.selteza.app.util.InputMethodUtil;
import com.selteza.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎引导页
 *
 *
 */
public class GuideActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	/** 导航图片索引 */
	private static final int[] GUIDE_IMAGES = new int[] {
		R.drawable.img_whatsnew_01, R.drawable.img_whatsnew_02,
			R.drawable.img_whatsnew_03 , R.drawable.img_whatsnew_04 
	};

	private LinearLayout navLayout;
	private ViewPager guidePager;
	private List<View> pageViews;
	private ImageView[] indicators;
	/**
	 * Index of the page whose dot is currently disabled; selectIndicator relies on it to re-enable
	 * the old dot.
	 */
	private int currentPage;
	private GuidePagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_guide);
		try {
			initViews();
			initIndicators();
			initLastPageClick();
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "Guide-引导页";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starting the home screen in a new task and returning true leaves the guide in place
		// behind it; when the current input method matches the id checked here, the key gets the
		// default handling instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断当前是否为科大讯飞输入法,若是则不处理home键
			if (!"iflytek_ime".equalsIgnoreCase(InputMethodUtil
					.getCurrentInputMethod(GuideActivity.this))) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		navLayout = (LinearLayout) findViewById(R.id.guide_nav_layout);
		guidePager = (ViewPager) findViewById(R.id.guide_vp);
		pageViews = new ArrayList<View>();
		// One params object is shared by every image, and FIT_XY stretches each image to fill its
		// page regardless of aspect ratio.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// 初始化图片链接
		for (int index = 0; index < GUIDE_IMAGES.length; index++) {
			ImageView pageView = new ImageView(this);
			pageView.setLayoutParams(params);
			pageView.setImageResource(GUIDE_IMAGES[index]);
			pageView.setScaleType(ImageView.ScaleType.FIT_XY);
			pageViews.add(pageView);
		}
		pagerAdapter = new GuidePagerAdapter(pageViews);
		guidePager.setAdapter(pagerAdapter);
		guidePager.setOnPageChangeListener(this);
	}

	private void initIndicators() {
		// 初始化页点指示点
		indicators = new ImageView[GUIDE_IMAGES.length];
		for (int index = 0; index < GUIDE_IMAGES.length; index++) {
			indicators[index] = (ImageView) navLayout.getChildAt(index);
			indicators[index].setEnabled(true);
			indicators[index].setOnClickListener(this);
			indicators[index].setTag(Integer.valueOf(index));
		}
		// 起始为第一页
		currentPage = 0;
		// A disabled dot marks the current page; all the others start enabled.
		indicators[currentPage].setEnabled(false);
	}

	/**
	 * 浏览到新手指引最后一页的动作处理
	 */
	private void initLastPageClick() {
		// Only the last page gets the click listener, so tapping earlier pages does nothing.
		if (pageViews != null && pageViews.size() > 0) {
			View pageView = pageViews.get(pageViews.size() - 1);
			pageView.setOnClickListener(new GuideLastPageClickListener(this));
		}
	}

	/**
	 * 根据页码移动
	 * 
	 * @param index
	 *            页码索引
	 */
	private void showPage(int index) {
		// Indexes outside 0..3 are ignored.
		if (index >= 0 && index < GUIDE_IMAGES.length) {
			guidePager.setCurrentItem(index);
		}
	}

	private void selectIndicator(int index) {
		if (index < 0 || index > GUIDE_IMAGES.length - 1)
			return;
		// For example, moving from page 0 to 2 disables dot 2, re-enables dot 0 and sets
		// currentPage to 2; selecting the current page again changes nothing.
		if (currentPage != index) {
			indicators[index].setEnabled(false);
			indicators[currentPage].setEnabled(true);
			currentPage = index;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		selectIndicator(position);
	}

	@Override
	public void onClick(View v) {
		// setCurrentItem normally reports the change through onPageSelected, so the later
		// selectIndicator call usually finds currentPage already equal and does nothing.
		int position = (Integer) v.getTag();
		showPage(position);
		selectIndicator(position);
	}

}
