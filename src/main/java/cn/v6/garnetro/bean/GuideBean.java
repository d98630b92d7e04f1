/*
 * Serializable holder for one String, new_msg_num, which stays null until set and is never parsed
 * as a number.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class GuideBean implements Serializable {

    private String new_msg_num;

    public String getNew_msg_num() {
        return new_msg_num;
    }

    public void setNew_msg_num(String new_msg_num) {
        this.new_msg_num = new_msg_num;
    }
}
