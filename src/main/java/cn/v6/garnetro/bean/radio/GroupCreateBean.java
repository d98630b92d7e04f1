/*
 * Serializable holder of four strings (net_tid, groupAvatar, name and gid), each set and read
 * through a plain getter and setter. No checks are made, so any value may be null.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class GroupCreateBean implements Serializable {
    private String net_tid;
    private String groupAvatar;
    private String name;
    private String gid;

    public String getNet_tid() {
        return net_tid;
    }

    public void setNet_tid(String net_tid) {
        this.net_tid = net_tid;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
