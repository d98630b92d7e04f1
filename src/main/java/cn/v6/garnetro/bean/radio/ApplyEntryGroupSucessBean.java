/*
 * Serializable holder of a msg string and a status string, both set and read as given without
 * checks.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class ApplyEntryGroupSucessBean implements Serializable {
    private String msg;
    private String status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
