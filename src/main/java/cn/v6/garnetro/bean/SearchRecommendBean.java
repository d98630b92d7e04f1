/*
 * Holds search recommendations in two shapes: as a container it carries titleList of hot entries
 * and recList of live items, and as a single entry it carries a type tag plus a hot bean or an
 * anchor bean. The two payload constructors and the hot or anchor setters keep the tag in step
 * with the payload, while the int constructor or setType makes title entries with no payload.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.LiveItemBean;

import java.util.List;

public class SearchRecommendBean {

    private List<SearchRecommendHotBean> titleList;
    private List<LiveItemBean> recList;

    /**
     * Only TYPE_HOT and TYPE_ANCHOR are set automatically; the two title tags come only from the
     * int constructor or setType.
     */
    public static final int TYPE_TITLE_TOP = 0;
    public static final int TYPE_TITLE_MIDDLE = 1;
    public static final int TYPE_HOT = 2;
    public static final int TYPE_ANCHOR = 3;


    private int mType;

    private SearchRecommendHotBean mHotBean;
    private LiveItemBean mAnchorBean;

    public SearchRecommendBean(int type) {
        this.mType = type;
    }

    public SearchRecommendBean(SearchRecommendHotBean hotBean) {
        mHotBean = hotBean;
        mType = TYPE_HOT;
    }

    public SearchRecommendBean(LiveItemBean anchorBean) {
        mAnchorBean = anchorBean;
        mType = TYPE_ANCHOR;
    }

    public List<SearchRecommendHotBean> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<SearchRecommendHotBean> titleList) {
        this.titleList = titleList;
    }

    public List<LiveItemBean> getRecList() {
        return recList;
    }

    public void setRecList(List<LiveItemBean> recList) {
        this.recList = recList;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public SearchRecommendHotBean getHotBean() {
        return mHotBean;
    }

    /**
     * Switches the tag to TYPE_HOT but keeps any earlier anchor bean, so the tag, not non-null
     * payloads, says which getter holds data.
     */
    public void setHotBean(SearchRecommendHotBean hotBean) {
        mType = TYPE_HOT;
        mHotBean = hotBean;
    }

    public LiveItemBean getAnchorBean() {
        return mAnchorBean;
    }

    public void setAnchorBean(LiveItemBean anchorBean) {
        mType = TYPE_ANCHOR;
        mAnchorBean = anchorBean;
    }

    /**
     * Hot and anchor payloads are left out of the text.
     */
    @Override
    public String toString() {
        return "SearchRecommendBean{" +
                "mType=" + mType +
                ", titleList=" + titleList +
                ", recList=" + recList +
                '}';
    }
}
