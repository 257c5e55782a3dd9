/*
 * Records a short MP3 voice clip, lets the user play it back, and submits it as either a dynamic
 * post or a sign, chosen by the EXTRA_TYPE intent extra. setState shows one of three layouts
 * (prepare, recording or recorded) and stores the RecordState that the timer handler reads.
 * Starting a take resets the previous one, creates a new file and recorder, and posts a one-second
 * tick. Each tick while RECORDING advances recordSeconds until the stop button or the 30-second
 * cap calls stopRecording. A take under 2 seconds is discarded; a longer one keeps its file and
 * seconds for audition and submit, and finish returns the dynamic info, voice URL and seconds only
 * when hasResult is true.
 */
package com.selteza.app.act.users;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.czt.mp3recorder.MP3Recorder;
import com.selteza.app.BaseActivity2;
import com.selteza.app.R;
import com.selteza.app.act.users.vo.UserDynamicInfo;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.media.AudioPlayer;
import com.selteza.app.util.FileUtil;
import com.selteza.app.util.LogUtil;
import com.selteza.app.widget.AlertDialog;
import com.selteza.app.widget.LoadingDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/**
 * 录制语音动态或交友宣言
 */
public class RecordActivity extends BaseActivity2 implements View.OnClickListener, AudioPlayer.MediaListener {
    private static final String TAG = "Main";
    /**
     * Read in initData, falling back to TYPE_DYNAMIC when missing; any value other than the two
     * type constants leaves the title text unchanged and makes submit do nothing.
     */
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * 录制动态
     */
    public static final int TYPE_DYNAMIC = 0;
    /**
     * 录制签名
     */
    public static final int TYPE_SIGN = 1;
    /**
     * Result extra keys, filled by finish only when hasResult is true; ACK_VOICE_TIME carries
     * recordSeconds as an int.
     */
    public static final String ACK_DYNAMIC = "ack_dynamic";
    public static final String ACK_VOICE_URL = "ACK_VOICEURL";
    public static final String ACK_VOICE_TIME = "ACK_VOICETIME";
    /** 录音状态 */
    private enum RecordState {
        /** 闲置 */
        IDLE(1),
        /** 录音中 */
        RECORDING(2),
        /** 录音完成 */
        COMPLETE(3);

        /**
         * Codes run from 1 to 3 and are matched by fromCode.
         */
        private int code;

        RecordState(int code) {
            this.code = code;
        }

        /**
         * 取值
         */
        int getCode() {
            return this.code;
        }

        /**
         * Linear scan over values(); a code with no match, such as 0 or 7, falls back to
         * defaultState, so the result is never null.
         */
        static RecordState fromCode(int code) {
            for (RecordState state : RecordState.values()) {
                if (code == state.getCode()) {
                    return state;
                }
            }
            return defaultState();
        }

        static RecordState defaultState() {
            return IDLE;
        }
    }

    /** 录制类别,包括：{@link #TYPE_DYNAMIC}, {@link #TYPE_SIGN}. */
    private int recordType;
    private static final int MSG_TICK = 1;
    /** 最大录制时长(30秒) */
    private static final int MAX_RECORD_SECONDS = 30;
    /**
     * stopRecording throws away takes whose tick count is below this. A tick is counted only after
     * a full second, so a take stopped after 1.9 seconds has recordSeconds 1 and is discarded.
     */
    private static final int MIN_RECORD_SECONDS = 2;
    private TextView titleText;
    /** 准备布局 */
    private View prepareLayout;
    /** 开始按钮 */
    private Button startButton;
    /** 录音布局 */
    private View recordingLayout;
    /** 录制用时文本 */
    private TextView timeText;
    /** 停止按钮 */
    private Button stopButton;
    /** 录制完成布局 */
    private View recordedLayout;
    /** 重录 */
    private Button rerecordButton;
    /** 提交按钮 */
    private Button submitButton;
    /** 试听按钮 */
    private Button auditionButton;
    UserDynamicInfo dynamicInfo;
    String voiceUrl;
    
