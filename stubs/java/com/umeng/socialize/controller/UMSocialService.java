/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize): the share service. No platform app is
 * reached: postShare records the share (platform and the content set before it) in POSTS, calls
 * onStart, then posts onComplete to the main looper with status STATUS (200, success, unless a
 * test sets another code).
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMSocialService {

    /** One share handed to the service. */
    public static class Post {
        public final String descriptor;
        public final SHARE_MEDIA platform;
        public final String title;
        public final String content;
        public final String targetUrl;
        public final UMImage image;

        Post(String descriptor, SHARE_MEDIA platform, String title, String content, String targetUrl, UMImage image) {
            this.descriptor = descriptor;
            this.platform = platform;
            this.title = title;
            this.content = content;
            this.targetUrl = targetUrl;
            this.image = image;
        }
    }

    /** Every share posted, oldest first. */
    public static final List<Post> POSTS = Collections.synchronizedList(new ArrayList<Post>());
    /** Status the callbacks receive. */
    public static volatile int STATUS = 200;

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private String title;
    private String content;
    private String targetUrl;
    private UMImage media;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMImage media) {
        this.media = media;
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        POSTS.add(new Post(descriptor, platform, title, content, targetUrl, media));
        final int status = STATUS;
        if (listener == null) {
            return;
        }
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, status, new SocializeEntity());
            }
        });
    }
}
