/*
 * Shows the discover screen: a set of navigation buttons, badge counts for sharing and events, and
 * a preview of the latest message with a dot when stored messages exist. All data comes from the
 * application's dataManager. setupData reads the share info and message state once, and
 * setupListeners registers a DiscoverListener with dataManager, which onDestroy removes again.
 * updateCounts, updateMessage and updateMessageDot are package-visible and redraw their parts from
 * the values they are given or read. Each button's click is handled by its own listener class that
 * receives this activity.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selteza.app.BaseActivity;
import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.datacenter.DataCenter;
import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.ShareTimeInfo;
import com.selteza.app.model.bean.TimedRecord;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LineButton;

import java.util.Calendar;
import java.util.Locale;

public class DiscoverActivity extends BaseActivity {
    private View messageDot;

    private TextView messageTimeText;

    private TextView messageValueText;

    private LineButton viceButton;

    private LineButton songButton;

    private LineButton ideaButton;

    private LineButton shareButton;

    private LineButton eventsButton;

    private LineButton listenButton;

    /**
     * Null until setupListeners runs, so onDestroy only unregisters a listener that was actually
     * added.
     */
    private ListenerAdapter changeListener;

    /**
     * Share info as read in setupData; updateCounts takes its argument and does not read this
     * field.
     */
    ShareTimeInfo discoverInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_discover);
        // A failure in any step is logged and the remaining steps are skipped, leaving badges,
        // message or listeners unset.
        try {
            this.bindViews();
            this.setupData();
            this.setupListeners();
        } catch (Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps dataManager from holding and calling into a destroyed activity.
        if (this.changeListener != null) {
            CD12530Application.getInstance().dataManager.removeListener(this.changeListener);
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        // Back sends the user to the home screen instead of finishing, so this activity stays in
        // its task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intl = new Intent(Intent.ACTION_MAIN);
            intl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intl.addCategory(Intent.CATEGORY_HOME);
            this.startActivity(intl);
            isHandle = true;
        } else {
            isHandle = super.onKeyDown(keyCode, event);
        }
        return isHandle;
    }

    private void bindViews() {
        this.viceButton = (LineButton) this.findViewById(R.id.discover_nav_vice_lbtn);
        this.songButton = (LineButton) this.findViewById(R.id.discover_nav_song_lbtn);

        this.ideaButton = (LineButton) this.findViewById(R.id.discover_nav_idea_lbtn);

        this.listenButton = (LineButton) this.findViewById(R.id.discover_nav_listen_lbtn);
        this.shareButton = (LineButton) this.findViewById(R.id.discover_nav_share_lbtn);

        this.eventsButton = (LineButton) this.findViewById(R.id.discover_nav_events_lbtn);

        this.messageDot = this.findViewById(R.id.message_dot_v);
        this.messageTimeText = (TextView) this.findViewById(R.id.message_content_time_txt);
        this.messageValueText = (TextView) this.findViewById(R.id.message_content_value_txt);
    }

    private void setupData() {
        this.discoverInfo = CD12530Application.getInstance().dataManager.getShareTimeInfo();

        this.updateCounts(this.discoverInfo);

        this.updateMessage();
        this.updateMessageDot();
    }

    private void setupListeners() {
        // The listener is stored so the same instance can be removed in onDestroy.
        this.changeListener = new DiscoverListener(this);
        CD12530Application.getInstance().dataManager.addListener(this.changeListener);

        this.songButton.setOnClickListener(new DiscoverSongClickListener(this));
        this.viceButton.setOnClickListener(new VicePageClickListener(this));

        this.listenButton.setOnClickListener(new ListenClickListener(this));
        this.shareButton.setOnClickListener(new ShareAppClickListener(this));

        this.ideaButton.setOnClickListener(new IdeaClickListener(this));
        this.eventsButton.setOnClickListener(new EventsClickListener(this));
    }

    /**
     * Opens MessageActivity; the view argument is not used.
     */
    public void onShowMessageClick(View view) {
        Intent intent = new Intent(this, MessageActivity.class);
        this.startActivity(intent);
    }

    /**
     * Redraws the share and events badges from the given info; a null info blanks both, and the
     * null button checks cover views that were not bound.
     */
    final void updateCounts(ShareTimeInfo shareInfo) {

        if (this.shareButton != null) {
            if (shareInfo == null) {
                this.shareButton.setValue("");
            } else {
                // Only positive counts are added, so a negative value never lowers the total. For
                // example, qzone 2, sina -1 and weixin circle 3 show 5.
                long shareCount = 0;
                if (shareInfo.getQzone() > 0) {
                    shareCount += shareInfo.getQzone();
                }
                if (shareInfo.getSina() > 0) {
                    shareCount += shareInfo.getSina();
                }
                if (shareInfo.getWeixinCircle() > 0) {
                    shareCount += shareInfo.getWeixinCircle();
                }

                // A total of 0 shows no badge instead of a zero count.
                if (shareCount > 0) {
                    String countTxt = this.getString(R.string.share_increase_format);
                    countTxt = String.format(countTxt, shareCount);
                    this.shareButton.setValue(countTxt);
                } else {
                    this.shareButton.setValue("");
                }
            }
        }

        if (this.eventsButton != null) {
            if (shareInfo == null) {
                this.eventsButton.setValue("");
            } else if (shareInfo.getHongbao() > 0) {
                // The events badge uses the same share_increase_format string, filled with the
                // hongbao count when it is above 0.
                String countTxt = this.getString(R.string.share_increase_format);
                countTxt = String.format(countTxt, shareInfo.getHongbao());
                this.eventsButton.setValue(countTxt);
            } else {
                this.eventsButton.setValue("");
            }
        }
    }

    /**
     * Shows the latest message's province text and its month and day, or blanks both when there is
     * no message.
     */
    final void updateMessage() {
        try {
            CD12530Application app = (CD12530Application) this.getApplication();
            TimedRecord message = app.dataManager.getLatestMessage();
            if (message != null) {
                // The province value is what fills the message text view.
                this.messageValueText.setText(message.getProvince());
                if (message.getCreateDate() != null) {
                    String timeStr = this.getString(R.string.discover_message_time_txt);
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    calendar.setTime(message.getCreateDate());
                    // Calendar.MONTH counts from 0, so a date in March gives 2 and is shown as
                    // month 3.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    timeStr = String.format(timeStr, month, day);
                    this.messageTimeText.setText(timeStr);
                } else {
                    this.messageTimeText.setText("");
                }
            } else {
                this.messageTimeText.setText("");
                this.messageValueText.setText("");
            }
        } catch (Exception ex) {
            // Any failure while reading or formatting the message leaves both fields blank rather
            // than stale.
            this.messageTimeText.setText("");
            this.messageValueText.setText("");
            Logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The dot tracks whether dataManager reports stored messages, and hides on any error.
     */
    final void updateMessageDot() {
        try {
            CD12530Application app = (CD12530Application) this.getApplication();
            DataCenter dataManager = app.dataManager;
            boolean hasMessage = dataManager.hasStoredMessages();
            // GONE rather than INVISIBLE, so the hidden dot takes no layout space.
            this.messageDot.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            this.messageDot.setVisibility(View.GONE);
            Logger.error(ex.getMessage(), ex);
        }
    }
}
