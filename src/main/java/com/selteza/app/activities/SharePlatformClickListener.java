/*
 * Starts a share of the app to the platform whose button was clicked. The view id selects both the
 * SHARE_MEDIA value and the content that ShareUtil sets on the activity's socialService: title,
 * text, link and image. postShare then opens the share, with a ShareResultListener2 to handle the
 * outcome. Just before posting it sets activity.statsLoaded to true; that is the flag
 * ShareResultListener2 checks and clears when a result arrives.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

class SharePlatformClickListener implements View.OnClickListener {
    final ShareAppActivity activity;

    SharePlatformClickListener(ShareAppActivity paramShareAppActivity) {
        this.activity = paramShareAppActivity;
    }

    public void onClick(View paramView) {
        try {
            // Stays null for any view id outside the switch. The check below then logs the case
            // and returns without posting.
            SHARE_MEDIA localSHARE_MEDIA = null;
            switch (paramView.getId()) {
                case R.id.share_to_wechat_lbtn:
                    localSHARE_MEDIA = SHARE_MEDIA.WEIXIN;
                    // WEIXIN, WEIXIN_CIRCLE and QQ use the bundled logo drawable. QZONE and SINA
                    // load a banner image by URL instead.
                    UMImage weixinImage = new UMImage(this.activity, R.drawable.ic_share_logo);
                    ShareUtil.shareToWeixin(this.activity.socialService, "有聊电话", "用过的通话质量最好的免费电话软件！", "http://www.callapp.example/app/share/weixin.html", weixinImage);
                    break;
                case R.id.share_to_wxcircle_lbtn:
                    localSHARE_MEDIA = SHARE_MEDIA.WEIXIN_CIRCLE;
                    UMImage circleImage = new UMImage(this.activity, R.drawable.ic_share_logo);
                    ShareUtil.shareToWeixinCircle(this.activity.socialService, "让TA猜猜你是谁？-免费体验", "让TA猜猜你是谁？-免费体验", "http://game.callapp.example:8181/yl_game/webyl/index", circleImage);
                    break;
                case R.id.share_to_qzone_lbtn:
                    localSHARE_MEDIA = SHARE_MEDIA.QZONE;
                    UMImage qzoneImage = new UMImage(this.activity, "http://www.callapp.example/app/share/banner.png");
                    ShareUtil.shareToQzone(this.activity.socialService, "2014年度最佳应用", "用过的通话质量最好的免费电话软件！", "http://www.callapp.example/app/share/qq.html", qzoneImage);
                    break;
                case R.id.share_to_sina_lbtn:
                    localSHARE_MEDIA = SHARE_MEDIA.SINA;
                    UMImage sinaImage = new UMImage(this.activity, "http://www.callapp.example/app/share/banner.png");
                    // For SINA the download link is written into the text itself, as well as being
                    // passed as the link.
                    ShareUtil.shareToSina(this.activity.socialService, "有聊电话", "2014年度最佳应用！下载地址（http://www.callapp.example/app/share/sina.html）", "http://www.callapp.example/app/share/sina.html", sinaImage);
                    break;
                case R.id.share_to_qq_lbtn:
                    localSHARE_MEDIA = SHARE_MEDIA.QQ;
                    UMImage qqImage = new UMImage(this.activity, R.drawable.ic_share_logo);
                    ShareUtil.shareToQq(this.activity.socialService, "有聊电话", "用过的通话质量最好的免费电话软件！", "http://www.callapp.example/app/share/qq.html", qqImage);
                    break;
            }
            if (localSHARE_MEDIA == null) {
                Logger.verbose("SHARE_MEDIA is null. return.");
            } else {
                Logger.verbose(localSHARE_MEDIA.name() + "分享:");
                // Set before postShare, because ShareResultListener2 ignores any result while this
                // flag is false.
                this.activity.statsLoaded = true;
                // Every platform is posted the same way. In ShareResultListener2 only
                // WEIXIN_CIRCLE, QZONE and SINA results can go on to a reward; WEIXIN and QQ
                // results end there.
                this.activity.socialService.postShare(this.activity, localSHARE_MEDIA, new ShareResultListener2(this));
            }
        } catch (Exception localException) {
            Logger.error("分享APP异常:");
            Logger.error(localException.getMessage(), localException);
        }
    }
}
