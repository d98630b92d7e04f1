/*
 * Wraps one fans row whose kind lives in type. addTop3List collects FansBean entries and sets type
 * to "top3", while setOriginFansBean stores a single entry and sets type to "the_rest". Whichever
 * of the two was called last decides type, and the other data stays in place.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the fans rank list: the top three together, one of the rest, or the empty filler.
 */
public class WrapFansBean implements Serializable {
    private static final String TYPE_TOP3 = "top3";
    private static final String TYPE_THE_REST = "the_rest";

    private String type;
    private FansBean originFansBean;
    /**
     * Created empty so addTop3List can add at once; getTop3FansList hands out this same list.
     */
    private List<FansBean> top3FansList = new ArrayList<>();

    public WrapFansBean() {
    }

    /**
     * Lets the caller set any type directly; the list stays empty and originFansBean null.
     */
    public WrapFansBean(String type) {
        this.type = type;
    }

    public void addTop3List(FansBean fansBean) {
        top3FansList.add(fansBean);
        type = TYPE_TOP3;
    }

    public List<FansBean> getTop3FansList() {
        return top3FansList;
    }

    public void setOriginFansBean(FansBean originFansBean) {
        this.originFansBean = originFansBean;
        type = TYPE_THE_REST;
    }

    public FansBean getOriginFansBean() {
        return originFansBean;
    }

    public String getType() {
        return type;
    }
}
