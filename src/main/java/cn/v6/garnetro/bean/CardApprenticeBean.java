/*
 * Holds one nested record of strings and sub-objects, filled by plain setters and read back by
 * getters with no checks, copying or defaults, so every field stays null until it is set. The
 * outer object points to four nested types: MyBean, Star_discipleBean, Settlein_channelBean and
 * Team_rankingBean. Team_rankingBean's list items are RecommendInfo.ListBean objects. Every class
 * implements Serializable so the whole tree, nested objects included, can be written by Java
 * serialization. If any nested type lacked that interface, serializing the outer object would fail
 * with NotSerializableException.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field therefore makes instances serialized before the change fail to read back.
 */
public class CardApprenticeBean implements Serializable {
    private String intro_url;
    private MyBean my;
    /**
     * Counts such as disciple_num and ranking_diff are kept as strings, so callers must parse them
     * and handle null or non-numeric text themselves.
     */
    private String disciple_num;
    /**
     * Typed with this class's own Star_discipleBean. It is a distinct class from the same-named
     * nested class in CardMasterBean, even though both hold alias and avatar, so an object of one
     * cannot be assigned to a field of the other.
     */
    private Star_discipleBean star_disciple;
    private Settlein_channelBean settlein_channel;
    private Team_rankingBean team_ranking;
    private String ranking_diff;
    private String default_pic;

    public String getIntro_url() {
        return intro_url;
    }

    public void setIntro_url(String intro_url) {
        this.intro_url = intro_url;
    }

    public MyBean getMy() {
        return my;
    }

    public void setMy(MyBean my) {
        this.my = my;
    }

    public String getDisciple_num() {
        return disciple_num;
    }

    public void setDisciple_num(String disciple_num) {
        this.disciple_num = disciple_num;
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

    public Team_rankingBean getTeam_ranking() {
        return team_ranking;
    }

    public void setTeam_ranking(Team_rankingBean team_ranking) {
        this.team_ranking = team_ranking;
    }

    public String getRanking_diff() {
        return ranking_diff;
    }

    public void setRanking_diff(String ranking_diff) {
        this.ranking_diff = ranking_diff;
    }

    public String getDefault_pic() {
        return default_pic;
    }

    public void setDefault_pic(String default_pic) {
        this.default_pic = default_pic;
    }

    /**
     * RecommendInfo declares no fields of its own and serves only as the enclosing name of
     * ListBean, which Team_rankingBean uses for its list items. An instance of RecommendInfo
     * carries no data.
     */
    public static class RecommendInfo implements Serializable {

        /**
         * Static nested, so it can be created without a RecommendInfo instance and holds no
         * reference to one.
         */
        public static class ListBean implements Serializable {
            private String cover;
            private String title;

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
        }
    }

    /**
     * Same-named as CardMasterBean.MyBean but a separate type: this one adds brother_num and
     * max_disciple_num and has no level field, so code handling both beans cannot share one
     * MyBean.
     */
    public static class MyBean implements Serializable {
        private String avatar;
        private String avatar_border;
        private String alias;
        private String level_icon;
        /**
         * next_progress, like the count fields below it, is text, so any numeric use needs parsing
         * and a null check by the caller.
         */
        private String next_progress;
        private String next_level_icon;
        private String brother_num;
        private String max_disciple_num;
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

        public String getBrother_num() {
            return brother_num;
        }

        public void setBrother_num(String brother_num) {
            this.brother_num = brother_num;
        }

        public String getMax_disciple_num() {
            return max_disciple_num;
        }

        public void setMax_disciple_num(String max_disciple_num) {
            this.max_disciple_num = max_disciple_num;
        }

        public String getLevel_intro() {
            return level_intro;
        }

        public void setLevel_intro(String level_intro) {
            this.level_intro = level_intro;
        }
    }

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

    public static class Team_rankingBean implements Serializable {
        /**
         * The list is stored and returned by reference, so a caller that adds or removes items
         * through getList changes this bean. It is null, not empty, until setList is called.
         */
        private List<RecommendInfo.ListBean> list;
        private String intro;

        public List<RecommendInfo.ListBean> getList() {
            return list;
        }

        public void setList(List<RecommendInfo.ListBean> list) {
            this.list = list;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
