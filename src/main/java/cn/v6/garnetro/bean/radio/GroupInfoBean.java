/*
 * Serializable record of one group: an owner and a list of members, both of the nested
 * GroupMembersBean type, a list of LabelBean tags, and string values such as name, gid, notice and
 * a member count. Every method is a plain getter or setter, so nothing here computes, validates or
 * cross-checks values, and every field may be null until set.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class GroupInfoBean implements Serializable {
    /**
     * The owner uses the same class as the list members, but nothing here says whether the owner
     * also appears in groupMembers, so callers merging the two must handle a possible duplicate
     * uid.
     */
    private GroupMembersBean groupOwnerInfo;
    /**
     * Stored and returned by reference. Nothing keeps its size equal to groupMembersNum, so a
     * short member list and a larger count can coexist.
     */
    private List<GroupMembersBean> groupMembers;
    /**
     * priv, isShareCar, is_mute and isInGroup are strings, not booleans. Callers must compare
     * their text, and null is not mapped to any default.
     */
    private String priv;
    private String isShareCar;
    private String is_mute;
    private String groupMembersNum;
    private String name;
    private String gid;
    private String notice;
    /**
     * Label list held by reference; it may be null or empty, and label ids arrive as strings.
     */
    private List<LabelBean> label;
    private String isInGroup;
    private String net_tid;
    private String groupAvatar;

    public GroupMembersBean getGroupOwnerInfo() {
        return groupOwnerInfo;
    }

    public void setGroupOwnerInfo(GroupMembersBean groupOwnerInfo) {
        this.groupOwnerInfo = groupOwnerInfo;
    }

    public List<GroupMembersBean> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(List<GroupMembersBean> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public String getPriv() {
        return priv;
    }

    public void setPriv(String priv) {
        this.priv = priv;
    }

    public String getIsShareCar() {
        return isShareCar;
    }

    public void setIsShareCar(String isShareCar) {
        this.isShareCar = isShareCar;
    }

    public String getIs_mute() {
        return is_mute;
    }

    public void setIs_mute(String is_mute) {
        this.is_mute = is_mute;
    }

    public String getGroupMembersNum() {
        return groupMembersNum;
    }

    public void setGroupMembersNum(String groupMembersNum) {
        this.groupMembersNum = groupMembersNum;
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

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<LabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<LabelBean> label) {
        this.label = label;
    }

    public String getIsInGroup() {
        return isInGroup;
    }

    public void setIsInGroup(String isInGroup) {
        this.isInGroup = isInGroup;
    }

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

    /**
     * Holds only uid, avatar and alias and defines no equals or hashCode, so two instances with
     * the same uid are still different keys in sets and maps.
     */
    public static class GroupMembersBean implements Serializable {
        private String uid;
        private String avatar;
        private String alias;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    /**
     * A distinct type from GroupLabelBean.Label, and no conversion between the two exists here.
     */
    public static class LabelBean implements Serializable {
        private String labelName;
        private String labelId;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }
    }
}
