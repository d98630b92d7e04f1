/*
 * Wraps one entry of a radio listing as a tagged union, where type selects which of radioBean,
 * banner or rankBean holds the data. Nothing checks that the field that is set matches type, so
 * readers should switch on getType and read only the matching field. Constructors can set the type
 * alone or the type together with a radio entry.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.EventBean;

import java.util.List;

/**
 * <p>Title:WrapRadioBean<／p>
 * <p>Description:电台 类型区分 <／p>
 */
public class WrapRadioBean {
    public static final int TYPE_RADIO = 0;//电台
    public static final int TYPE_BANNER = 1;//轮播图
    public static final int TYPE_RANK = 2;//排行榜
    /**
     * Codes 4 and 5 have no dedicated payload field here, and no constant uses 3.
     */
    public static final int TYPE_RECOMMEND_ROOM = 4;// 推荐主播
    public static final int TYPE_HOT_PARTY = 5;// 最热约星 最热唱见

    private int type;// 0为电台 1轮播图 2榜单排名
    private RankBannerBean rankBean;//type=2
    private RadioBean radioBean;// type = 0
    private List<EventBean> banner;//type = 1
    /**
     * Leaves type at 0, which equals TYPE_RADIO, while radioBean stays null.
     */
    public WrapRadioBean(){}
    public WrapRadioBean(int type) {
        super();
        this.type = type;
    }

    public WrapRadioBean(int type, RadioBean radioBean) {
        super();
        this.type = type;
        this.radioBean = radioBean;
    }
    public RankBannerBean getRankBean() {
        return rankBean;
    }

    public void setRankBean(RankBannerBean rankBean) {
        this.rankBean = rankBean;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public RadioBean getRadioBean() {
        return radioBean;
    }
    public void setRadioBean(RadioBean radioBean) {
        this.radioBean = radioBean;
    }
    public List<EventBean> getBanner() {
        return banner;
    }
    public void setBanner(List<EventBean> banner) {
        this.banner = banner;
    }

}
