/*
 * Shows the signed-in user's own profile page: cached profile data is bound at once, then a
 * background load sends the fresh profile, fan and flower counts and the album list to
 * ProfileHandler as messages, which rebinds the views on the main thread. Taps open editors for
 * the text or voice signature and other screens, and a result comes back through onActivityResult.
 * A new avatar goes from gallery or camera through a square crop, is decoded, saved as a full
 * image and a 120x120 thumbnail, and then handed to a background thread. Scrolling fades in the
 * title bar colour. onDestroy removes the data listener, drops queued messages and stops audio
 * playback.
 */
package com.selteza.app.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selteza.account.LoginManager;
import com.selteza.api.model.DynamicAlbumContent;
import com.selteza.api.model.FanStats;
import com.selteza.api.model.DynamicResult;
import com.selteza.api.model.UserInfo2;
import com.selteza.api.model.UserTag;
import com.selteza.app.Apps;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.act.hearts.AttentionListActivity;
import com.selteza.app.act.hearts.FlowerRecordActivity;
import com.selteza.app.act.users.DynamicAlbumAdapter;
import com.selteza.app.act.users.ImagePager2Activity;
import com.selteza.app.act.users.RecordActivity;
import com.selteza.app.act.users.ReviewDynamicActivity;
import com.selteza.app.act.users.vo.ImageTextDynamic;
import com.selteza.app.data.DataListener;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.media.AudioPlayer;
import com.selteza.app.util.DensityUtils;
import com.selteza.app.util.FileUtil;
import com.selteza.app.util.ImageLoaderProvider;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.ProfileDisplayUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.EventScrollView;
import com.selteza.app.widget.LineTextView;
import com.selteza.app.widget.LoadingDialog;
import com.selteza.app.widget.NoScrollGridView;
import com.selteza.app.widget.VoiceView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 用户自己的资料界面 Activity
 */
public class UserActivity extends BaseActivity2 implements DynamicAlbumAdapter.AlbumCallback, EventScrollView.OnScrollListener {
	
	//消息
	static final int MSG_USER_INFO = 1;	// 用户信息刷新消息
	/**
	 * ProfileHandler matches these codes and casts msg.obj accordingly: a UserInfo2 for
	 * MSG_USER_INFO, a FanStats for MSG_STATS and a DynamicResult for MSG_DYNAMIC; a null obj is
	 * ignored.
	 */
	static final int MSG_STATS = 2;	// 关注、粉丝数统计结果
	static final int MSG_DYNAMIC = 3;	// 动态列表刷新消息
	
	// 跳转请求
	private static final int REQUEST_SIGNATURE = 4;	// 文字签名编辑
	/**
	 * A successful result carries the ACK_VOICEURL and ACK_VOICETIME extras, which replace the
	 * text signature with the voice view.
	 */
	private static final int REQUEST_VOICE_SIGNATURE = 5;	// 语音签名编辑
	
	// 拍照、相册
	private static final int REQUEST_CROP = 16;                // 裁减
    /**
     * A result from either picker is passed to startCrop with REQUEST_CROP, so the crop output
     * always lands in cropFile.
     */
    static final int REQUEST_GALLERY = 17;             // 相册
    static final int REQUEST_CAMERA = 18;              // 拍照
    // 头像裁减参数
    private static final int REQUEST_CROP_GALLERY = 19;        // 裁减图片地址
    /**
     * Results under these two codes go to prepareAvatarUpload, which downscales the image to fit
     * 600 pixels before saving.
     */
    private static final int REQUEST_CROP_CAMERA = 20;         // 裁减图片地址
    
    private static final int REQUEST_REVIEW_DYNAMIC = 21;	// 查看本人的动态列表
    /**
     * Has the same value, 4, as REQUEST_SIGNATURE, so both names match the same case in
     * onActivityResult.
     */
    private static final int REQUEST_TEXT_SIGNATURE = 4;		// 文字签名编辑
    
    // 滚动视图, 顶部标题
    private EventScrollView scrollView;
    private RelativeLayout titleLayout;
    
    // 头像区
    ImageView headphotoView;
    private TextView nicknameView;
    private LinearLayout statusLayout;
    private ImageView sexView;
    private TextView ageView, astrologyView;
    private TextView dataFullView;
    
    // 个性签名区
    private TextView signatureView;
    private VoiceView voiceSignView;
    
    // 粉丝、鲜花数量统计区
    private TextView fansStatView, flowerStatView;
    
    // 资料区
    private LinearLayout dataLayout;
    private View separatorView;
    
    // 相册区
    private View dynamicLayout;
    private RelativeLayout dynamicInterLayout;
    private TextView dynamicNumView;
    private NoScrollGridView imageGridView;
    /**
     * Holds the full list from the last bindAlbum call, while the adapter shows at most four
     * items; onAlbumItemClick builds the image pager from this full list.
     */
    private List<DynamicAlbumContent> albumContents;
    private DynamicAlbumAdapter albumAdapter;
    
	// 数据对象
    LoginManager loginManager;
    /**
     * Kept so onDestroy can remove the same instance from the data manager.
     */
    private DataListener dataListener;
    
