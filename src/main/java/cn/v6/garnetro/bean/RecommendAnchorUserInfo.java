/*
 * Holds two independent lists of recommendation items, one of mini video entries and one of live
 * entries. The outer bean adds no logic. Each list is returned by reference and may be null until
 * set, and nothing keeps the two lists in step or matches them by index.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendAnchorUserInfo implements Serializable {
    private List<MinivideoBean> minivideo;
    private List<LiveBean> live;

    public List<MinivideoBean> getMinivideo() {
        return minivideo;
    }

    public void setMinivideo(List<MinivideoBean> minivideo) {
        this.minivideo = minivideo;
    }

    public List<LiveBean> getLive() {
        return live;
    }

    public void setLive(List<LiveBean> live) {
        this.live = live;
    }

    /**
     * In a live entry, count is a string, so it must be parsed before any numeric use.
     */
    public static class LiveBean implements Serializable {
        private String count;
        private String pospic;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPospic() {
            return pospic;
        }

        public void setPospic(String pospic) {
            this.pospic = pospic;
        }
    }

    /**
     * A mini video entry with a vid and two picture URLs, picurl and bigpicurl, which are stored
     * independently of each other.
     */
    public static class MinivideoBean implements Serializable {
        private String picurl;
        private String vid;
        private String bigpicurl;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getBigpicurl() {
            return bigpicurl;
        }

        public void setBigpicurl(String bigpicurl) {
            this.bigpicurl = bigpicurl;
        }
    }
}
