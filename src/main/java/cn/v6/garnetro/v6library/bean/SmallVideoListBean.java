/*
 * Carries one page of short-video results: the video items, the banner events, a single event for
 * the first slot, and the recommendation id and page name that came with them. Every getter
 * returns the stored reference as it is, so a caller that changes a returned list also changes the
 * bean. No field is initialised, so each getter returns null until its setter runs.
 */
package cn.v6.garnetro.v6library.bean;

import java.util.List;

public class SmallVideoListBean {

    private List<SmallVideoBean> list;
    private List<VideoEventBean> bannerList;
    private VideoEventBean firstPlace;
    private String recid;
    private String pagename;

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public List<SmallVideoBean> getList() {
        return list;
    }

    public void setList(List<SmallVideoBean> list) {
        this.list = list;
    }

    public List<VideoEventBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<VideoEventBean> bannerList) {
        this.bannerList = bannerList;
    }

    public VideoEventBean getFirstPlace() {
        return firstPlace;
    }

    public void setFirstPlace(VideoEventBean firstPlace) {
        this.firstPlace = firstPlace;
    }

    /**
     * Builds its text from the lists' and items' own toString output.
     */
    @Override
    public String toString() {
        return "SmallVideoListBean{" +
                "list=" + list +
                ", bannerList=" + bannerList +
                ", firstPlace=" + firstPlace +
                ", recid='" + recid + '\'' +
                ", pagename='" + pagename + '\'' +
                '}';
    }
}
