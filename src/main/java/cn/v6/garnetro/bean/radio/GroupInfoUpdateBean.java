/*
 * Describes one edit to a group. act names the property that changes, using one of the ACT_
 * constants. getKey and getValue turn it into a key-value pair, reading only the field that
 * matches act.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class GroupInfoUpdateBean implements Serializable {
    public static final String ACT_NAME = "name";
    public static final String ACT_NOTICE = "notice";
    public static final String ACT_LABELID = "labelId";
    public static final String ACT_PRIV = "priv";
    public static final String ACT_SHARECAR = "shareCar";

    public String gid;           //群ID
    public String act;           //要修改的信息: name-群名；notice-公告；labelId-群标签;priv-公开属性；shareCar-车队共享
    public String name;
    public String notice;
    public String labelId;
    public String groupAvatar;
    public String priv = "1";
    public String shareCar ="1";

    private GroupLabelBean.Label label;//群标签封装类

    public String getKey() {
        return act;
    }

    public String getValue() {
        String value = "";
        // act must be set before this call, because a switch on a null String throws
        // NullPointerException. An act outside the constants returns the empty string.
        switch (act) {
            case ACT_NAME:
                value = name;
                break;
            case ACT_NOTICE:
                value = notice;
                break;
            case ACT_LABELID:
                // For labelId the value comes from label, not from the labelId field, and a null
                // label yields the empty string.
                value = label != null ? label.getId() : "";
                break;
            case ACT_PRIV:
                value = priv;
                break;
            case ACT_SHARECAR:
                value = shareCar;
                break;
        }
        return value;
    }

    public GroupLabelBean.Label getLabel() {
        return label;
    }

    public void setLabel(GroupLabelBean.Label label) {
        this.label = label;
    }

}
