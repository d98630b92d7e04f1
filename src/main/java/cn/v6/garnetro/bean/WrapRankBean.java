/*
 * Wraps ranking rows for display as either a group of top entries or one remaining entry, with
 * mType recording which: addTop3List sets TYPE_TOP3, setOriginBean sets TYPE_THE_REST, and
 * whichever runs last decides the type, while the list starts empty in both constructors.
 */
package cn.v6.garnetro.bean;

import java.util.ArrayList;
import java.util.List;

public class WrapRankBean {
    // 前三
    public static final String TYPE_TOP3 = "top3";
    // 除开前3
    public static final String TYPE_THE_REST = "the_rest";
    public static final String TYPE_EMPTY = "empty";
    private String mType;// 正常 ， 前三
    private RankingBean mOriginBean;
    private List<RankingBean> mTop3List;
    /**
     * The no-arg form leaves mType null until one of the two mutators runs.
     */
    public WrapRankBean(){
        mTop3List = new ArrayList<>();
    }
    public WrapRankBean(String type) {
        mType = type;
        mTop3List = new ArrayList<>();
    }

    public void addTop3List(RankingBean rankingBean) {
        mTop3List.add(rankingBean);
        mType = TYPE_TOP3;
    }

    public List<RankingBean> getTop3List() {
        return mTop3List;
    }

    public void setOriginBean(RankingBean originBean) {
        mOriginBean = originBean;
        mType = TYPE_THE_REST;
    }

    public RankingBean getOriginBean() {
        return mOriginBean;
    }

    public String getType() {
        return mType;
    }
}
