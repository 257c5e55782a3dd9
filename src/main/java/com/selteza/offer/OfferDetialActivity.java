/*
 * Shows one offer task passed in through the launching intent, its list of extra tasks and a start
 * button that follows a shared download task. onCreate finds the views, reads the task, syncs the
 * button with any existing download, registers for its updates and starts LoadExtrasTask to fill
 * the adapter off the main thread. A button click either marks an installed app, drops its
 * download and schedules the extra-task monitor, or starts the download, asking first when off
 * Wi-Fi with no valid APK. The monitor checks each extra task whose status is 1 with the server,
 * marks finished ones 2 and recomputes the header text. Background work reports through showTip,
 * which moves toasts onto the main thread.
 */
package com.selteza.offer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.AppTask;
import com.selteza.api.model.ExtraTask;
import com.selteza.api.model.TaskListResponse;
import com.selteza.api.model.TaskStatusResponse;
import com.selteza.app.R;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.common.util.NetworkUtils;
import com.selteza.common.widget.TextProgressBar;
import com.selteza.offer.core.DownloadTask;
import com.selteza.offer.core.ExtraTaskAdapter;
import com.selteza.offer.util.AppInstallHelper;
import com.selteza.offer.util.ImageLoader2;
import com.iflytek.sunflower.FlowerCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts both as the start button's click listener and as the download listener that bindTask and
 * startDownload register with the shared DownloadTask.
 */
public class OfferDetialActivity extends Activity implements View.OnClickListener, DownloadManager.DownloadListener {

    /**
     * Intent extra key for the Parcelable AppTask that bindTask reads; if it is missing, the page
     * shows a tip and finishes.
     */
    public static final String EXTRA_DATA_KEY = "EXTRA_DATA";

    private ImageView logoView;
    private ImageView coverView;
    private TextView statusView;
    private TextView nameView;
    private TextView addScoreView;
    private TextView descView;
    private ListView extrasList;
    private TextProgressBar startButton;
    private View loadingView;

    /**
     * Stays null until bindTask runs and if the extra is missing, which is why onResume, onPause,
     * onDestroy and onClick all check it first.
     */
    private AppTask task;
    /**
     * Created only in bindTask and filled by LoadExtrasTask; startExtraMonitor and
     * MonitorExtrasTask treat null or empty as nothing to do.
     */
    private ExtraTaskAdapter adapter;
    /** 监控追加任务正在运行的任务 */
    MonitorExtrasTask monitorTask;

    /**
     * 启动后监控延时秒数
     * */
    private static final int MONITOR_DELAY_SECONDS = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // -- 不显示标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The no-title feature is requested before setContentView because Android rejects window
        // features requested after content is added.
        this.setContentView(R.layout.offer_activity_offer_detial);

