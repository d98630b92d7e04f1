/*
 * Serializable holder of four strings and one nested ResultBean that carries its own title and
 * content. Every value is read and written through plain accessors, and each starts out null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ShareLoveTestBean implements Serializable {
    private String avatar;
    private String alias;
    private String subTitle;
    /**
     * Stays null until setResult is called, so a caller reading getResult().getTitle() must check
     * for null first.
     */
    private ResultBean result;
    private String url;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance; it must stay
     * Serializable for the outer bean to serialize.
     */
    public static class ResultBean implements Serializable {
        private String title;
        private String content;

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
    }
}