    // 缩略图显示参数
    ImageLoader imageLoader;
    /**
     * Shows the default contact icon while loading, on failure and for an empty URL, caches in
     * memory and on disk, and uses RGB_565 at 2 bytes per pixel; CircleBitmapDisplayer draws the
     * avatar as a circle.
     */
    DisplayImageOptions displayOptions;
    
    // 存放拍照临时图片
    File tempFile = null;
    // 相机拍摄的原始图片
    Uri cameraUri = null;
    // 存放裁减后图片
    private File cropFile = null;
    //Uri类型的裁减图片路径
    private Uri cropUri = null;
    // 压缩后的原始图片
    File savedFile = null;
    // 压缩后小图片
    File thumbFile = null;
    
    // 消息处理器
    Handler profileHandler;
    
    /** Dialog */
    LoadingDialog loadingDialog = null;
    
    // 未设置签名时显示的随机默认签名
    private String defaultSign = "";
	
	/**
	 * The order matters: initViews must find the views and create profileHandler before
	 * loadUserData binds data and starts the loader thread, and listeners are registered last; an
	 * exception is only logged and the activity stays open.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		try {
			// 初初化显示组件
			initViews();
			// 获取资料
			loadUserData();
			// 注册监听器
			registerListeners();
		} catch (Exception e) {
			LogUtil.exception(this, e.getMessage(), e);
		}
	}
	
	@Override
	public String getPageTitle() {
		return "User-个人信息";
	}

	@Override
	protected void onDestroy() {
		// Removing the listener and every queued message keeps callbacks and handler messages from
		// reaching views after destruction.
		try {
			if (dataListener != null) {
				Apps.getInstance().dataManager.removeListener(dataListener);
			}
			if (profileHandler != null) {
				profileHandler.removeCallbacksAndMessages(null);
			}
			// The voice signature plays through the shared AudioPlayer, so it is stopped
			// explicitly or it would keep playing after the page closes.
			AudioPlayer.getInstance().stop();
		} catch (Exception e) {
			LogUtil.exception(this, e.getMessage(), e);
		}
		super.onDestroy();
	}

	@Override
	public void startActivityForResult(Intent intent,
			int requestCode, Bundle options) {
		// Activity's shorter startActivityForResult and startActivity overloads call these two
		// with null options, so every launch from this page stops a playing voice signature first.
		if (voiceSignView != null && voiceSignView.isPlaying()) {
			AudioPlayer.getInstance().stop();
		}
		super.startActivityForResult(intent, requestCode, options);
	}

	@Override
	public void startActivity(Intent intent, Bundle options) {
		if (voiceSignView != null && voiceSignView.isPlaying()) {
			AudioPlayer.getInstance().stop();
		}
		super.startActivity(intent, options);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK is handled; a cancelled picker, crop or editor leaves the fields and
		// views as they were.
		if (resultCode == RESULT_OK) {
        	switch (requestCode) {
        	case REQUEST_TEXT_SIGNATURE: {
        		// The signature editor must return extras holding ack_value; the text view is then
        		// shown and the voice view hidden.
        		String ack_value = intent.getExtras().getString("ack_value");
				signatureView.setText(ack_value);
				signatureView.setVisibility(View.VISIBLE);
				voiceSignView.setVisibility(View.GONE);
        		break;
        	}
        	case REQUEST_VOICE_SIGNATURE: {
        		// A voice length of 0 is used when ACK_VOICETIME is absent.
        		String ack_voice_url = intent.getExtras().getString("ACK_VOICEURL");
        		int ack_voice_time = intent.getExtras().getInt("ACK_VOICETIME", 0);
        		voiceSignView.setUrl(ack_voice_url);
        		voiceSignView.setTime(ack_voice_time);
        		signatureView.setVisibility(View.GONE);
        		voiceSignView.setVisibility(View.VISIBLE);
        		break;
        	}
            case REQUEST_GALLERY:
                // 从相册选取图片后，启动裁剪
                startCrop(intent.getData(), REQUEST_CROP);
                break;

            case REQUEST_CAMERA:
                // 相片拍摄完毕，启动裁剪
                startCrop(cameraUri, REQUEST_CROP);
                break;
                
            case REQUEST_CROP:
                // 图像裁减完毕, 保存图片, 并压缩上传
                if (intent != null) {
                    // cropUri still points at cropFile from startCrop; the crop was asked for
                    // 600x600, so prepareAvatarSave saves it without resizing, and on false every
                    // temp file is removed.
                    if (!prepareAvatarSave()) {
                        deleteTempFiles();
                    }
                }
                break;

            case REQUEST_CROP_CAMERA:
                // 系统裁剪完成
                cropUri = cameraUri;
                cropFile = null;
                if (!prepareAvatarUpload()) {
                	// 删除临时文件
                    deleteTempFiles();
                }
                break;
                
            case REQUEST_CROP_GALLERY:
                // 系统裁剪完成
                if (intent != null) {
                    // Here the result URI comes from the returned intent's data rather than from a
                    // preset output file.
                    cropUri = intent.getData();
                    cropFile = null;
                    if (!prepareAvatarUpload()) {
                    	// 删除临时文件
                        deleteTempFiles();
                    }
                }
                break;
            case REQUEST_REVIEW_DYNAMIC:
            	// 重新刷新动态
				try {
					// After the dynamic list page closes, the album is reloaded on a background
					// thread so changes made there show up here.
					new DaemonThread(new ReviewDynamicRunnable(this)).start();
				} catch (Exception e) {
					LogUtil.exception(this, e.getMessage(), e);
				}
            	break;
        	}
		}
		// super is called for every result, including codes not handled above.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * 控件初始化
	 */
	@SuppressWarnings("deprecation")
	private void initViews() {
		this.loginManager = LoginManager.getInstance();
		// 滚动视图
		this.scrollView = (EventScrollView) findViewById(R.id.scrollView);
		// 顶部标题
		this.titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		// 头像区
		this.headphotoView = (ImageView) findViewById(R.id.user_headphoto);
		this.nicknameView = (TextView) findViewById(R.id.user_nickname);
		this.statusLayout = (LinearLayout) findViewById(R.id.user_status_layout);
		this.sexView = (ImageView) findViewById(R.id.user_sex);
		this.ageView = (TextView) findViewById(R.id.user_age);
		this.astrologyView = (TextView) findViewById(R.id.user_astrology);
		this.dataFullView = (TextView) findViewById(R.id.user_data_full_value);
		// 签名区
		this.signatureView = (TextView) findViewById(R.id.user_signature);
		// The text signature shows by default and the voice view stays hidden until bindUserInfo
		// decides which one applies.
		this.signatureView.setVisibility(View.VISIBLE);
		this.voiceSignView = (VoiceView) findViewById(R.id.user_voice_sign);
		this.voiceSignView.setVisibility(View.GONE);
		// 粉丝、鲜花数量统计区
		this.fansStatView = (TextView) findViewById(R.id.user_stat_fans);
		this.flowerStatView = (TextView) findViewById(R.id.user_stat_flower);
		// 资料区
		this.dataLayout = (LinearLayout) findViewById(R.id.user_data_layout);
		this.separatorView = (View) findViewById(R.id.separator_layout);
		// 相册区
		this.dynamicLayout = (View) findViewById(R.id.dynamic_layout);
		this.dynamicInterLayout = (RelativeLayout) findViewById(R.id.dynamic_inter_layout);
		this.dynamicNumView = (TextView) findViewById(R.id.user_dynamic_num);
		this.imageGridView = (NoScrollGridView) findViewById(R.id.image_gridView);
		// The adapter starts with no data; bindAlbum fills it, and the callback routes grid taps
		// to onAlbumItemClick.
		this.albumAdapter = new DynamicAlbumAdapter(this, null);
		this.albumAdapter.setCallback(this);
		this.imageGridView.setAdapter(albumAdapter);
		// The two true arguments pause image loading both while the grid is dragged and while it
		// flings.
		this.imageGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderProvider.getImageLoader(getApplication()), true, true));
		// 缩略图显示参数
		imageLoader = ImageLoaderProvider.getImageLoader(this);
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_contact_icon)
				.showImageOnFail(R.drawable.default_contact_icon)
				.showImageOnLoading(R.drawable.default_contact_icon)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer())
				.build();
		// 消息处理
		profileHandler = new ProfileHandler(this);
	}
	
	/**
	 * 消息处理器
	 *
	 */
	static class ProfileHandler extends Handler {

		/**
		 * A weak reference lets the activity be collected while messages are still queued for it.
		 */
		private WeakReference<UserActivity> activityRef;
		
		ProfileHandler(UserActivity activity) {
			activityRef = new WeakReference<UserActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// A message that arrives after the activity has been collected is dropped.
			if (activityRef == null || activityRef.get() == null) {
				return;
			}
			UserActivity activity = activityRef.get();
			try {
				switch (msg.what) {
				case MSG_USER_INFO:
					if (msg.obj != null) {
						activity.bindUserInfo((UserInfo2)msg.obj);
					}
					break;
				case MSG_STATS:
					if (msg.obj != null) {
						FanStats fanStats = (FanStats) msg.obj;
						if (activity.fansStatView != null) {
							// Each count is formatted into its string resource; the views were set
							// to "0" by loadUserData until this message arrives.
							String fansNum = String.format(activity.getString(R.string.user_stat_fans_num), fanStats.getFansCount());
							activity.fansStatView.setText(fansNum);
						}
						if (activity.flowerStatView != null) {
							String flowerNum = String.format(activity.getString(R.string.user_stat_flower_num), fanStats.getFlowerCount());
							activity.flowerStatView.setText(flowerNum);
						}
					}
					break;
				case MSG_DYNAMIC:
					if (msg.obj != null) {
						DynamicResult dynamicResult = (DynamicResult) msg.obj;
						// bindAlbum receives the full list and the total count; a negative count
						// hides the whole album section.
						activity.bindAlbum(dynamicResult.getList(), dynamicResult.getCount());
					}
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				LogUtil.exception(activity, e.getMessage(), e);
			}
		}
		
	}

	/**
	 * 装载用户基本资料
	 */
	private void loadUserData() {
		try {
			headphotoView.setVisibility(View.VISIBLE);
			// Stays invisible until bindUserInfo shows it or hides it, based on sex, age and
			// constellation.
			statusLayout.setVisibility(View.INVISIBLE);
			// 检查是否登录
			if (!loginManager.isLoggedIn()) {
				LogUtil.e("用户未登录");
				showToast(R.string.dlg_nologin);
				finish();
				return;
			}
			// 取随机默认签名数据
			String[] sign_data = getResources().getStringArray(R.array.default_sign_list);
			if (sign_data != null && sign_data.length > 0) {
				// 随机选择使用
				Random random = new Random();
				// nextInt(length) returns an index from 0 to length-1, so 5 entries give 0 to 4;
				// this must run before bindUserInfo, which falls back to defaultSign when no
				// signature is set.
				defaultSign = sign_data[random.nextInt(sign_data.length)];
			}
			// 装载本地保存的用户数据
			UserInfo2 user = loginManager.getUserInfo();
			// The locally saved profile is shown immediately, so the page is not blank while the
			// server load runs.
			bindUserInfo(user);
			
			// 清除相册列表
			bindAlbum((List<DynamicAlbumContent>)null, 0);
			// 清除粉丝、鲜花数量统计
			fansStatView.setText("0");
			flowerStatView.setText("0");
			
			// 从服务端刷新用户信息
			LoadingDialog loadingDialog = new LoadingDialog(this, R.string.comm_dlg_load_tip);
			loadingDialog.setCancelable(true);
			loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
			
			new DaemonThread(new ProfileLoadRunnable(this, loadingDialog)).start();
		} catch (Exception e) {
			LogUtil.exception(this, e.getMessage(), e);
		}
	}
	
	/**
	 * 注册监听器
	 */
	private void registerListeners() {
		// 滚动
		this.scrollView.setOnScrollListener(this);
		// 注册数据监听器
		dataListener = new ProfileListenerImpl(this);
		// Registered after the first bind; onDestroy removes this same instance.
		Apps.getInstance().dataManager.addListener(dataListener);
	}

	/**
	 * 装载用户基本资料
	 */
	private void bindUserInfo(UserInfo2 user) {
		try {
			// 图片区
			imageLoader.displayImage(user.getThumbnailUrl(), headphotoView, displayOptions, new AvatarLoadListener(this, user));
			// 昵称
			if (!StringUtils.isEmpty(user.getNickname())) {
    			nicknameView.setText(user.getNickname());
    		} else {
    			nicknameView.setText(R.string.contact_details_prefix_nickname);
    		}
			
			// 性别
			boolean sexed = false;
			// Sex code 1 selects the male style and 2 the female style; any other value hides the
			// icon and uses a half-transparent background.
			if (user.getSex() == 1 || user.getSex() == 2) {
				if (user.getSex() == 1) {
					statusLayout.setBackgroundResource(R.drawable.shape_sex_male);
					sexView.setImageResource(R.drawable.ic_male);
				} else {
					statusLayout.setBackgroundResource(R.drawable.shape_sex_female);
					sexView.setImageResource(R.drawable.ic_female);
				}
				sexView.setVisibility(View.VISIBLE);
				sexed = true;
			} else {
				sexView.setVisibility(View.GONE);
				statusLayout.setBackgroundColor(getResources().getColor(R.color.half_transparent));
				sexed = false;
			}
			// 年龄
			boolean agered = false;
			boolean astrologyed = false;
			long ageNum = -1;
			if (user.getBirthday() != null) {
    			// Milliseconds are divided by 86,400,000 to give whole days and then by 365 to
    			// give years; a birthday 9,200 days ago gives 9200/365 = 25, and a negative result
    			// hides the age.
    			ageNum = (new Date().getTime() - user.getBirthday().getTime()) / (24 * 60 * 60 * 1000) / 365;
    			if (ageNum >= 0) {
    				ageView.setText(ageNum + "");
    				ageView.setVisibility(View.VISIBLE);
    				agered = true;
    			} else {
    				ageView.setVisibility(View.GONE);
    				agered = false;
    			}
    			// 星座
    			String astrology = ProfileDisplayUtil.getConstellation(user.getBirthday());
    			// The constellation is shown unless the helper returns the 未知 placeholder.
    			if (!"未知".equalsIgnoreCase(astrology)) {
    				astrologyView.setText(astrology);
    				astrologyView.setVisibility(View.VISIBLE);
    				astrologyed = true;
    			} else {
    				astrologyView.setVisibility(View.GONE);
    				astrologyed = false;
    			}
    		} else {
    			ageView.setVisibility(View.GONE);
    			agered = false;
    			astrologyView.setVisibility(View.GONE);
    			astrologyed = false;
    		}
			// The status pill is shown only when at least one of sex, age or constellation was
			// shown.
			if (sexed || agered || astrologyed) {
				statusLayout.setVisibility(View.VISIBLE);
			} else {
				statusLayout.setVisibility(View.GONE);
			}

			// 完善度
			dataFullView.setText(ProfileDisplayUtil.getCompletionPercent(user) + "%");
			// 签名
			if (user.getVoiceTime() > 0) {
				voiceSignView.setUrl(user.getVoiceUrl());
				voiceSignView.setTime(user.getVoiceTime());
				signatureView.setVisibility(View.GONE);
				voiceSignView.setVisibility(View.VISIBLE);
			} else if (!StringUtils.isEmpty(user.getSignature())) {
				signatureView.setText(user.getSignature());
				signatureView.setVisibility(View.VISIBLE);
				voiceSignView.setVisibility(View.GONE);
			} else {
				signatureView.setText(defaultSign);
				signatureView.setVisibility(View.VISIBLE);
				voiceSignView.setVisibility(View.GONE);
			}
			
			// 地区
			dataLayout.removeAllViews();
			// The city row needs both province and city to be set, but only the city is displayed.
			if (!StringUtils.isEmpty(user.getProvince()) && !StringUtils.isEmpty(user.getCity())) {
				LineTextView textView = new LineTextView(this);
				textView.setReadonly(true);
				textView.setTitle(R.string.user_city);
				textView.setValue(user.getCity());
				textView.setLineStyle(1);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				dataLayout.addView(textView, params);
			}
			// 个人标签
			if (user.getTags() != null && user.getTags().length > 0) {
				// Sorts the array returned by getTags in place, which relies on UserTag's natural
				// ordering.
				Arrays.sort(user.getTags());
				String tags = "";
				for (UserTag userTag : user.getTags()) {
					// Each name gets two leading spaces and the result is trimmed, so tags A and B
					// become "A  B".
					tags += "  " + userTag.getName();
				}
				tags = tags.trim();
				
				LineTextView textView = new LineTextView(this);
				textView.setReadonly(true);
				textView.setTitle(R.string.user_tags);
				textView.setLineStyle(1);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				dataLayout.addView(textView, params);
				
				// 绑定标签值
				ProfileDisplayUtil.setTagsValue(this, textView, tags);
			}
			// 自述
			if (!StringUtils.isEmpty(user.getSelfSay())) {
				LineTextView textView = new LineTextView(this);
				textView.setReadonly(true);
				textView.setTitle(R.string.user_selfsay);
				textView.setValue(user.getSelfSay());
				textView.setLineStyle(1);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				dataLayout.addView(textView, params);
			}
			// 感情状况
			String affectiveText = ProfileDisplayUtil.affectiveToText(this, user.getAffective());
			if (!StringUtils.isEmpty(affectiveText)) {
				LineTextView textView = new LineTextView(this);
				textView.setReadonly(true);
				textView.setTitle(R.string.user_affective);
				textView.setValue(affectiveText);
				textView.setLineStyle(1);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				dataLayout.addView(textView, params);
			}
			// 性取向
			String sexualText = ProfileDisplayUtil.sexualToText(this, user.getSexual());
			if (!StringUtils.isEmpty(sexualText)) {
				LineTextView textView = new LineTextView(this);
				textView.setReadonly(true);
				textView.setTitle(R.string.user_sexual);
				textView.setValue(sexualText);
				textView.setLineStyle(1);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				dataLayout.addView(textView, params);
			}
			
			// The separator is shown only when at least one data row was added.
			if (dataLayout.getChildCount() > 0) {
				separatorView.setVisibility(View.VISIBLE);
			} else {
				separatorView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			LogUtil.exception(this, e.getMessage(), e);
		}
	}

	@SuppressWarnings("deprecation")
	private void bindAlbum(List<DynamicAlbumContent> list, int count) {
		try {
			// The full list is stored before it is capped, so onAlbumItemClick can page through
			// every item.
			this.albumContents = list;
			if (list != null && list.size() > 0) {
				// 只取前4条
				List<DynamicAlbumContent> newList = new ArrayList<DynamicAlbumContent>();
				// At most the first four items are copied: a list of 10 gives 4, a list of 2 gives
				// 2.
				for (int i = 0; i < 4; i++) {
					if (i < list.size()) {
						newList.add(list.get(i));
					} else {
						break;
					}
				}
				albumAdapter.setData(newList);
				albumAdapter.notifyDataSetChanged();
				
				// 高度调整
				ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) dynamicInterLayout.getLayoutParams();
				// With images showing, the bottom margin is 0; with no images, the header gets a
				// 10dp margin instead.
				lps.bottomMargin = 0;
				dynamicInterLayout.setLayoutParams(lps);
				
				imageGridView.setVisibility(View.VISIBLE);
			} else {
				// 高度调整
				ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) dynamicInterLayout.getLayoutParams();
				lps.bottomMargin = DensityUtils.dpToPx(this, 10.0F);
				dynamicInterLayout.setLayoutParams(lps);
				
				imageGridView.setVisibility(View.GONE);
			}
			// 个人动态
			String dynamic_num = getString(R.string.user_dynamic_num);
			// A negative count hides the section and formats an empty string; otherwise, for
			// example, 12 is formatted into the text.
			if (count < 0) {
				dynamic_num = String.format(dynamic_num, "");
				dynamicLayout.setVisibility(View.GONE);
			} else {
				dynamic_num = String.format(dynamic_num, count + "");
				dynamicLayout.setVisibility(View.VISIBLE);
			}
			dynamicNumView.setText(dynamic_num);
		} catch (Exception e) {
			LogUtil.exception(this, e.getMessage(), e);
		}
	}
	
	/**
	 * 保存头像图片
	 * @return 头像上传准备是否成功
	 */
	@SuppressWarnings("deprecation")
	private boolean prepareAvatarSave() {
		// Returns true only once the save thread has started; on any earlier failure the loading
		// dialog is dismissed and false tells the caller to delete the temp files.
		boolean ack = false;
		// 显示Loading对话框
		showLoading();
		if (cropUri == null) {
			showToast("打开照片失败1");
			// 隐藏Loading对话框
			dismissLoading();
		} else {
			// 从file中获取裁减的照片
			Bitmap cBitmap = null;
			try {
				// A stream that cannot be opened throws and lands in the catch below; an
				// undecodable image gives null, which is handled by the check after it.
				Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUri));
				cBitmap = bitmap;
			} catch (Exception e) {
				// 解析出错
				LogUtil.exception(this, e.getMessage(), e);
				showToast("打开照片失败2");
				// 隐藏Loading对话框
				dismissLoading();
				return ack;
			}
			if(cBitmap == null) {
				showToast("保存照片失败(11)");
				// 隐藏Loading对话框
				dismissLoading();
			} else {
				// 保存原始图片
				savedFile = FileUtil.saveBitmap(this, cBitmap);
				if (savedFile == null) {
					showToast("保存照片失败(21)");
					// 隐藏Loading对话框
					dismissLoading();
				} else {
					// 产生120*120像素的小图
					Bitmap sBitmap = ThumbnailUtils.extractThumbnail(cBitmap, 120, 120, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
					if(sBitmap == null) {
						showToast("保存照片失败(12)");
						// 隐藏Loading对话框
						dismissLoading();
					} else {
						// 保存小图
						thumbFile = FileUtil.saveBitmap(this, sBitmap, 95);
						if (thumbFile == null) {
							showToast("保存照片失败(22)");
							// 隐藏Loading对话框
							dismissLoading();
						} else {
							try {
								// 系统线程上传图像
								new DaemonThread(new AvatarSaveRunnable(this)).start();
								ack = true;
							} catch (Exception e) {
								LogUtil.exception(this, e.getMessage(), e);
								// 隐藏Loading对话框
								dismissLoading();
							}
						}
					}
				}
			}
		}
		return ack;
	}
	
	/**
	 * 上传头像图片
	 * @return 头像上传准备是否成功
	 */
	@SuppressWarnings("deprecation")
	private boolean prepareAvatarUpload() {
		// Follows the same steps and return value as prepareAvatarSave, but first scales the
		// decoded image so neither side exceeds 600 pixels.
		boolean ack = false;
		// 显示Loading对话框
		showLoading();
		if (cropUri == null) {
			showToast("打开照片失败1");
			// 隐藏Loading对话框
			dismissLoading();
		} else {
			// 从file中获取裁减的照片
			Bitmap cBitmap = null;
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropUri));
				// Each side is divided by 600; 1200x900 gives sx 2 and sy 1.5, and the larger one,
				// 2, scales the image to 600x450, while an image already within 600x600 keeps its
				// size.
				float sx = (float)bitmap.getWidth() / 600;
				float sy = (float)bitmap.getHeight() / 600;
				int wd = bitmap.getWidth();
				int hd = bitmap.getHeight();
				if (sx > 1 || sy > 1) {
					float scale = sx > sy ? sx : sy;
					wd = (int)(bitmap.getWidth() / scale);
					hd = (int)(bitmap.getHeight() / scale);
				}
				// Recycles the decoded bitmap; a null decode throws in the lines above and is
				// reported as "打开照片失败2".
				cBitmap = ThumbnailUtils.extractThumbnail(bitmap, wd, hd, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			} catch (Exception e) {
				// 解析出错
				LogUtil.exception(this, e.getMessage(), e);
				showToast("打开照片失败2");
				// 隐藏Loading对话框
				dismissLoading();
				return ack;
			}
			if(cBitmap == null) {
				showToast("保存照片失败(11)");
				// 隐藏Loading对话框
				dismissLoading();
			} else {
				// 保存原始图片
				savedFile = FileUtil.saveBitmap(this, cBitmap);
				if (savedFile == null) {
					showToast("保存照片失败(21)");
					// 隐藏Loading对话框
					dismissLoading();
				} else {
					// 产生120*120像素的小图
					Bitmap sBitmap = ThumbnailUtils.extractThumbnail(cBitmap, 120, 120, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
					if(sBitmap == null) {
						showToast("保存照片失败(12)");
						// 隐藏Loading对话框
						dismissLoading();
					} else {
						// 保存小图
						thumbFile = FileUtil.saveBitmap(this, sBitmap, 95);
						if (thumbFile == null) {
							showToast("保存照片失败(22)");
							// 隐藏Loading对话框
							dismissLoading();
						} else {
							try {
								// 系统线程上传图像
								new DaemonThread(new AvatarUploadRunnable(this)).start();
								ack = true;
							} catch (Exception e) {
								LogUtil.exception(this, e.getMessage(), e);
								// 隐藏Loading对话框
								dismissLoading();
							}
						}
					}
				}
			}
		}
		return ack;
	}
	
	/**
	 * 启动裁剪
	 * @param uri 待裁剪的图片地址
	 * @param requestCode 图片裁减请求
	 */
	@SuppressWarnings("deprecation")
	public void startCrop(Uri uri, int requestCode) {
		// Without a storage directory the crop is not started and only a toast is shown.
		File dir = FileUtil.getStorageDir();
		if (dir == null) {
			showToast("未找到存储卡，无法存储照片！");
		} else {
			// 裁剪输出图片的URI
			cropFile = new File(dir, "cup_small.tmp");
	        Uri gallery_uri = Uri.fromFile(cropFile);
	        // cropUri is set before the launch because, with return-data false, the cropped image
	        // is written to this output URI rather than returned in the intent.
	        cropUri = gallery_uri;
	        
	        final Intent intent = new Intent("com.android.camera.action.CROP");
	        intent.setDataAndType(uri, "image/*");
	        intent.putExtra("crop", "true");
	        // 设置宽高比例
	        intent.putExtra("aspectX", 1);
	        intent.putExtra("aspectY", 1);
	        // 设置裁剪图片宽高
	        intent.putExtra("outputX", 600);
	        intent.putExtra("outputY", 600);
	        intent.putExtra("scale", true);
	        intent.putExtra("scaleUpIfNeeded", true);
	        intent.putExtra("return-data", false);
	        intent.putExtra("output", gallery_uri);
	        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	        intent.putExtra("noFaceDetection", true); // no face detection
	        startActivityForResult(intent, requestCode);
		}
	}
	
	/**
	 * 删除临时文件
	 */
	final void deleteTempFiles() {
        // 删除拍照临时文件
        if (tempFile != null && tempFile.exists()) {
        	// Each file is deleted only when its field is set and the file exists; the fields
        	// themselves are not reset here.
        	FileUtil.deleteFile(tempFile);
        }
        // 删除裁减临时文件
        if (cropFile != null && cropFile.exists()) {
        	FileUtil.deleteFile(cropFile);
        }
        // 删除压缩后的原始图片
        if (savedFile != null && savedFile.exists()) {
        	FileUtil.deleteFile(savedFile);
        }
        // 删除压缩后的小图
        if (thumbFile != null && thumbFile.exists()) {
        	FileUtil.deleteFile(thumbFile);
        }
    }
	
	/**
	 * 完善资料
	 * @param view
	 */
	public void doEditHandler(View view) {
		Intent intent = new Intent(this, UserEditActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 查看大头照
	 * @param view
	 */
	public void doReviewHeadphotoHandler(View view) {
		// 可选参数
		String[] options = new String[] { "查看大图", "相册选取", "拍照更换" };
		// AlertDialog passes the index of the chosen entry, in this order, to
		// HeadphotoOptionListener.
		new AlertDialog.Builder(this).setItems(options, new HeadphotoOptionListener(this)).show();
	}
	
	/**
	 * 编辑个性签名
	 * @param view
	 */
	public void doEditSignatureHandler(View view) {
		try {
			// The voice option comes at index 0 and the text option at index 1, in the order
			// SignatureOptionListener receives them.
			String[] options = new String[]{getString(R.string.dlg_add_sign_voice), getString(R.string.dlg_add_sign_text)};
			new AlertDialog.Builder(this).setItems(options, new SignatureOptionListener(this)).show();
		} catch (Exception e) {
			LogUtil.exception(this, e.getMessage(), e);
		}
	}
	
	/**
	 * 拍摄签名语音
	 */
	final void startRecordSignature() {
		Intent intent = new Intent(this, RecordActivity.class);
		intent.putExtra("extra_type", 1);
		startActivityForResult(intent, REQUEST_VOICE_SIGNATURE);
	}
	
	/**
	 * 编辑文字签名
	 */
	final void startEditSignature() {
		Intent intent = new Intent(this, EditSignatureActivity.class);
		intent.putExtra("params_classname", getClass().getName());
		// Passes the current signature text, trimmed, together with 32 as params_length.
		intent.putExtra("params_value", signatureView.getText().toString().trim());
		intent.putExtra("params_length", 32);
		startActivityForResult(intent, REQUEST_TEXT_SIGNATURE);
	}
    
	/**
	 * 查看粉丝
	 * @param view
	 */
	public void doStatFansHandler(View view) {
		Intent intent = new Intent(this, AttentionListActivity.class);
		intent.putExtra("extra_type", 3);
		startActivity(intent);
	}
	
	/**
	 * 查看鲜花
	 * @param view
	 */
	public void doStatFlowerHandler(View view) {
		Intent intent = new Intent(this, FlowerRecordActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 查看更多个人动态
	 * @param view
	 */
	public void doMoreDynamicHandler(View view) {
		// If no cached user exists, the nickname and both avatar extras are sent as null.
		String msisdn = loginManager.getPhoneNumber();
		String nickname = null, headUrl = null, headThumbUrl = null;
		// 用户信息
		UserInfo2 user = loginManager.getUserInfo();
		if (user != null) {
			nickname = user.getNickname();	// 昵称
			headUrl = user.getSourceUrl(); // 头像地址
			headThumbUrl = user.getThumbnailUrl(); // 头像缩略图地址
		}
		Intent intent = new Intent(this, ReviewDynamicActivity.class);
		intent.putExtra("extra_isself", true);
		intent.putExtra("extra_msisdn", msisdn);
		intent.putExtra("extra_nickname", nickname);
		intent.putExtra("extra_headurl", headUrl);
		intent.putExtra("extra_headthumburl", headThumbUrl);
		// Started for a result so that returning triggers the album reload in onActivityResult.
		startActivityForResult(intent, REQUEST_REVIEW_DYNAMIC);
	}
	
	/**
     * 显示"等待"窗口
     */
    private void showLoading() {
    	// 隐藏等待窗口
		dismissLoading();
    	// 若加载等待窗口未显示
		if (!isLoadingShowing()) {
			// 判断消息是否来自主线程
			if (Looper.myLooper() != Looper.getMainLooper()) {
				// 该Handler已经绑定了主线程
				LogUtil.e("showLoading不在主线程上,将消息投递给主线程.");
				// Dialogs must be shown on the main thread, so a call from another thread posts
				// ShowLoadingRunnable there instead of creating the dialog itself.
				new Handler(getMainLooper()).post(new ShowLoadingRunnable(this));
			} else {
				// 仍然在主线程上
				LogUtil.e("showLoading在主线程上.");
				// The field is set here so that dismissLoading and isLoadingShowing can find this
				// dialog.
				loadingDialog = new LoadingDialog(this, R.string.comm_dlg_submit_tip);
				loadingDialog.show();
			}
		}
    }
    
    /**
     * "等待"窗口是否正在显示
     */
    final boolean isLoadingShowing() {
    	// False when no dialog exists or the dialog is not showing.
    	return loadingDialog != null && loadingDialog.isShowing();
    }
    
    /**
     * 关闭"等待"窗口
     */
    final void dismissLoading() {
    	// 若存在等待窗口
    	if (loadingDialog != null && isLoadingShowing()) {
    		// 判断消息是否来自主线程
			if (Looper.myLooper() != Looper.getMainLooper()) {
				// 该Handler已经绑定了主线程
				LogUtil.e("dismissLoading不在主线程上,将消息投递给主线程.");
				// Off the main thread the dismissal is only posted, so loadingDialog stays set
				// until DismissLoadingRunnable runs.
				new Handler(getMainLooper()).post(new DismissLoadingRunnable(this));
			} else {
				LogUtil.e("dismissLoading在主线程上.");
				// 仍然在主线程上
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
					// Clearing the field makes the next showLoading build a new dialog.
					loadingDialog = null;
				}
			}
    	}
    }

	@Override
	public void onScroll(int l) {
		// The offset is scaled by the title height and capped at 1; with a 200-pixel title, an
		// offset of 100 gives alpha 0.5.
		float alpha = (float) Math.abs(l) / titleLayout.getHeight();
		if (alpha > 1) {
			alpha = 1;
		}
		// Within 1 pixel of the top the title bar is fully transparent.
		if (l > -2 && l < 2) {
			titleLayout.setBackgroundResource(R.color.transparent);
		} else {
			// Alpha 0.5 gives (int)127.5 = 127 as the alpha channel over the fixed RGB colour.
			int color = Color.argb((int)(255 * alpha), 8, 119, 139);
			titleLayout.setBackgroundColor(color);
		}
	}

	@Override
	public void onAlbumItemClick(int which) {
		// Taps are ignored until bindAlbum has stored a list.
		if (albumContents != null) {
			// 动态数组
			ArrayList<ImageTextDynamic> imageContents = new ArrayList<ImageTextDynamic>(albumContents.size());
			// 封装动态数组
			for (DynamicAlbumContent content : albumContents) {
				// 动态信息
				ImageTextDynamic dynamic = new ImageTextDynamic();
				dynamic.setImageId(content.getContentId());
				dynamic.setText(content.getSource());	// 内容来源
				dynamic.setImageUrl(content.getThumbnail());	// 动态缩略图地址
				dynamic.setLinkUrl(content.getContent());	// 链接地址
				
				imageContents.add(dynamic);
			}
			
			Intent intent = new Intent(this, ImagePager2Activity.class);
			// The pager opens at the tapped item, with every album item available.
			intent.putExtra("EXTRA_IMAGE_INDEX", which);
			intent.putParcelableArrayListExtra("EXTRA_IMAGE", imageContents);
			startActivity(intent);
		}
	}
}
