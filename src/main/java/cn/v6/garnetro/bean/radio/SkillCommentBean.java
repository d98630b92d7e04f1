/*
 * Holds one page of comments without an outer wrapper. pageTotal, page and commentTotal sit beside
 * the list of ListBean entries, each carrying avatar, alias, comment, tm, score, skill_name and
 * uid as strings. The accessors neither parse nor check, so all counts and scores arrive as text.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class SkillCommentBean implements Serializable {
    /**
     * Parse with Integer.parseInt only after a null check, because parseInt throws
     * NumberFormatException on null or non-digit text.
     */
    private String pageTotal;
    private String page;
    private String commentTotal;
    private List<ListBean> list;

    public String getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(String pageTotal) {
        this.pageTotal = pageTotal;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable so the page can be serialized with all its entries.
     */
    public static class ListBean implements Serializable {
        private String avatar;
        private String alias;
        private String comment;
        private String tm;
        /**
         * score is text. A caller turning it into a number must parse it and decide what a null or
         * empty score means.
         */
        private String score;
        private String skill_name;
        private String uid;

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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getTm() {
            return tm;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
