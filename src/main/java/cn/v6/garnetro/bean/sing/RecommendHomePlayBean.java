/*
 * Holds one page of a mixed feed with no outer wrapper: starlist of MainStarListBean, data of
 * RecommendPlayBean, reclist of HomeRecommendRoomBean, plus page and page_total strings. Each
 * RecommendPlayBean pairs a data_type string with two payload references, one of type
 * RecommendPlayVoiceBean and one of type RecommendCardVoiceBean. The accessors only store and
 * return, so which payload is filled is left to whoever sets it.
 */
package cn.v6.garnetro.bean.sing;

import cn.v6.garnetro.bean.HomeRecommendRoomBean;
import java.io.Serializable;
import java.util.List;

public class RecommendHomePlayBean implements Serializable {
    private List<MainStarListBean> starlist;
    private String page_total;
    private List<RecommendPlayBean> data;
    private String page;
    /**
     * Serializing this bean writes the list's elements. It succeeds only if the
     * HomeRecommendRoomBean instances are serializable at runtime; otherwise
     * NotSerializableException is thrown.
     */
    private List<HomeRecommendRoomBean> reclist;

    public List<MainStarListBean> getStarlist() {
        return starlist;
    }

    public void setStarlist(List<MainStarListBean> starlist) {
        this.starlist = starlist;
    }

    public String getPage_total() {
        return page_total;
    }

    public void setPage_total(String page_total) {
        this.page_total = page_total;
    }

    public List<RecommendPlayBean> getData() {
        return data;
    }

    public void setData(List<RecommendPlayBean> data) {
        this.data = data;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<HomeRecommendRoomBean> getReclist() {
        return reclist;
    }

    public void setReclist(List<HomeRecommendRoomBean> reclist) {
        this.reclist = reclist;
    }

    public static class RecommendPlayBean implements Serializable {
        /**
         * Stored beside the two payload fields. No code here links its value to which payload is
         * non-null, so a reader should null-check the payload it picks.
         */
        private String data_type;
        private RecommendPlayVoiceBean recommendPlayVoiceBean;
        private RecommendCardVoiceBean recommendCardVoiceBean;

        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public RecommendPlayVoiceBean getRecommendPlayVoiceBean() {
            return recommendPlayVoiceBean;
        }

        public void setRecommendPlayVoiceBean(RecommendPlayVoiceBean recommendPlayVoiceBean) {
            this.recommendPlayVoiceBean = recommendPlayVoiceBean;
        }

        public RecommendCardVoiceBean getRecommendCardVoiceBean() {
            return recommendCardVoiceBean;
        }

        public void setRecommendCardVoiceBean(RecommendCardVoiceBean recommendCardVoiceBean) {
            this.recommendCardVoiceBean = recommendCardVoiceBean;
        }
    }

    /**
     * Static nested and Serializable. Carries picuser, alias and uid strings for each starlist
     * entry.
     */
    public static class MainStarListBean implements Serializable {
        private String picuser;
        private String alias;
        private String uid;

        public String getPicuser() {
            return picuser;
        }

        public void setPicuser(String picuser) {
            this.picuser = picuser;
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
    }
}
