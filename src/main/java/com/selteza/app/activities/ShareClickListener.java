/*
 * Shares a red-packet message from RedPacketActivity. The clicked view's id selects the platform
 * and ShareUtil prepares the text, link and image. Then socialService.postShare sends the share
 * and ShareResultListener logs the outcome.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class ShareClickListener implements View.OnClickListener {
	final RedPacketActivity activity;
	ShareClickListener(RedPacketActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        try {
            SHARE_MEDIA platform = null;
            // Only share_to_wxcircle_lbtn is handled; any other id leaves platform null.
            switch (v.getId()) {
                case R.id.share_to_wxcircle_lbtn:
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                	UMImage umImage = new UMImage(activity,  "http://static.xiaojukeji.com/activity/bs-imgs/share.jpg");
                    ShareUtil.shareToWeixinCircle(activity.socialService,"有聊电话，送您百万滴滴红包，赶快来抢！",
                            "有聊电话，送您百万滴滴红包，赶快来抢！",
                            "http://pay.diditaxi.com.cn/activity/hongbao/b_business/router/?codekey=YOUR_CODE_KEY",
                            umImage);
                    break;
            }
            // A null platform is logged and the method returns before anything is posted.
            if (platform == null) {
                Logger.verbose("SHARE_MEDIA is null. return.");
                return;
            }
            Logger.verbose(platform.name() + "分享:");
            activity.socialService.postShare(activity, platform, new ShareResultListener(this));

        } catch (Exception e) {
            Logger.error("滴滴红包分享异常:");
            Logger.error(e.getMessage(), e);
        }

    }
}
