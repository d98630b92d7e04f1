/*
 * Serializable holder of share data: a share URL, title, content, dialog title and share image
 * URL, all strings.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RShareBnnnerBean implements Serializable {
    private String mShareUrl;
    private String title;
    /**
     * content is a plain String here, not a nested bean as in several other beans in this package.
     */
    private String content;
    private String dialogTitle;
    private String shareImageurl;

    /**
     * The accessors keep the field's m prefix as is, so the value is read with getmShareUrl and
     * written with setmShareUrl.
     */
    public String getmShareUrl() {
        return mShareUrl;
    }

    public void setmShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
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

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getShareImageurl() {
        return shareImageurl;
    }

    public void setShareImageurl(String shareImageurl) {
        this.shareImageurl = shareImageurl;
    }
}
