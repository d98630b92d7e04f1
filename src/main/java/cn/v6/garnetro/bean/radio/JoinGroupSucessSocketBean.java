/*
 * Carries one nested content object whose four String fields (gid, groupName, groupAvatar,
 * net_tid) are read and written through plain getters and setters, with no checks or conversion.
 * Both classes implement Serializable, so Java serialization can write the pair as long as the
 * stored values stay serializable.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class JoinGroupSucessSocketBean implements Serializable {
    /**
     * Null until setContent is called, so a call like getContent().getGid() needs a null check
     * first.
     */
    private JoinGroupSucessBean content;

    public JoinGroupSucessBean getContent() {
        return content;
    }

    public void setContent(JoinGroupSucessBean content) {
        this.content = content;
    }

    public static class JoinGroupSucessBean implements Serializable {
        private String gid;
        private String groupName;
        private String groupAvatar;
        private String net_tid;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public void setGroupAvatar(String groupAvatar) {
            this.groupAvatar = groupAvatar;
        }

        public String getNet_tid() {
            return net_tid;
        }

        public void setNet_tid(String net_tid) {
            this.net_tid = net_tid;
        }
    }
}
