/*
 * Holds msg, dust and diamond as strings with plain accessors. dust and diamond are not parsed
 * here, so any arithmetic on them needs the caller to convert them first.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ConversionBean implements Serializable {
    private String msg;
    private String dust;
    private String diamond;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDust() {
        return dust;
    }

    public void setDust(String dust) {
        this.dust = dust;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }
}
