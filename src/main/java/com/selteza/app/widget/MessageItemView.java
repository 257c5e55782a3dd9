/*
 * A message row that inflates its layout once. setMessage then fills the title, content, time and
 * unread dot from a TimedRecord, using the field mapping described in the class comment.
 */
package com.selteza.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.model.bean.TimedRecord;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 消息列表项
 * <pre>
 * 消息记录（见 MessageDatabase）：location 标题，province 内容，duration 已读标记（0 未读），createDate 服务器时间
 * </pre>
 */
public class MessageItemView extends LinearLayout {

	private View dotView;
	private TextView timeText;
	private TextView titleText;
	private TextView valueText;

	public MessageItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.widget_message_view, this);
		dotView = findViewById(R.id.message_dot_v);
		timeText = (TextView) findViewById(R.id.message_content_time_txt);
		titleText = (TextView) findViewById(R.id.message_content_title_txt);
		valueText = (TextView) findViewById(R.id.message_content_value_txt);
	}

	/**
	 * message must not be null. Every field is overwritten, so a reused row keeps nothing from its
	 * previous record.
	 */
	public void setMessage(TimedRecord message) {
		titleText.setText(message.getLocation());
		valueText.setText(message.getProvince());
		// Uses minute precision with a fixed locale; a missing date shows empty text.
		timeText.setText(message.getCreateDate() == null ? ""
				: new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(message.getCreateDate()));
		// 未读消息显示红点
		dotView.setVisibility(message.getDuration() == 0 ? View.VISIBLE : View.GONE);
	}
}
