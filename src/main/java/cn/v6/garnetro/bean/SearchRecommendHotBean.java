/*
 * Serializable holder of five independent strings, each read and written through plain accessors
 * with null as the default and no checks on format or content.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class SearchRecommendHotBean implements Serializable {
    private String label;
    /**
     * Kept as a raw string and never checked against known values here, so callers comparing it
     * must handle null and unexpected text.
     */
    private String type;
    private String url;
    private String rid;
    private String title;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
