/*
 * Holds the parts of one share action: an enabled flag, an event, a title, description text, a
 * link and a UMImage. Getters and setters pass values through unchanged.
 */
package com.selteza.app.data;

import com.umeng.socialize.media.UMImage;

public class ShareContent {
    private boolean enabled;
    /**
     * 分享的event
     */
    private String event;
    /**
     * 分享时的标题
     */
    private String title;
    /**
     * 分享时的描述
     */
    private String content;
    /**
     * 分享的链接
     */
    private String url;
    /**
     * May be null; toString then prints an empty string in its place.
     */
    private UMImage image;
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UMImage getImage() {
        return image;
    }

    public void setImage(UMImage image) {
        this.image = image;
    }

    /**
     * Builds a one-line summary. enabled is left out, null text fields print as "null", and the
     * image uses its own toString. Example: event "x" with nothing else set gives
     * evt:x,tit=null,cnt=null,url=null,img=.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("evt:").append(this.event);
        builder.append(",tit=").append(this.title);
        builder.append(",cnt=").append(this.content);
        builder.append(",url=").append(this.url);
        builder.append(",img=").append(this.image != null ? this.image : "");
        return builder.toString();
    }
}
