/*
 * Holds a string num, a raw safeList whose elements read back as Object, and allList, which has a
 * getter but no setter in this class.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class WrapUserInfo implements Serializable {
    private String num;
    private List safeList;
    /** the users in the room */
    private List<UserInfoBean> allList;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List getSafeList() {
        return safeList;
    }

    public void setSafeList(List safeList) {
        this.safeList = safeList;
    }

    public List<UserInfoBean> getAllList() {
        return allList;
    }
}
