/*
 * Pairs a list of InteractiveMessageBean with two string fields, p and pageCount; nothing is
 * parsed or defaulted, so content stays null until setContent is called.
 */
package cn.v6.garnetro.bean;

import java.util.List;

public class WrapInteractiveMessageBean {
    private String p;
    private String pageCount;
    private List<InteractiveMessageBean> content;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public List<InteractiveMessageBean> getContent() {
        return content;
    }

    public void setContent(List<InteractiveMessageBean> content) {
        this.content = content;
    }
}
