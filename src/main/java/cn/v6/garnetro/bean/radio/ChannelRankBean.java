/*
 * Serializable ranking result: a list of RankBean entries plus a separate ranking string. Each
 * entry carries pic, title, isCombatTeam, alias, totalNum, crid and uid. Nothing sorts the list or
 * ties the ranking string to a position in it, so entries stay in the order they were set.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class ChannelRankBean implements Serializable {
    private List<RankBean> list;
    /**
     * Stored apart from the list, and no code here checks it against the entries.
     */
    private String ranking;

    public List<RankBean> getList() {
        return list;
    }

    public void setList(List<RankBean> list) {
        this.list = list;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public static class RankBean implements Serializable {
        private String pic;
        private String title;
        /**
         * isCombatTeam and totalNum are strings, so flag tests and numeric sorting need parsing by
         * the caller. Sorting totalNum as text puts "9" after "10".
         */
        private String isCombatTeam;
        private String alias;
        private String totalNum;
        private String crid;
        private String uid;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsCombatTeam() {
            return isCombatTeam;
        }

        public void setIsCombatTeam(String isCombatTeam) {
            this.isCombatTeam = isCombatTeam;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getCrid() {
            return crid;
        }

        public void setCrid(String crid) {
            this.crid = crid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
