/*
 * Holds two ranked lists of RankBean entries, each paired with a rank string: list goes with
 * my_rank, and lastWeek goes with lastMyRank. Every rank, score and flag is kept as a String, so
 * ordering or arithmetic needs parsing by the reader. Getters return the stored list references
 * themselves, so changes made through a returned list show up in this bean.
 */
package cn.v6.garnetro.bean.radio;

import cn.v6.garnetro.v6library.bean.UserLabelBean;
import java.io.Serializable;
import java.util.List;

public class MasterApprenticeRankBean implements Serializable {
    /**
     * Stays null if never set, because no empty-list default is created; check for null before
     * iterating.
     */
    private List<RankBean> list;
    /**
     * Paired with list in the same way lastMyRank is paired with lastWeek. It is held as text, so
     * "12" must go through Integer.parseInt to compare as 12, and parseInt throws
     * NumberFormatException on null or non-digit text.
     */
    private String my_rank;
    private List<RankBean> lastWeek;
    private String lastMyRank;

    public List<RankBean> getList() {
        return list;
    }

    public void setList(List<RankBean> list) {
        this.list = list;
    }

    public String getMy_rank() {
        return my_rank;
    }

    public void setMy_rank(String my_rank) {
        this.my_rank = my_rank;
    }

    public List<RankBean> getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(List<RankBean> lastWeek) {
        this.lastWeek = lastWeek;
    }

    public String getLastMyRank() {
        return lastMyRank;
    }

    public void setLastMyRank(String lastMyRank) {
        this.lastMyRank = lastMyRank;
    }

    /**
     * One entry of either ranking. All fields are independent and unchecked. Java serialization of
     * an entry succeeds only if the UserLabelBean objects in label are themselves serializable.
     */
    public static class RankBean implements Serializable {
        private String uid;
        private String alias;
        private String avatar;
        private String levelIcon;
        private String avatar_border;
        private String verify_master;
        /**
         * Kept as a String, so sorting entries by it as text puts "9" after "10" in ascending
         * order; parse it first to get numeric order.
         */
        private String integral;
        private String channel_title;
        private List<UserLabelBean> label;
        private String sex;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public String getAvatar_border() {
            return avatar_border;
        }

        public void setAvatar_border(String avatar_border) {
            this.avatar_border = avatar_border;
        }

        public String getVerify_master() {
            return verify_master;
        }

        public void setVerify_master(String verify_master) {
            this.verify_master = verify_master;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getChannel_title() {
            return channel_title;
        }

        public void setChannel_title(String channel_title) {
            this.channel_title = channel_title;
        }

        public List<UserLabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<UserLabelBean> label) {
            this.label = label;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
