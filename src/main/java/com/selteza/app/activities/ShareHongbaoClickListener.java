/*
 * Builds a fixed red-packet share, with event name, title, text, link and an image fetched from a
 * remote address, and posts it through the events screen.
 */
package com.selteza.app.activities;

import android.view.View;

import com.umeng.socialize.media.UMImage;
import com.selteza.app.data.ShareContent;

class ShareHongbaoClickListener implements View.OnClickListener {
    final EventsActivity activity;

    ShareHongbaoClickListener(EventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareContent content = new ShareContent();
        content.setEvent("滴滴红包");
        content.setTitle("有聊电话，送您百万滴滴红包，赶快来抢！");
        content.setContent("有聊电话");
        content.setUrl("http://pay.diditaxi.com.cn/activity/hongbao/b_business/router/?codekey=YOUR_CODE_KEY");
        content.setImage(new UMImage(activity, "http://static.xiaojukeji.com/activity/bs-imgs/share.jpg"));
        // The null callback means no follow-up step, such as adding talk time, is attached to this
        // share.
        activity.postShare(content, null);
    }
}
