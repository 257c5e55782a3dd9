/*
 * Shows a full-screen pager over ImageTextDynamic entries passed as a parcelable list extra,
 * starting at the index extra or at the saved position after recreation. Each page selection
 * refreshes the "n of total" indicator and puts the entry's link url in the bottom text. onClick
 * flips barsVisible; the top bar follows that flag, and the bottom bar shows only when the flag is
 * set and the text is non-empty.
 */
package com.selteza.app.act.users;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.act.users.vo.ImageTextDynamic;
import com.selteza.app.BaseFragmentActivity;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.HackyViewPager;

import java.util.ArrayList;

/**
 * 查看图文动态
 */
public class ImagePager2Activity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	public static final String KEY_IMAGE_LIST = "EXTRA_IMAGE";
	public static final String KEY_IMAGE_INDEX = "EXTRA_IMAGE_INDEX";

	private static final String KEY_STATE_POSITION = "STATE_POSITION";

	private View topLayout, bottomLayout;
	private ImagePagerAdapter pagerAdapter;
	private HackyViewPager pager;
	private TextView indicatorText, contentText;

	private int currentPosition;

	// 顶部和底部信息栏显示隐藏标志
	private boolean barsVisible = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_image_pager2);
		try {
			initViews();
			initPager(savedInstanceState);
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the current page so that initPager restores it in place of the intent index.
		outState.putInt(KEY_STATE_POSITION, pager.getCurrentItem());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		try {
			String text = getString(R.string.image_viewpager_indicator,
					index + 1, pager.getAdapter().getCount());
			indicatorText.setText(text);

			// 显示当前图文动态的信息
			ImageTextDynamic img = pagerAdapter.getDynamicAt(index);
			// The bottom bar is refreshed after the text changes because its visibility depends on
			// whether the text is empty.
			contentText.setText(img.getLinkUrl());
			updateBottomBar();
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// The flag is flipped before both bars are updated, so the top and bottom bars always
			// follow the same value.
			barsVisible = !barsVisible;
			toggleTopBar();
			updateBottomBar();
		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}

	}

	private void initViews() {
		// Defaults to the first page when the extra is missing.
		currentPosition = getIntent().getIntExtra(KEY_IMAGE_INDEX, 0);
		ArrayList<ImageTextDynamic> listMsg = getIntent()
				.getParcelableArrayListExtra(KEY_IMAGE_LIST);

		pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(),
				listMsg);

		pager = (HackyViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		topLayout = findViewById(R.id.top_layout);
		bottomLayout = findViewById(R.id.bottom_layout);
		indicatorText = (TextView) findViewById(R.id.indicator);
		contentText = (TextView) findViewById(R.id.content_txt);
		// Starts empty so the bottom bar stays hidden until a page's text is set.
		contentText.setText("");
	}

	private void initPager(Bundle savedInstanceState) {
		// Shows page 1 first; the onPageSelected call below replaces it with the real position.
		String text = getString(R.string.image_viewpager_indicator, 1,
				pager.getAdapter().getCount());
		indicatorText.setText(text);

		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt(KEY_STATE_POSITION);
		}

		// ViewPager does not fire onPageSelected when the item is already current, for example
		// position 0, so the indicator and text are set by an explicit call.
		pager.setCurrentItem(currentPosition);
		onPageSelected(currentPosition);
	}

	private void toggleTopBar() {
		if (barsVisible) {
			topLayout.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
		}
	}

	private void updateBottomBar() {
		// Hidden bars or empty content text both hide the bottom bar.
		if (barsVisible && !StringUtils.isEmpty(contentText.getText().toString())) {
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			bottomLayout.setVisibility(View.GONE);
		}
	}

}
