/*
 * Screen with a two-page ViewPager, the ask list and the ask history, kept in step with a top
 * RadioGroup in both directions. Checking a radio moves the pager and restyles the two labels;
 * swiping to a page checks the radio at the same index, which in turn runs the same restyling. The
 * shared AudioPlayer is stopped whenever this screen launches another activity or is destroyed.
 * Tapping the image opens the user screen for a logged-in user, or shows a login prompt otherwise.
 */
package com.selteza.app.act.hearts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selteza.account.LoginManager;
import com.selteza.app.BaseFragmentActivity;
import com.selteza.app.R;
import com.selteza.app.activities.UserActivity;
import com.selteza.app.media.AudioPlayer;
import com.selteza.app.common.FragmentAdapter;
import com.selteza.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AskchatActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	private final static String TAG="AskChat";
	private ImageView lookMeImage;
	private RadioGroup switchGroup;
	private RadioButton listRadio;
	private RadioButton historyRadio;
	private ViewPager pager;
	private List<Fragment> fragments;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_askchat);
		// Setup errors are reported, not rethrown, so the screen stays open with whatever views
		// were wired before the failure.
		try {
			initViews();
			initPager();
		} catch (Exception e) {
			LogUtil.report(this, e.getMessage(), e);
		}
	}
	
	@Override
	protected void onDestroy() {
		AudioPlayer.getInstance().stop();
		super.onDestroy();
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		// Both launch overloads stop playback, so audio ends whichever entry point is used to
		// leave the screen.
		AudioPlayer.getInstance().stop();
		super.startActivityForResult(intent, requestCode, options);
	}
	
	@Override
	public void startActivity(Intent intent, Bundle options) {
		AudioPlayer.getInstance().stop();
		super.startActivity(intent, options);
	}
	
	private void initViews(){
		pager = (ViewPager) findViewById(R.id.viewPager);
		
		lookMeImage = (ImageView) findViewById(R.id.look_me_img);
		lookMeImage.setOnClickListener(this);
		
		switchGroup = (RadioGroup) findViewById(R.id.top_switch_rdogp);
		switchGroup.setOnCheckedChangeListener(this);
			
		listRadio = (RadioButton) findViewById(R.id.top_list_rdo);
		historyRadio = (RadioButton) findViewById(R.id.top_history_rdo);

		
	}
	
	/**
	 * List order sets page indices, 0 for the list and 1 for the history; onCheckedChanged and
	 * onPageSelected depend on it.
	 */
	private void initPager(){
		fragments = new ArrayList<Fragment>();
		Fragment list = new AskListFragment();
		Fragment history = new AskHistoryFragment();
		fragments.add(list);
		fragments.add(history);
		pager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
				fragments));
		// Set before the page listener is attached, so this initial selection fires no
		// onPageSelected.
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.look_me_img:
			if (!LoginManager.getInstance().isLoggedIn()) {
				LogUtil.info("用户未登录");
				// Nothing is opened until the user logs in.
				showLoginPromptById(TAG, R.string.dlg_nologin);
			}else{
				startActivity(new Intent(this, UserActivity.class));
			}
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Also fires when onPageSelected checks a radio after a swipe; the pager is already on
		// that page, so the colors update and the page stays put.
		switch(checkedId){
		case R.id.top_list_rdo:
			
			listRadio.setTextColor(getResources().getColor(R.color.white));
			historyRadio.setTextColor(getResources().getColor(R.color.theme_color_1));
			
			pager.setCurrentItem(0);
			break;
		case R.id.top_history_rdo:

			historyRadio.setTextColor(getResources().getColor(R.color.white));
			listRadio.setTextColor(getResources().getColor(R.color.theme_color_1));		
			
			pager.setCurrentItem(1);
			break;
		default:
			break;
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
		// Relies on the group's child at each page index being that page's RadioButton, the list
		// radio first and the history radio second.
		RadioButton radioButton = (RadioButton) switchGroup.getChildAt(position);
		radioButton.setChecked(true);
	}

}
