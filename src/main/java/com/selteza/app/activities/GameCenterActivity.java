/*
 * Lists two HTML5 games and opens the tapped one in GameBrowserActivity, passing its display name
 * and page address as the "title" and "url" extras that screen reads. The setup methods are empty,
 * so playGameHandler holds all the behaviour.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selteza.app.BaseActivity;
import com.selteza.app.R;
import com.selteza.app.util.LogUtil;

/**
 * 游戏列表
 * 
 */
public class GameCenterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_center);
		try {

			initViews();
			initData();
			initListeners();

		} catch (Exception e) {
			LogUtil.error(this, e.getMessage(), e);
		}
	}

	@Override
	public String getPageTitle() {
		return "GameCenter-游戏中心";
	}

	private void initViews() {
	}

	private void initData() {
	}

	private void initListeners() {

	}

	/**
	 * A null view or an id other than the two game buttons starts nothing; both cases fill one
	 * fresh bundle, attach it and start the browser screen.
	 */
	public void playGameHandler(View view) {
		if (view != null) {
			Intent intent = new Intent(GameCenterActivity.this, GameBrowserActivity.class);

			Bundle bundle = new Bundle();

			switch (view.getId()) {
			case R.id.h5_bwxy_lbtn:
				// 	小羊保卫战
				bundle.putString("title", "小羊保卫战");
				bundle.putString("url", "http://www.voiceapp.example/app/games/h5/bwxy/index.htm");

				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.h5_ssrz_lbtn:
				// 	忍者逃生
				bundle.putString("title", "忍者逃生");
				bundle.putString("url", "http://www.voiceapp.example/app/games/h5/ssrz/index.htm");

				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}
		}
	}
}