        // initViews must run before bindTask, which writes into the views; any failure is only
        // logged and the loading view stays visible.
        try {
            this.initViews();

            this.bindTask();

        } catch (Exception ex) {
            LogUtil.log(this, ex.getMessage(), ex);
        }
    }

    @Override
    protected void onResume() {

        try {

            FlowerCollector.onResume(this);

            // Page name is the prefix plus the app name, or a fixed label; onPause builds it the
            // same way so each page start has a matching page end.
            if (this.task != null && !StringUtils.isEmpty(this.task.appName))
                FlowerCollector.onPageStart("YLOfferDetial-" + this.task.appName);
            else
                FlowerCollector.onPageStart("YLOfferDetial-积分墙详情");

        } catch (Exception e) {
            LogUtil.warn(e.getMessage(), e);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {

        try {

            if (this.task != null && !StringUtils.isEmpty(this.task.appName))
                FlowerCollector.onPageEnd("YLOfferDetial-" + this.task.appName);
            else
                FlowerCollector.onPageEnd("YLOfferDetial-积分墙详情");

            FlowerCollector.onPause(this);

        } catch (Exception e) {
            LogUtil.warn(e.getMessage(), e);
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // The download task outlives this page, so the page stops listening to it here.
        if (this.task != null) {

            // Downloads are looked up by task.category, the same value onClick passes to
            // startDownload as the package name.
            DownloadTask downloadTask = DownloadManager.getInstance().getTask(this.task.category);
            if (downloadTask != null)
                downloadTask.removeListener(this);
        }

        super.onDestroy();
    }

    public void onGoBackHandler(View v) {
        this.finish();
    }

    private void initViews() {

        this.logoView = (ImageView) this.findViewById(R.id.img_offer_app_logo);
        this.coverView = (ImageView) this.findViewById(R.id.img_offer_app_cover);
        this.statusView = (TextView) this.findViewById(R.id.txt_offer_extra_status);
        this.nameView = (TextView) this.findViewById(R.id.txt_offer_app_name);
        this.addScoreView = (TextView) this.findViewById(R.id.txt_offer_extra_add_score);
        this.descView = (TextView) this.findViewById(R.id.txt_offer_app_desc);

        this.extrasList = (ListView) this.findViewById(R.id.list_extras);

        this.startButton = (TextProgressBar) this.findViewById(R.id.btn_start_app);
        this.startButton.setOnClickListener(this);

        this.loadingView = this.findViewById(R.id.layout_loading);
        // Shown from the start and hidden only in the finally block of
        // LoadExtrasTask.onPostExecute.
        this.loadingView.setVisibility(View.VISIBLE);
    }

    private void bindTask() {

        this.task = this.getIntent().getParcelableExtra(OfferDetialActivity.EXTRA_DATA_KEY);
        if (this.task == null) {

            // Uses the application context because this activity finishes at once.
            Toast.makeText(this.getApplication(), R.string.offer_tip_refresh_extra, Toast.LENGTH_SHORT).show();
            this.finish();

        } else {

            ImageLoader2.load(AppContext.getInstance().getContext(), this.task.logo, this.logoView);
            this.coverView.setVisibility(View.INVISIBLE);

            this.nameView.setText(this.task.appName);
            this.descView.setText(this.task.mark);
            // Positive donateTime is formatted into the add-time text, e.g. 30 fills the
            // placeholder with 30; MonitorExtrasTask later rewrites this text from the adapter's
            // own items.
            if (this.task.donateTime > 0) {

                String addScore = this.getString(R.string.offer_extra_add_time);
                addScore = String.format(addScore, this.task.donateTime);
                this.addScoreView.setText(addScore);

                this.statusView.setText(R.string.offer_extra_task_status);
                this.statusView.setTextColor(this.getResources().getColor(R.color.offer_extra_task_status));

            } else {
                this.addScoreView.setText("");
            }

            // Starts with no items; LoadExtrasTask.onPostExecute supplies them.
            this.adapter = new ExtraTaskAdapter(this.getApplication(), null);
            this.extrasList.setAdapter(adapter);

            // If a download already exists for this package, the button is first set to its
            // current state with progress 0, and only then is this activity registered for further
            // updates, until onDestroy.
            DownloadTask downloadTask = DownloadManager.getInstance().getTask(this.task.category);
            if (downloadTask != null) {
                downloadTask.getInfo().bound = true;
                // Passes progress 0 because only the stored state is read here; under state 1 the
                // button starts at 0% until the next update arrives.
                this.onDownloadStateChanged(downloadTask.getInfo().state, 0);
                downloadTask.addListener(this);
            }

            // Runs after the adapter is set, since onPostExecute drops the result when the adapter
            // is null.
            new LoadExtrasTask().execute();
        }
    }

    @Override
    public void onClick(View v) {

        try {

            // Only the start button is handled; any other view is ignored.
            if (v != null && v.getId() == R.id.btn_start_app) {

                if (this.task != null)
                    this.startDownload(this.task.category);
            }
        } catch (Exception e) {
            LogUtil.log(this.getApplication(), e.getMessage(), e);
        }

    }

    /**
     * Maps the download state to the button: 1 shows progress and disables it, 2 shows the install
     * label, 4 the start label, and every other value the download label. Only state 1 uses
     * progress, e.g. 45 sets the bar to 45 and formats "45%" into the text.
     */
    @Override
    public void onDownloadStateChanged(int state, int progress) {

        switch (state) {

        case 1:

            this.startButton.setProgressDrawable(this.loadDrawable(R.drawable.offer_layer_progressing));
            this.startButton.setProgress(progress);

            String extraText = this.getString(R.string.offer_detial_downing_app);
            extraText = String.format(extraText, progress + "%");
            this.startButton.setText(extraText);
            this.startButton.setEnabled(false);

            break;

        case 2:

            this.startButton.setProgressDrawable(this.loadDrawable(R.drawable.offer_layer_progressed));
            this.startButton.setProgress(0);
            this.startButton.setText(R.string.offer_detial_install_app);
            this.startButton.setEnabled(true);
            break;

        case 4:

            this.startButton.setProgressDrawable(this.loadDrawable(R.drawable.offer_layer_progressed));
            this.startButton.setProgress(0);
            this.startButton.setText(R.string.offer_detial_start_app);
            this.startButton.setEnabled(true);
            break;
        default:

            this.startButton.setProgressDrawable(this.loadDrawable(R.drawable.offer_layer_progressed));
            this.startButton.setProgress(0);
            this.startButton.setText(R.string.offer_detial_down_app);
            this.startButton.setEnabled(true);
            break;
        }
    }

    /**
     * Called through DownloadListener; it only schedules the extra-task monitor, which does
     * nothing while the adapter is empty.
     */
    @Override
    public void onStatusRefresh() {

        try {
            this.startExtraMonitor();
        } catch (Exception e) {
            LogUtil.log(this.getApplication(), e.getMessage(), e);
        }
    }

    /**
     * Context.getDrawable(int) exists only from API 21, so older devices use
     * Resources.getDrawable.
     */
    @SuppressLint("NewApi")
    private Drawable loadDrawable(int id) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return this.getResources().getDrawable(id);
        else
            return this.getDrawable(id);
    }

    private void startDownload(String packageName) {

        try {

            // An empty package name and an unknown download task both show the same tip.
            if (StringUtils.isEmpty(packageName)) {

                this.showTipRes(R.string.offer_extra_no_packagename, Toast.LENGTH_SHORT);
            } else {

                DownloadTask downloadTask = DownloadManager.getInstance().getTask(packageName);
                if (downloadTask == null) {

                    this.showTipRes(R.string.offer_extra_no_packagename, Toast.LENGTH_SHORT);

                } else {

                    downloadTask.getInfo().bound = true;
                    // For an installed app the task is set to state 4 with progress -1, removed
                    // from the manager, and the monitor is scheduled instead of downloading.
                    if (AppInstallHelper.isInstalled(packageName)) {

                        if (downloadTask != null)
                            downloadTask.updateState(4, 0 - 1);
                        DownloadManager.getInstance().removeTask(downloadTask);

                        this.startExtraMonitor();
                    } else {

                        // Asks for confirmation only off Wi-Fi when the APK is missing or invalid;
                        // on Wi-Fi, or with a valid downloaded APK, the download starts at once
                        // through DownloadConfirmListener's alternative path below.
                        if (!NetworkUtils.isWifi(this.getApplication()) && !AppInstallHelper.isInstalled(packageName)
                                && (!AppInstallHelper.isApkDownloaded(downloadTask.getInfo())
                                        || !AppInstallHelper.isApkValid(downloadTask.getInfo()))) {

                            new AlertDialog.Builder(this).setTitle("提示").setMessage(R.string.offer_tip_download_app)
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("下载", new DownloadConfirmListener(this, downloadTask)).show();

                        } else {

                            DownloadManager.getInstance().download(downloadTask.getInfo(), this);
                        }
                    }
                }
            }
        } catch (Exception ex) {

            LogUtil.log(this.getApplication(), ex.getMessage(), ex);
        }
    }

    /**
     * Fetches the extra tasks for task.taskId on a worker thread; doInBackground returns null for
     * any code other than 000000 or on an exception, so the adapter keeps its items.
     */
    private class LoadExtrasTask extends AsyncTask<Void, Void, List<ExtraTask>> {

        @Override
        protected List<ExtraTask> doInBackground(Void... params) {

            try {

                ApiClient client = new ApiClient();
                TaskListResponse response = client.fetchTaskList(OfferDetialActivity.this.task.taskId);

                // On code 000000 the list is sorted in place by ExtraTask's natural order; a null
                // list is returned as-is and onPostExecute then ignores it.
                if ("000000".equals(response.getCode())) {

                    if (response.tasks != null) {

                        Collections.sort(response.tasks);
                    }

                    return response.tasks;
                } else if ("000005".equals(response.getCode())
                        || "_000005_".equals(response.getCode()) || "300001".equals(response.getCode())) {

                    // These three codes share one fixed message; showTip moves the toast to the
                    // main thread because this runs on the worker.
                    OfferDetialActivity.this.showTipRes(R.string.api_code_0005, Toast.LENGTH_LONG);
                } else {

                    OfferDetialActivity.this.showTip(
                            ApiMessages.buildErrorMessage(AppContext.getInstance().getContext(), ApiMessages.TASK_LIST_ERROR_TYPE, response),
                            Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
                LogUtil.log(AppContext.getInstance().getContext(), e.getMessage(), e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(List<ExtraTask> result) {

            try {

                // Returning early still hides the loading view, because the finally block runs.
                if (result == null || OfferDetialActivity.this.adapter == null) {
                    return;
                }

                OfferDetialActivity.this.adapter.setItems(result);
                OfferDetialActivity.this.adapter.notifyDataSetChanged();

            } catch (Exception ex) {

                LogUtil.log(AppContext.getInstance().getContext(), ex.getMessage(), ex);

            } finally {

                OfferDetialActivity.this.loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Collects the adapter's extra tasks with status 1 and, if any exist, posts a MonitorRunnable
     * to the main looper after MONITOR_DELAY_SECONDS.
     */
    private void startExtraMonitor() {

        if (this.adapter == null || this.adapter.isEmpty()) {
            return;
        }

        List<ExtraTask> runningTasks = new ArrayList<ExtraTask>();
        for (ExtraTask extraTask : this.adapter.getItems()) {
            if (extraTask != null && extraTask.status == 1) {

                runningTasks.add(extraTask);
                LogUtil.log("发现今日可完成的追加任务：" + extraTask);
            }
        }

        if (!runningTasks.isEmpty()) {

            // Schedules only when monitorTask is null or has finished; a pending or running
            // monitor just logs.
            if (this.monitorTask == null || (this.monitorTask.getStatus() != AsyncTask.Status.PENDING
                    && this.monitorTask.getStatus() != AsyncTask.Status.RUNNING)) {

                // 30 seconds becomes 30000 milliseconds.
                long delay = TimeUnit.SECONDS.toMillis(MONITOR_DELAY_SECONDS);
                LogUtil.log(delay + "毫秒后启动追加任务监控。");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new MonitorRunnable(this, runningTasks), delay);
            } else {
                LogUtil.log("追加任务正在进行1。");
            }
        }
    }

    /**
     * Asks the server, one call per extra task, whether it is done and toasts the outcome for each
     * one.
     */
    class MonitorExtrasTask extends AsyncTask<List<ExtraTask>, Void, List<ExtraTask>> {

        @Override
        protected List<ExtraTask> doInBackground(List<ExtraTask>... params) {

            LogUtil.log("追加任务监控已启动。");

            // Returns null without calling the server if no list was passed or the page has no
            // task.
            if (params == null || params.length == 0 || params[0] == null || OfferDetialActivity.this.task == null) {
                return null;
            }

            List<ExtraTask> completeds = new ArrayList<ExtraTask>();

            try {
                List<ExtraTask> extraTasks = params[0];
                if (extraTasks == null || extraTasks.size() == 0) {

                    return null;
                }

                Context context = AppContext.getInstance().getContext();

                ApiClient client = new ApiClient();
                for (ExtraTask extra : extraTasks) {

                    // A failing call throws out of the loop; tasks found complete before that are
                    // still returned below.
                    TaskStatusResponse response = client.fetchTaskStatus(OfferDetialActivity.this.task.taskId, extra.id);

                    // Code 000000 counts the extra task as complete; any other code only toasts
                    // that it is unfinished, with the shared message or an error built from the
                    // response.
                    if ("000000".equals(response.getCode())) {

                        String tip = context.getString(R.string.offer_tip_extra_task_finished);
                        tip = String.format(tip, extra.title);
                        OfferDetialActivity.this.showTip(tip, Toast.LENGTH_SHORT);

                        completeds.add(extra);
                    } else if ("000005".equals(response.getCode())
                            || "_000005_".equals(response.getCode()) || "300001".equals(response.getCode())) {

                        String tip = context.getString(R.string.offer_tip_extra_task_unfinished);
                        tip = String.format(tip, extra.title) + "，" + context.getString(R.string.api_code_0005);
                        OfferDetialActivity.this.showTip(tip, Toast.LENGTH_SHORT);
                    } else {

                        String tip = context.getString(R.string.offer_tip_extra_task_unfinished);
                        tip = String.format(tip, extra.title) + "，"
                                + ApiMessages.buildErrorMessage(AppContext.getInstance().getContext(), ApiMessages.TASK_STATUS_ERROR_TYPE, response);
                        OfferDetialActivity.this.showTip(tip, Toast.LENGTH_SHORT);
                    }
                }
            } catch (Exception e) {

                LogUtil.log(AppContext.getInstance().getContext(), e.getMessage(), e);
            }

            // Empty when nothing completed, which makes onPostExecute return without touching the
            // views.
            return completeds;
        }

        /**
         * Sets status 2 on the returned ExtraTask objects themselves, so when they are the
         * adapter's own items the sum below no longer counts them.
         */
        @Override
        protected void onPostExecute(List<ExtraTask> result) {

            try {

                if (result == null || result.size() == 0)
                    return;

                for (ExtraTask extraTask : result) {
                    extraTask.status = 2;
                }

                if (OfferDetialActivity.this.adapter == null || OfferDetialActivity.this.adapter.isEmpty()) {
                    return;
                }

                // Adds addTime over items with status 0 or 1, e.g. status 0 with 10, status 1 with
                // 20 and status 2 with 5 gives 30; a total of 0 clears the add-time text and shows
                // the second status string in the minor color.
                int totalAddScore = 0;
                for (ExtraTask extraTask : OfferDetialActivity.this.adapter.getItems()) {

                    if (extraTask.status == 0 || extraTask.status == 1) {

                        totalAddScore += extraTask.addTime;
                    }
                }

                if (totalAddScore > 0) {

                    String addScore = OfferDetialActivity.this.getString(R.string.offer_extra_add_time);
                    addScore = String.format(addScore, totalAddScore);
                    OfferDetialActivity.this.addScoreView.setText(addScore);

                    OfferDetialActivity.this.statusView.setText(R.string.offer_extra_task_status);
                    OfferDetialActivity.this.statusView
                            .setTextColor(OfferDetialActivity.this.getResources().getColor(R.color.offer_extra_task_status));
                } else {

                    OfferDetialActivity.this.addScoreView.setText("");

                    OfferDetialActivity.this.statusView.setText(R.string.offer_extra_task_status_2);
                    OfferDetialActivity.this.statusView
                            .setTextColor(OfferDetialActivity.this.getResources().getColor(R.color.offer_text_minor_2));
                }

                // Redraws the rows so the changed statuses show.
                OfferDetialActivity.this.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                LogUtil.log(AppContext.getInstance().getContext(), e.getMessage(), e);
            }
        }
    }

    /**
     * Resolves the string through the application context, so it works from worker threads too.
     */
    protected void showTipRes(int tip, int duration) {
        this.showTip(AppContext.getInstance().getContext().getString(tip), duration);
    }

    /**
     * Off the main thread the toast is posted as a ToastRunnable to the main looper, because Toast
     * needs a thread with a Looper and AsyncTask workers have none; the application context keeps
     * the toast independent of this activity.
     */
    protected void showTip(String tip, int duration) {

        try {

            if (Looper.myLooper() != Looper.getMainLooper()) {

                LogUtil.debug("tip不在主线程上,将消息投递给主线程.");
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, tip, duration));
            } else {

                LogUtil.debug("tip在主线程上.");
                Toast.makeText(AppContext.getInstance().getContext(), tip, duration).show();
            }

        } catch (Exception e) {
            LogUtil.verbose("offerwall", e.getMessage(), e);
        }

    }
}
