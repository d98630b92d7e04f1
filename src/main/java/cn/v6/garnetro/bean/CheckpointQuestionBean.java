/*
 * Holds a subset of the CheckpointDetailBean fields: status, qid, no, total, title, cover, info
 * and options. It has plain accessors and no logic.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class CheckpointQuestionBean implements Serializable {
    private String status;
    private String qid;
    /**
     * no and total are strings, and comparing them as strings puts "10" before "9". Parse them
     * before comparing.
     */
    private String no;
    private String total;
    private String title;
    private String cover;
    /**
     * options borrows CheckpointDetailBean.OptionsBean instead of declaring its own type, so both
     * beans can share one OptionsBean instance, and any change to that type touches both.
     */
    private CheckpointDetailBean.OptionsBean options;
    private String info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public CheckpointDetailBean.OptionsBean getOptions() {
        return options;
    }

    public void setOptions(CheckpointDetailBean.OptionsBean options) {
        this.options = options;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
