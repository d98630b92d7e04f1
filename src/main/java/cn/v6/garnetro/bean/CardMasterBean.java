/*
 * Holds one nested record whose outer fields point to MyBean, MasterBean, Star_discipleBean and
 * Settlein_channelBean objects, a list of HighQualityMaster entries, and a task list whose element
 * type is borrowed from ApprenticeDetailsBean. All values are set and read through plain accessors
 * with no validation or copying. Each field is null until set, and the getters return the stored
 * lists themselves. Every nested class implements Serializable so the full object tree can pass
 * through Java serialization.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Mirrors several shapes in CardApprenticeBean, but its nested classes are its own types. Objects
 * from one bean therefore cannot be placed into the other, even where the fields match.
 */
public class CardMasterBean implements Serializable {
    /**
     * The name intro_h5 differs from intro_url in CardApprenticeBean, so code reading both beans
     * needs separate getters.
     */
    private String intro_h5;
    private MyBean my;
    private MasterBean master;
    private Star_discipleBean star_disciple;
    private Settlein_channelBean settlein_channel;
    /**
     * ranking_diff is text, so numeric comparison requires parsing by the caller with a null
     * check.
     */
    private String ranking_diff;
    /**
     * Reuses the nested TasksBean type from ApprenticeDetailsBean rather than a class of its own.
     * Changing that type changes what this list holds and how it serializes.
     */
    private List<ApprenticeDetailsBean.ContentBean.TasksBean> tasks;
    private String default_pic;
    /**
     * Starts as null rather than an empty list, so iterating it without a null check throws
     * NullPointerException when setHigh_quality_master was never called.
     */
    private List<HighQualityMaster> high_quality_master;

    public String getIntro_h5() {
        return intro_h5;
    }

    public void setIntro_h5(String intro_h5) {
        this.intro_h5 = intro_h5;
    }

    public MyBean getMy() {
        return my;
    }

    public void setMy(MyBean my) {
        this.my = my;
    }

    public MasterBean getMaster() {
        return master;
    }

    public void setMaster(MasterBean master) {
        this.master = master;
    }

    public Star_discipleBean getStar_disciple() {
        return star_disciple;
    }

    public void setStar_disciple(Star_discipleBean star_disciple) {
        this.star_disciple = star_disciple;
    }

    public Settlein_channelBean getSettlein_channel() {
        return settlein_channel;
    }

    public void setSettlein_channel(Settlein_channelBean settlein_channel) {
        this.settlein_channel = settlein_channel;
    }

    public String getRanking_diff() {
        return ranking_diff;
    }

    public void setRanking_diff(String ranking_diff) {
        this.ranking_diff = ranking_diff;
    }

    public List<ApprenticeDetailsBean.ContentBean.TasksBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<ApprenticeDetailsBean.ContentBean.TasksBean> tasks) {
        this.tasks = tasks;
    }

    public String getDefault_pic() {
        return default_pic;
    }

    public void setDefault_pic(String default_pic) {
        this.default_pic = default_pic;
    }

    public List<HighQualityMaster> getHigh_quality_master() {
        return high_quality_master;
    }

    public void setHigh_quality_master(List<HighQualityMaster> high_quality_master) {
        this.high_quality_master = high_quality_master;
    }

    /**
     * Every field of an entry is a string, uid and in_channel included, so any numeric or boolean
     * reading of them is left to the caller.
     */
    public static class HighQualityMaster implements Serializable {
        private String avatar;
        private String alias;
        private String uid;
        private String in_channel;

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

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getIn_channel() {
            return in_channel;
        }

        public void setIn_channel(String in_channel) {
            this.in_channel = in_channel;
        }
    }

    /**
     * Differs from CardApprenticeBean.MyBean: it has a level field and lacks brother_num and
     * max_disciple_num.
     */
    public static class MyBean implements Serializable {
        private String avatar;
        private String avatar_border;
        private String alias;
        private String level_icon;
        private String next_progress;
        private String next_level_icon;
        /**
         * level, level_icon and level_intro are independent strings, and nothing here keeps the
         * three consistent with each other.
         */
        private String level;
        private String level_intro;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_border() {
            return avatar_border;
        }

        public void setAvatar_border(String avatar_border) {
            this.avatar_border = avatar_border;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }

        public String getNext_progress() {
            return next_progress;
        }

        public void setNext_progress(String next_progress) {
            this.next_progress = next_progress;
        }

        public String getNext_level_icon() {
            return next_level_icon;
        }

        public void setNext_level_icon(String next_level_icon) {
            this.next_level_icon = next_level_icon;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_intro() {
            return level_intro;
        }

        public void setLevel_intro(String level_intro) {
            this.level_intro = level_intro;
        }
    }

    /**
     * MasterBean carries a uid, while Star_discipleBean below holds only alias and avatar.
     */
    public static class MasterBean implements Serializable {
        private String uid;
        private String alias;
        private String avatar;
        private String avatar_border;
        private String level_icon;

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

        public String getAvatar_border() {
            return avatar_border;
        }

        public void setAvatar_border(String avatar_border) {
            this.avatar_border = avatar_border;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }
    }

    /**
     * Field for field the same as CardApprenticeBean.Star_discipleBean, yet a distinct class.
     */
    public static class Star_discipleBean implements Serializable {
        private String alias;
        private String avatar;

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
    }

    /**
     * Identical in fields to CardApprenticeBean.Settlein_channelBean but a separate type; crid and
     * brother_num are strings here too.
     */
    public static class Settlein_channelBean implements Serializable {
        private String crid;
        private String cover;
        private String title;
        private String brother_num;

        public String getCrid() {
            return crid;
        }

        public void setCrid(String crid) {
            this.crid = crid;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrother_num() {
            return brother_num;
        }

        public void setBrother_num(String brother_num) {
            this.brother_num = brother_num;
        }
    }
}
