/*
 * Runs the earn-time task screen, which has a sign-in card, share buttons for four platforms and a
 * job list. onCreate finds views through the TitleBar finder, and initData then loads AppData,
 * reloads TaskStats and registers this activity as its DataCallback along with a TaskDataListener;
 * onDestroy removes both. The DataCallback methods rebuild the job list and refresh the sign-in
 * card. SigninTask posts the sign-in off the UI thread and writes the new streak back into
 * TaskStats. share() builds content for each platform from the server's ShareInfo, or from
 * built-in defaults, and hands it to the UMSocialService.
 */
package com.selteza.app.act.tasks;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.viewfinder.TitleBar;
import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.SigninResult;
import com.selteza.api.model.TaskJob;
import com.selteza.api.model.TaskListResult;
import com.selteza.app.Apps;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.data.AppData;
import com.selteza.app.data.AppData.DataCallback;
import com.selteza.app.data.AppData.TaskStats;
import com.selteza.app.data.DataListener;
import com.selteza.app.data.vo.share.ShareInfo;
import com.selteza.app.data.vo.share.ShareItem;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.ShareUtil;
import com.selteza.app.util.config.LocalConfigs;
import com.selteza.app.widget.AlertDialog;
import com.selteza.app.widget.LoadingDialog;
import com.selteza.app.widget.NoScrollListView;
import com.selteza.account.LoginManager;
import com.selteza.common.util.UrlUtils;
import com.selteza.offer.DownloadManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赚时长任务页面：签到、分享APP、任务列表。
 */
public class TaskActivity extends BaseActivity2 implements View.OnClickListener, DataCallback<TaskListResult> {
    
    /**
     * Log tag passed to handleResult when a sign-in or a task-list load fails.
     */
    private static final String TAG = "Main";

    // 加载提示对话框
    private LoadingDialog loadingDialog;

    // 任务列表
    private NoScrollListView jobList;
    /**
     * Starts empty and is filled by onTaskListLoaded; refreshOfferReward later scans its jobs for
     * the offer row.
     */
    private JobAdapter jobAdapter;
    
    /**
     * Looks up every view by id, so each update method needs initViews to have run first.
     */
    private TitleBar finder;
    /**
     * Kept so onDestroy can unregister the same listener instance that initData added.
     */
    private DataListener dataListener;