    /**
     * Written only by setState; TimerHandler checks it so that a tick arriving after a stop is not
     * counted.
     */
    private RecordState state;
    /** 已录制时长 */
    int recordSeconds = 0;
    /** 关闭时是否返回录制结果 */
    boolean hasResult = false;
    /** 录音文件 */
    File recordFile;
    /**
     * Posts and removes MSG_TICK; onDestroy clears all its messages so no tick runs after the
     * activity is gone.
     */
    Handler timerHandler;
    /** 录制器 */
    private MP3Recorder recorder;
    /** 音频文件播放器 */
    private AudioPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // initViews must run before initData, because initData sets the title text and calls
        // resetRecording and setState, which all use the views. Any exception is reported and
        // swallowed, so the activity stays open.
        try {
            initViews();
            initData();

        } catch (Exception e) {
            LogUtil.reportError(this, e.getMessage(), e);
        }
    }

    /**
     * Picks the title from recordType; before initData runs, recordType holds its default 0, which
     * is TYPE_DYNAMIC.
     */
    @Override
    public String getPageTitle() {
        String title = "Record-录音";
        switch (recordType) {
        case TYPE_DYNAMIC:
            title = "Record-录制语音动态";
            break;
        case TYPE_SIGN:
            title = "Record-录制语音交友宣言";
            break;
        default:
            break;
        }
        return title;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The back key is consumed and routed through onGoBackHandler, so an in-progress or
        // unsubmitted take prompts the user before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onGoBackHandler(null);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    @Override
    public void onGoBackHandler(View v) {
        try {
            boolean isRecording = false;
            // A visible recording or recorded layout means there is a take to lose; only the
            // prepare layout leaves without asking.
            if (recordingLayout.getVisibility() == View.VISIBLE || recordedLayout.getVisibility() == View.VISIBLE) {
                isRecording = true;
            }
            if (!isRecording) {
                super.onGoBackHandler(v);
            } else {
                String msg = getString(R.string.dlg_dynamic_unpublish);
                if (recordingLayout.getVisibility() == View.VISIBLE) {
                    msg = getString(R.string.dlg_record_exit_recording);
                } else if (recordedLayout.getVisibility() == View.VISIBLE) {
                    msg = getString(R.string.dlg_record_exit_recorded);
                }
                // The negative button just closes the dialog and keeps the current take; the
                // positive button hands the activity to GiveUpListener2.
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.dlg_title_tip)
                        .setMessage(msg).setNegativeButton(R.string.dlg_go_on_record, null)
                        .setPositiveButton(R.string.dlg_giveup, new GiveUpListener2(this));
                builder.show();
            }

        } catch (Exception e) {
            LogUtil.reportError(this, e.getMessage(), e);
        }
    }

    @Override
    public void finish() {
        try {
            // setResult has to run before super.finish() for the caller to receive it; without
            // hasResult the caller always sees RESULT_CANCELED.
            if (this.hasResult) {
                Intent data = new Intent();
                data.putExtra(ACK_DYNAMIC, dynamicInfo);
                data.putExtra(ACK_VOICE_URL, voiceUrl);
                data.putExtra(ACK_VOICE_TIME, recordSeconds);
                setResult(Activity.RESULT_OK, data);

            } else {
                setResult(Activity.RESULT_CANCELED);
            }
        } catch (Exception e) {
            LogUtil.reportError(this, e.getMessage(), e);
        }
        super.finish();

    }

    @Override
    protected void onDestroy() {
        // Runs first, outside the try, so the recorder is dropped and the take file deleted before
        // the player and handler are cleaned up.
        this.resetRecording(true);
        try {
            player.release();
            if (timerHandler != null) {
                timerHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            LogUtil.reportError(this, e.getMessage(), e);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        // Low memory discards the current take entirely: playback stops, the file is deleted and
        // the screen returns to IDLE.
        discardRecording();
        super.onLowMemory();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title_txt);
        // 准备布局
        prepareLayout = findViewById(R.id.prepare_layout);
        // 开始按钮
        startButton = (Button) findViewById(R.id.start_btn);
        startButton.setOnClickListener(this);
        // 录音布局
        recordingLayout = findViewById(R.id.recording_layout);
        // 时长文本
        timeText = (TextView) findViewById(R.id.time_txt);
        // 停止按钮
        stopButton = (Button) findViewById(R.id.stop_btn);
        stopButton.setOnClickListener(this);
        // 录制完成布局
        recordedLayout = findViewById(R.id.recorded_layout);
        // 重新录制按钮
        rerecordButton = (Button) findViewById(R.id.rerecording_btn);
        rerecordButton.setOnClickListener(this);
        // 提交按钮
        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(this);
        // 试听按钮
        auditionButton = (Button) findViewById(R.id.audition_btn);
        auditionButton.setOnClickListener(this);
        // Creating the TimerHandler here means every later step that posts ticks depends on
        // initViews having run.
        timerHandler = new TimerHandler(this);
    }

    private void initData() {
        recordType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_DYNAMIC);
        switch (recordType) {
        case TYPE_DYNAMIC:
            titleText.setText(R.string.record_title_dynamic);
            break;
        case TYPE_SIGN:
            titleText.setText(R.string.record_title_sign);
            break;
        default:
            break;
        }
        // resetRecording(true) here zeroes the counter and restores the time text before the first
        // state is shown.
        player = AudioPlayer.getInstance();
        resetRecording(true);
        setState(RecordState.IDLE);
    }

    @Override
    public void onClick(View v) {
        // Null views are ignored, and an exception from any action is reported instead of escaping
        // the click handler.
        if(v != null){
            try {
                switch (v.getId()) {
                case R.id.start_btn:
                    startRecording();
                    break;
                case R.id.stop_btn:
                    stopRecording();
                    break;
                case R.id.rerecording_btn:
                    discardRecording();
                    break;
                case R.id.submit_btn:
                    submit();
                    break;
                case R.id.audition_btn:
                    toggleAudition();
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                LogUtil.reportError(this, e.getMessage(), e);
            }
        }
    }

    static class TimerHandler extends Handler {
        /**
         * The weak reference lets a delayed tick wait in the queue without keeping the activity
         * strongly reachable; once the activity is collected, ticks are dropped.
         */
        private WeakReference<RecordActivity> activityRef;
        /**
         * Pads to two digits, so 5 becomes "05".
         */
        private DecimalFormat timeFormat = new DecimalFormat("00");

        TimerHandler(RecordActivity refObj) {
            activityRef = new WeakReference<RecordActivity>(refObj);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null && activityRef.get() != null) {
                RecordActivity mainWin = activityRef.get();
                try {
                switch (msg.what) {
                case MSG_TICK:
                    // Ticks count only while RECORDING; resetRecording removes the pending tick
                    // when a take stops or is reset.
                    if (mainWin.state == RecordState.RECORDING) {
                        mainWin.recordSeconds++;
                        if (mainWin.timeText != null) {
                            // Example: recordSeconds 30 gives minute 30 / 60 = 0 and second 30 %
                            // 60 = 30, shown as "00:30".
                            String minuteSrc = timeFormat.format(mainWin.recordSeconds / 60);
                            String secondSrc = timeFormat.format(mainWin.recordSeconds % 60);
                            mainWin.timeText.setText(String.format("%1$s:%2$s", minuteSrc, secondSrc));
                        }

                        // Each tick schedules the next one, forming a one-second chain. At tick 30
                        // the chain ends and stopRecording keeps the take, because 30 is not below
                        // MIN_RECORD_SECONDS, so the state moves to COMPLETE.
                        if (mainWin.recordSeconds < MAX_RECORD_SECONDS) {
                            Message timeMsg = this.obtainMessage(MSG_TICK);
                            this.sendMessageDelayed(timeMsg, 1000);

                        } else {
                            mainWin.stopRecording();
                        }

                    }

                    break;
                default:
                    break;
                }
                super.handleMessage(msg);
                } catch (Exception e) {
                    LogUtil.reportError(mainWin, e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayComplete() {
        // Runs when playback ends on its own, so the button returns to its play label without a
        // click.
        auditionButton.setText(R.string.record_audition_play);
    }

    /**
     * Layout visibility and the stored state change together here, because onGoBackHandler reads
     * the layouts while TimerHandler reads the state.
     */
    private void setState(RecordState state) {
        switch (state) {
        case IDLE:
            prepareLayout.setVisibility(View.VISIBLE);
            recordingLayout.setVisibility(View.GONE);
            recordedLayout.setVisibility(View.GONE);
            break;
        case RECORDING:
            prepareLayout.setVisibility(View.GONE);
            recordingLayout.setVisibility(View.VISIBLE);
            recordedLayout.setVisibility(View.GONE);
            break;
        case COMPLETE:
            prepareLayout.setVisibility(View.GONE);
            recordingLayout.setVisibility(View.GONE);
            recordedLayout.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
        this.state = state;
    }

    /** 重置录制状态 */
    private void resetRecording(boolean cleanDisc) {
        try {
            // A tick still pending from the take would count beside the next take's own ticks.
            if (timerHandler != null) {
                timerHandler.removeMessages(MSG_TICK);
            }
            // The recorder is dropped after d() is called, so the next start builds a fresh
            // MP3Recorder.
            if (recorder != null) {
                recorder.d();
                recorder = null;
            }
            if(cleanDisc){
                this.recordSeconds = 0;
                timeText.setText(R.string.record_time);
                if(recordFile != null && recordFile.exists()){
                    FileUtil.deleteFile(recordFile);
                    recordFile = null;
                }
            }
        } catch (Exception e) {
            LogUtil.reportError(this, e.getMessage(), e);
        }
    }

    /** 开始录音 */
    private void startRecording() {
        try {
            this.resetRecording(true);
            // resetRecording above deleted the last take, so each start writes to a new file from
            // FileUtil.createRecordFile.
            recordFile = FileUtil.createRecordFile();
            recorder = new MP3Recorder(recordFile);
            recorder.a();
            setState(RecordState.RECORDING);
            if (timerHandler != null) {
                // The first tick is due one second after start; until then the counter stays at 0.
                Message timeMsg = timerHandler.obtainMessage(MSG_TICK);
                timerHandler.sendMessageDelayed(timeMsg, 1000);
            }

        } catch (IllegalStateException ee){
            // For an IllegalStateException, the user sees the dlg_record_auth_error message and
            // the exception is only logged. setState is skipped, so the recording layout is not
            // shown.
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.dlg_title_tip)
                    .setMessage(R.string.dlg_record_auth_error)
                    .setPositiveButton(R.string.dlg_ok, null);
            builder.show();
            LogUtil.logError(ee.getMessage(), ee);
        } catch (Exception e) {
            LogUtil.reportError(this, e.getMessage(), e);
        }
    }

    /** 停止录音 */
    private void stopRecording() {
        // Called by both the stop button and the 30-second cap in TimerHandler.
        if (recordSeconds < MIN_RECORD_SECONDS) {
            resetRecording(true);
            showToast(R.string.record_time_invalid);
            setState(RecordState.IDLE);
        } else {
            resetRecording(false);
            setState(RecordState.COMPLETE);
        }
    }

    /** 放弃录音 */
    private void discardRecording() {
        // Playback stops before resetRecording deletes recordFile, which is the file
        // toggleAudition plays.
        if(player.isPlaying()){
            player.stop();
            auditionButton.setText(R.string.record_audition_play);
        }
        resetRecording(true);
        setState(RecordState.IDLE);
    }

    /** 切换试听 */
    private void toggleAudition() {
        try {
            if (player.isPlaying()) {
                player.stop();
                auditionButton.setText(R.string.record_audition_play);

            } else {
                // Audition needs a kept take, so with no file the click does nothing. Passing this
                // as the listener lets onPlayComplete reset the label.
                if (recordFile != null) {
                    player.play(recordFile.getAbsolutePath(), this);
                    auditionButton.setText(R.string.record_audition_stop);
                }
            }
        } catch (Exception e) {
            LogUtil.reportError(this, e.getMessage(), e);
        }
    }

    /** 提交录音结果 */
    private void submit() {
        // Playback stops before submitting; a recordType other than the two constants submits
        // nothing.
        if (player.isPlaying()) {
            player.stop();
            auditionButton.setText(R.string.record_audition_play);
        }
        switch (recordType) {
        case TYPE_DYNAMIC:
            submitDynamic();
            break;
        case TYPE_SIGN:
            submitSign();
            break;
        default:
            break;
        }
    }

    /** 提交动态语音 */
    private void submitDynamic() {
        try {
            // The loading dialog is handed to the callback along with the activity, and the
            // callback is started on a new DaemonThread.
            LoadingDialog loadingDlg = new LoadingDialog(this, R.string.comm_dlg_submit_tip);
            loadingDlg.show();
            DynamicSubmitCallback callback = new DynamicSubmitCallback(this, loadingDlg);

            new DaemonThread(callback).start();
        } catch (Exception e) {
            LogUtil.reportError(this, e.getMessage(), e);
        }
    }

    /** 提交交友宣言 */
    private void submitSign() {
        try {
            // Same flow as submitDynamic, with SignSubmitCallback as the task started on the
            // DaemonThread.
            LoadingDialog loadingDlg = new LoadingDialog(this, R.string.comm_dlg_submit_tip);
            loadingDlg.show();
            SignSubmitCallback callback = new SignSubmitCallback(this, loadingDlg);

            new DaemonThread(callback).start();
        } catch (Exception e) {
            LogUtil.reportError(this, e.getMessage(), e);
        }
    }
}
