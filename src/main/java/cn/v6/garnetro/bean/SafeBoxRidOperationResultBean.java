package cn.v6.garnetro.bean;

import java.io.Serializable;

public class SafeBoxRidOperationResultBean implements Serializable {
    private String msg;
    private String gotologin;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * True when the server asks for the account to be verified again ("gotologin" is "1").
     */
    public boolean shouldVerify() {
        return "1".equals(gotologin);
    }
}
