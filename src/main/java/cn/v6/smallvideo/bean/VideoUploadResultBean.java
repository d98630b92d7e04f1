/*
 * Serializable payload of the upload response, which VideoPublishActivity receives wrapped in
 * HttpContentBean from VideoUploadService. It holds five String fields with plain accessors.
 */
package cn.v6.smallvideo.bean;

import java.io.Serializable;

public class VideoUploadResultBean implements Serializable {
    /**
     * All fields stay null until set; nothing here supplies defaults.
     */
    private String shareurl;
    private String title;
    private String content;
    private String picurl;
    private String vid;

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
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

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
