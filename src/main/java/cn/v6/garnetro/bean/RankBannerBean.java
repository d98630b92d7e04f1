/*
 * Groups two weekly entries, one for anchors and one for fans, and each entry has its own pic and
 * list strings. The outer bean only holds references to the two nested beans. Either reference may
 * be null, so callers must check it before reading pic or list.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class RankBannerBean implements Serializable {
    private AnchorListWeekBean anchorListWeek;
    private FansListWeekBean fansListWeek;

    public AnchorListWeekBean getAnchorListWeek() {
        return anchorListWeek;
    }

    public void setAnchorListWeek(AnchorListWeekBean anchorListWeek) {
        this.anchorListWeek = anchorListWeek;
    }

    public FansListWeekBean getFansListWeek() {
        return fansListWeek;
    }

    public void setFansListWeek(FansListWeekBean fansListWeek) {
        this.fansListWeek = fansListWeek;
    }

    /**
     * Has the same fields as FansListWeekBean but is a distinct type, so setAnchorListWeek accepts
     * only this one.
     */
    public static class AnchorListWeekBean implements Serializable {
        private String pic;
        private String list;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }

    /**
     * Must stay Serializable, or serializing a RankBannerBean whose fansListWeek is set throws
     * NotSerializableException.
     */
    public static class FansListWeekBean implements Serializable {
        private String pic;
        private String list;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }
}