    // 第三方分享服务UMSocialService
    final UMSocialService shareService = UMServiceFactory.getUMSocialService("APP分享");
    /**
     * Raised in share() just before the post is issued, and only after content was built for a
     * supported platform.
     */
    boolean sharing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout must be inflated before initViews looks views up, and initViews must come
        // before initData, which reads finder. An exception from either is only logged, so the
        // screen stays open with whatever was already set up.
        setContentView(R.layout.activity_task);
        try {
            initViews();
            initData();
        } catch (Exception e) {
            LogUtil.log(this, e.getMessage(), e);
        }
    }

	@Override
	public String getPageTitle() {
		return "Task-赚时长任务";
	}

	/**
	 * Undoes both registrations made in initData so the shared AppData stops calling into this
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		// remove data listener
		if (dataListener != null) {
			Apps.getInstance().dataManager.removeListener(dataListener);
		}
		Apps.getInstance().dataManager.getTaskStats().removeCallback(this);
		super.onDestroy();
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Passes the SSO authorization result to the share SDK handler for this request code; a
    	// null handler means the result did not come from a share login.
    	final UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
    	if (ssoHandler != null) {
    		ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    	}
    }

    ///////////////////////////////////////////////////////////////////
    // private methods.
    
    private void initViews() {
        // All three click targets route to onClick, which dispatches by view id.
        finder = new TitleBar(this);
        
		// 签到
		finder.find(R.id.btn_task_signin).getView().setOnClickListener(this);
		// 帮助
		finder.find(R.id.ibtn_task_help_share).getView().setOnClickListener(this);
		finder.find(R.id.ibtn_task_help_job).getView().setOnClickListener(this);

		// 任务列表
		jobList = (NoScrollListView) finder.find(R.id.list_jobs).getView();
		// The adapter is created with no jobs and is filled when the task list arrives through
		// onTaskListLoaded.
		jobAdapter = new JobAdapter(this, null);
		jobList.setAdapter(jobAdapter);
    }
    
    private void initData() {

		// 签到区域布局监听
		View signinLayout = finder.find(R.id.layout_signin).getView();
		signinLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, signinLayout));
        
        // 分享
        ShareUtil.initShareSdk(this, shareService);
        
        AppData data = Apps.getInstance().dataManager;
        data.load();

        // 刷新任务统计并注册回调
        data.getTaskStats().reload();
        // Once registered, this activity receives task-list results through onTaskListLoaded,
        // onTaskListFailed, showLoadingDialog and onFinishLoading.
        data.getTaskStats().addCallback(this);
        
        // 刷新Offer数据
        DownloadManager.getInstance().refresh();

		dataListener = new TaskDataListener(this);
		data.addListener(dataListener);

		// Both cards are drawn at once from whatever TaskStats currently holds, without waiting
		// for a refresh.
		updateShareViews();
		updateSigninViews();
    }
	
	@Override
	public void onClick(View v) {
		// A null view is ignored, and any exception thrown by a handler is logged instead of
		// escaping the click.
		if (v == null) {
			return;
		}
		try {
			switch (v.getId()) {
			// 签到
			case R.id.btn_task_signin:
				signinHandler(v);
				break;

			// 帮助-分享APP
			case R.id.ibtn_task_help_share:
				helpShareHandler(v);
				break;

			// 帮助-任务
			case R.id.ibtn_task_help_job:
				helpJobHandler(v);
				break;
				
			default:
				break;
			}
		} catch(Exception e) {
			LogUtil.error(e.getMessage(), e);
		}
	}
	
	/**
	 * 更新签到相关UI.
	 */
	final void updateSigninViews() {
		// Reads only cached TaskStats and makes no request. It runs at start, after each task-list
		// load and after a sign-in. Once isSignedIn is true the button is disabled, so it can't be
		// tapped again until the stats say otherwise.
		TaskStats stats = Apps.getInstance().dataManager.getTaskStats();
		// 签到次数
		((TitleBar)finder.find(R.id.txt_task_signin_daytimes)).setText(
				R.string.task_signin_daytimes, stats.getSigninTimes());
		// 签到天数
        ((TitleBar)finder.find(R.id.txt_task_signin_day)).setText(
                R.string.task_signin_continued_day, stats.getContinuedDays());
		// 赚时长
        ((TitleBar)finder.find(R.id.txt_task_signin_needtime)).setText(
                R.string.task_signin_needtime, stats.getNeedTime(), stats.getSigninTotal());
        // 签到按钮状态
		if (stats.isSignedIn()) {
	        // 刷新按钮,签到完成
			((TitleBar)finder.find(R.id.btn_task_signin).setText(R.string.task_signin_done))
				.setEnabled(false);
		} else {
			// 刷新签到按钮状态
			((TitleBar)finder.find(R.id.btn_task_signin).setText(R.string.task_signin_ready))
				.setEnabled(true);
		}
	}

    /**
     * A platform's bonus text is shown only when its increase is positive. For example, a Qzone
     * increase of 5 shows the formatted text, while 0 or less clears the text and hides it.
     */
    final void updateShareViews() {
        TaskStats stats = Apps.getInstance().dataManager.getTaskStats();

        // 1. 刷新QQ空间分享任务
        if (stats.getQzoneIncrease() > 0) {
            ((TitleBar)finder.find(R.id.txt_task_share_qzone).setText(
            	R.string.share_increase_format, stats.getQzoneIncrease())).show();
        } else {
            ((TitleBar)finder.find(R.id.txt_task_share_qzone).setText("")).hide();
        }

        // 2. 刷新微信朋友圈分享任务
        if (stats.getWxcircleIncrease() > 0) {
            ((TitleBar)finder.find(R.id.txt_task_share_wxcircle).setText(
            	R.string.share_increase_format, stats.getWxcircleIncrease())).show();
        } else {
            ((TitleBar)finder.find(R.id.txt_task_share_wxcircle).setText("")).hide();
        }
        
        // 3. 刷新已分享数
        ((TitleBar)finder.find(R.id.txt_task_share)).setText(
        		R.string.task_share, stats.getShareCount());
    }
    
    /**
     * 更新Offer任务的时长收益
     */
    final void refreshOfferReward() {
		// Finds the synthetic offer row, which onTaskListLoaded adds with type -1, and copies the
		// current offer reward into it. Only the first match is updated, and the adapter is
		// notified only if one was found, so an empty list or a list built with the offer feature
		// off is left alone.
		try {
			// 查找Offer并更新时长收益...
			if (jobAdapter != null && !jobAdapter.isEmpty()) {
				TaskStats stats = Apps.getInstance().dataManager.getTaskStats();
				boolean found = false;
				for (TaskJob job : jobAdapter.getJobs()) {
					if (job.type == -1) {
						job.reward = stats.getOfferReward();
						found = true;
						break;
					}
				}
				if (found) {
					jobAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			LogUtil.error(e.getMessage(), e);
		}
    }
    
    /**
     * 分享信息
     */
    private void share(SHARE_MEDIA platform) {
        try {
		    if (platform == null) {
                LogUtil.warn("SHARE_MEDIA is null. return.");
                return;
            }

		    String url = null;      // 分享URL
		    String title = null;    // 分享标题
		    String text = null;     // 分享描述

		    UMImage image = null;

		    // url参数
		    Map<String, String> params = new HashMap<String, String>();
		    // The uid is added as a URL parameter only when a user is logged in and has user info;
		    // otherwise params stays empty.
		    LoginManager manager = LoginManager.getInstance();
		    if (manager.isLoggedIn() && manager.getUserInfo() != null) {
		        params.put("uid", manager.getUserInfo().getUid());
		    }

            ShareInfo shareInfo = Apps.getInstance().dataManager.getShareInfo();

		    // In each case, the server's ShareItem for that platform is used when present, and
		    // fixed title, text, URL and image are used when ShareInfo or that item is null.
		    switch (platform) {
		    case QQ:
		        if(shareInfo == null || shareInfo.getQqItem() == null) {
		            LogUtil.log("[分享APP给QQ好友]分享实体不存在，使用默认内容。");
		            title = "蓝鲸通话";
		            text = "用过的通话质量最好的免费电话软件！";
		            url = "http://www.freecall.example/app/share/qq.html";
		            image = new UMImage(this, R.drawable.ic_share_logo);
		        } else {
                    ShareItem shareItem = shareInfo.getQqItem();
		            LogUtil.log("[分享APP给QQ好友]分享实体存在: " + shareItem.toString());
                    title = shareItem.getTitle();
                    text = shareItem.getDescription();
                    // appendParams adds the uid parameters to the server URL; the built-in default
                    // URLs never receive them.
                    url = UrlUtils.appendParams(shareItem.getUrl(), params);
                    image = new UMImage(this, shareItem.getImageUrl());
		        }
		        ShareUtil.shareToQq(shareService, title, text, url, image);
                break;

            case QZONE:
                if(shareInfo == null || shareInfo.getQzoneItem() == null) {
                    LogUtil.log("[分享APP到QQ空间]分享实体不存在，使用默认内容。");
                    title = "2014年度最佳应用";
                    text = "用过的通话质量最好的免费电话软件！";
                    url = "http://www.freecall.example/app/share/qq.html";
                    image = new UMImage(this, "http://www.freecall.example/app/share/banner.png");
                } else {
                    ShareItem shareItem = shareInfo.getQzoneItem();
                    LogUtil.log("[分享APP到QQ空间]分享实体存在: " + shareItem.toString());
                    title = shareItem.getTitle();
                    text = shareItem.getDescription();
                    url = UrlUtils.appendParams(shareItem.getUrl(), params);
                    image = new UMImage(this, shareItem.getImageUrl());
				}
                ShareUtil.shareToQzone(shareService, title, text, url, image);
                break;

            case WEIXIN:
                if(shareInfo == null || shareInfo.getWeixinItem() == null) {
                    LogUtil.log("[分享APP给微信好友]分享实体不存在，使用默认内容。");
                    title = "蓝鲸通话";
                    text = "用过的通话质量最好的免费电话软件！";
                    url = "http://www.freecall.example/app/share/weixin.html";
                    image = new UMImage(this, R.drawable.ic_share_logo);
                } else {
                    ShareItem shareItem = shareInfo.getWeixinItem();
                    LogUtil.log("[分享APP给微信好友]分享实体存在: " + shareItem.toString());
                    title = shareItem.getTitle();
                    text = shareItem.getDescription();
                    url = UrlUtils.appendParams(shareItem.getUrl(), params);
                    image = new UMImage(this, shareItem.getImageUrl());
                }
                ShareUtil.shareToWeixin(shareService, title, text, url, image);
                break;

            case WEIXIN_CIRCLE:
                if(shareInfo == null || shareInfo.getWeixinCircleItem() == null) {
                    LogUtil.log("[分享APP到微信朋友圈]分享实体不存在，使用默认内容。");
                    title = "用过的通话质量最好的免费电话软件！";
                    text = "用过的通话质量最好的免费电话软件！";
                    url = "http://www.freecall.example/app/share/weixin.html";
                    image = new UMImage(this, R.drawable.ic_share_logo);
                } else {
                    ShareItem shareItem = shareInfo.getWeixinCircleItem();
                    LogUtil.log("[分享APP到微信朋友圈]分享实体存在: " + shareItem.toString());;
                    title = shareItem.getTitle();
                    text = shareItem.getDescription();
                    url = UrlUtils.appendParams(shareItem.getUrl(), params);
                    image = new UMImage(this, shareItem.getImageUrl());
                }
		        ShareUtil.shareToWeixinCircle(shareService, title, text, url, image);
                break;
		    	
			default:
				// Other platforms return here, so nothing is posted and sharing keeps its old
				// value.
				LogUtil.warn("SHARE_MEDIA not support. return.");
				return;
			}
			
			LogUtil.warn(platform.name()+"分享:");

			// 发起分享
			sharing = true;
            // ShareCallback gets this activity, and the SDK reports the share's outcome to it.
            shareService.postShare(this, platform, new ShareCallback(this));
        } catch (Exception e) {
            LogUtil.error("分享APP异常:");
            LogUtil.log(Apps.getInstance(), e.getMessage(), e);
        }
    }
    
    /**
     * 增加用户时长.
     */
	final void increaseTime(String type) {
		try {			
			// The increase runs on a DaemonThread so the UI thread doesn't wait for it. This catch
			// only covers failures while starting the thread; exceptions thrown inside the
			// runnable are not seen here.
			new DaemonThread(new IncreaseTimeRunnable(this, type)).start();
		} catch (Exception e) {
			LogUtil.error("TaskActivity.increaseTime异常：");
			LogUtil.log(this, e.getMessage(), e);
		}
	}


	/* 滚动到顶部 */
	public static void scrollToTop(final View view) {
		// new Handler() binds to the calling thread's Looper, so the caller needs a thread with
		// one, which is the UI thread here. Posting delays the scroll until the messages already
		// queued have run.
		new Handler().post(new ScrollToTopRunnable(view));
	}

	//////////////////////////////////////////////////////////////
	// Event handlers.

	// ***************
	// * 签到任务	 *
	// ***************
    
	/**
	 * 签到
	 */
	public void signinHandler(View view) {
		try {
			// Each tap starts a new task; the button is disabled only after updateSigninViews sees
			// a completed sign-in.
			new SigninTask().execute();
		} catch (Exception e) {
			LogUtil.error(e.getMessage(), e);
		}
	}
	/**
	 * Shows a loading dialog on the UI thread, calls the sign-in API in the background, then
	 * updates the stats and the UI on the UI thread.
	 */
	private class SigninTask extends AsyncTask<Void,Void, SigninResult> {
		private LoadingDialog mProgressDialog = null;
		@Override
		protected void onPreExecute() {
			mProgressDialog = new LoadingDialog(TaskActivity.this, R.string.comm_dlg_load_tip);
			mProgressDialog.show();
		}
		@Override
		protected SigninResult doInBackground(Void... params) {
			SigninResult result = null;
			try {
				// When no one is logged in, result stays null, which onPostExecute handles like a
				// failed call by dismissing the dialog and showing nothing.
				if(LoginManager.getInstance().isLoggedIn()) {
					ApiClient apiClient = new ApiClient();
					result = apiClient.signin();
				}
			} catch (Exception e) {
				LogUtil.error(e.getMessage(), e);
			}
			return result;
		}
		@Override
		protected void onPostExecute(SigninResult result) {
			if (result == null) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				return;
			}
			try {
				// 1. 签到成功:签到天数，补充时长正常显示
				if ("000000".equals(result.getCode()) || "200027".equals(result.getCode())) {
					// 签到天数+1,赚时长-1.
					TaskStats stats = Apps.getInstance().dataManager.getTaskStats();
					// Worked example: continuedDays 3 and needTime 0 become 4 and -1, and -1 is
					// clamped to 0.
					long signinDay = stats.getContinuedDays() + 1;
					long needTime = stats.getNeedTime() - 1;
					if (needTime < 0) {
						needTime = 0;
					}
					// 保存签到时间,签到天数,赚时长.
					stats.setValue(14L, new Date().getTime());
					stats.setValue(15L, signinDay);
					stats.setValue(16L, needTime);
					// 刷新签到UI:签到次数,签到天数,赚时长
					updateSigninViews();
					// 2. 签到失败:今天已签到
					if ("200027".equals(result.getCode())) {
						// Code 200027 still updates the stats above, but it shows the
						// api_code_2027 alert instead of the streak dialog. Code 000000 shows the
						// streak dialog only when result.success is also true.
						TaskActivity.this.showAlertById(R.string.api_code_2027);
					} else if (result.success) {
						String info = getString(R.string.task_signin_continued_done,
								stats.getContinuedDays(), stats.getSigninTotal());
						// 提示用户连续签到天数
						new AlertDialog.Builder(TaskActivity.this)
								.setTitle(R.string.dlg_title_tip).setMessage(info)
								.setPositiveButton(R.string.dlg_ok, null).show();
					}
				} else {
					// Any other code goes to the shared result handler with the sign-in message
					// set; the stats are not touched.
					TaskActivity.this.handleResult(result, ApiMessages.MESSAGE_SIGNIN, TAG, false);
				}
			} catch(Exception e) {
				LogUtil.error(e.getMessage(), e);
        	} finally {
        		// Runs on every non-null path, so the dialog is dismissed even if the UI update
        		// throws.
        		if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
        	}
		}
	}

	
	// ***************
	// * 分享任务		*
	// ***************

	/**
	 * 帮助对话框:分享说明
	 */
	public void helpShareHandler(View view) {
		// Shows the static help text with a single button that has no action.
		new AlertDialog.Builder(TaskActivity.this)
				.setTitle(R.string.dlg_title_tip).setMessage(R.string.task_help_share)
				.setPositiveButton(R.string.dlg_task_i_know, null).show();
	}
	
	/**
	 * 分享到微信朋友圈
	 */
	public void shareToWxcircleHandler(View view) {
		// Each share handler only chooses a platform; all content building and posting happens in
		// share().
		share(SHARE_MEDIA.WEIXIN_CIRCLE);
	}
	
	/**
	 * 分享到QQ空间
	 */
	public void shareToQzoneHandler(View view) {
		share(SHARE_MEDIA.QZONE);
	}

	/**
	 * 分享到QQ好友
	 */
	public void shareToQqHandler(View view) {
		share(SHARE_MEDIA.QQ);
	}

	/**
	 * 分享到微信好友
	 */
	public void shareToWechatHandler(View view) {
		share(SHARE_MEDIA.WEIXIN);
	}
	
	// ***************
	// * 任务帮助	*
	// ***************
	
	/**
	 * 帮助对话框:任务说明
	 */
	public void helpJobHandler(View v) {
		new AlertDialog.Builder(TaskActivity.this)
				.setTitle(R.string.dlg_title_tip)
				.setMessage(R.string.task_help_job)
				.setPositiveButton(R.string.dlg_task_i_know, null).show();
	}	
	
	@Override
	public void showLoadingDialog() {
		// Any dialog still showing is dismissed first, so at most one loading dialog is open at a
		// time. The new one can be cancelled with back but not by touching outside it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = new LoadingDialog(TaskActivity.this, R.string.comm_dlg_load_tip);
		loadingDialog.setCancelable(true);
		loadingDialog.setOnCancelListener(new CancelListener(this));
		loadingDialog.setCanceledOnTouchOutside(false);
		
		loadingDialog.show();
	}

	@Override
	public void onTaskListLoaded(TaskListResult result) {
		// The order is fixed: the offer row first (only when the feature is on), then the server
		// jobs, then the follow row last. For example, server jobs of type 1, type 5 with status
		// -1, and type 2, with the feature on, give four rows: offer, callout, dataperfect,
		// follow.
		List<TaskJob> jobs = new ArrayList<TaskJob>();
		
		// Offer任务
		if (isFeatureOn(LocalConfigs.OFFER_TASK)) {
			TaskJob offerTask = new TaskJob();
			offerTask.type = -1;
			offerTask.status = 0;
			offerTask.name = getString(R.string.task_job_name_offer);
			offerTask.reward = Apps.getInstance().dataManager.getTaskStats().getOfferReward();
			jobs.add(offerTask);
		}

		if (result.jobs != null) {
			for (TaskJob job : result.jobs) {
				// Jobs with status -1 are dropped and never reach the adapter.
				if (-1 == job.status) {
					LogUtil.log("任务无效:" + job);
					continue;
				}
				// The server's job name is always replaced. Types 1 and 2 get their own strings,
				// and every other type gets the unknown-name string.
				switch(job.type) {
				// 通话详单		
				case 1:
					job.name = getString(R.string.task_job_name_callout);
					break;
				// 完善信息
				case 2:
					job.name = getString(R.string.task_job_name_dataperfect);
					break;
				default:
					// 未知的任务名称
					job.name = getString(R.string.task_job_name_unkown);
					break;
				}
				jobs.add(job);
			}
		}

		// 关注微信公众号任务
		TaskJob weichatTask = new TaskJob();
		// Type -2 marks this row as built on the client; it has status 0 and reward 0 and is added
		// whether or not the server sent a job list.
		weichatTask.type = -2;
		weichatTask.status = 0;
		weichatTask.name = getString(R.string.task_job_attention_weichat);
		weichatTask.reward = 0;
		jobs.add(weichatTask);

		// 刷新任务列表
		jobAdapter.setJobs(jobs);
		// The sign-in card is refreshed as well, since the same reload that produced this list may
		// have changed the sign-in stats.
		jobAdapter.notifyDataSetChanged();
		// 刷新签到任务状态
		updateSigninViews();
	}

	@Override
	public void onTaskListFailed(TaskListResult result) {
		// Only the failure message is shown; the current job list is kept as it is.
		handleResult(result, ApiMessages.MESSAGE_TASK_LIST, TAG, false);
	}

	@Override
	public void onFinishLoading() {
		// The dialog is dismissed only if it is still showing, so this is harmless when
		// showLoadingDialog never ran.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		Button signinBtn = finder.find(R.id.btn_task_signin).getButton();
		
		// The button is made focusable in touch mode so that requestFocusFromTouch can move focus
		// onto it before the root scroll is posted to the top.
		signinBtn.setFocusable(true);
		signinBtn.setFocusableInTouchMode(true);
		signinBtn.requestFocus();
		signinBtn.requestFocusFromTouch();
		signinBtn.findFocus();
		
		// 滚动到顶部
		scrollToTop(finder.find(R.id.scroll_root).getView());
	}
}
