/*
 * Profile page for the user passed in extra_user. It shows the avatar, nickname and sign, and
 * toggles the follow state through a background request. Leaving by the back key or the back
 * handler sets a result with ack_changed and ack_attention, aimed at the extra_classname class
 * when one is given.
 */
package com.selteza.app.act.hearts;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selteza.api.ApiClient;
import com.selteza.api.model.BaseResult;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.ImageLoaderProvider;
import com.selteza.app.util.LogUtil;

/**
 * 查看其他用户: 头像、昵称、签名, 关注或取消关注. 返回时带回关注是否变化(ack_changed)和关注状态(ack_attention).
 */
public class ReviewUserActivity extends BaseActivity2 {

	private LookUserInfo user;
	private String targetClassName;
	private Button attentionButton;
	private boolean changed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_review_user);
		user = getIntent().getParcelableExtra("extra_user");
		targetClassName = getIntent().getStringExtra("extra_classname");
		// Without a user there is nothing to show, so the page closes at once.
		if (user == null) {
			finish();
			return;
		}
		ImageLoaderProvider.getImageLoader(this).displayImage(user.getAvatarUrl(),
				(ImageView) findViewById(R.id.review_avatar));
		((TextView) findViewById(R.id.review_nickname)).setText(user.getNickname());
		((TextView) findViewById(R.id.review_sign)).setText(user.getSign());
		attentionButton = (Button) findViewById(R.id.review_attention_btn);
		updateAttention();
		if (getIntent().getBooleanExtra("extra_friendly_tip", false)) {
			showToast(R.string.review_user_friendly_tip);
		}
	}

	@Override
	public String getPageTitle() {
		return "ReviewUser-查看用户";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed through onGoBackHandler so the result is set before leaving.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onGoBackHandler(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGoBackHandler(View v) {
		try {
			// If Class.forName fails, the error is logged and no result is set, but the page still
			// goes back.
			Intent intent = targetClassName == null ? new Intent() : new Intent(this, Class.forName(targetClassName));
			intent.putExtra("ack_changed", changed);
			intent.putExtra("ack_attention", user.getAttention());
			setResult(RESULT_OK, intent);
		} catch (ClassNotFoundException e) {
			LogUtil.logException(this, e.getMessage(), e);
		}
		super.onGoBackHandler(v);
	}

	/**
	 * 关注或取消关注(布局onClick)
	 */
	public void doAttentionHandler(View v) {
		// The button stays disabled until the reply is handled, so a second tap cannot send a
		// second request.
		attentionButton.setEnabled(false);
		// The action is chosen from the state at tap time. For example, attention 0 means follow,
		// so addAttention is called and on success attention becomes 1.
		final boolean follow = user.getAttention() != 1;
		new DaemonThread(new Runnable() {
			@Override
			public void run() {
				ApiClient client = new ApiClient();
				final BaseResult result = follow ? client.addAttention(user.getUid()) : client.removeAttention(user.getUid());
				// The reply is applied on the UI thread because it changes both the views and the
				// user object.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
							user.setAttention(follow ? 1 : 0);
							// Only a successful request marks the change. updateAttention
							// re-enables the button after both success and failure.
							changed = true;
						} else {
							showToast(R.string.dlg_oper_failed);
						}
						updateAttention();
					}
				});
			}
		}).start();
	}

	private void updateAttention() {
		attentionButton.setEnabled(true);
		attentionButton.setText(user.getAttention() == 1 ? R.string.heartbeat_unfollow : R.string.heartbeat_follow);
	}
}
