/*
 * Pairs a FloatInfoBean with a BottomInfoBean, mapped from JSON keys by Gson annotations.
 */
package cn.v6.garnetro.bean;

import com.google.gson.annotations.SerializedName;

public class HallFloatInfoBean {

    /**
     * Gson reads the JSON key float into this field. The annotation is needed because float is a
     * reserved Java word and cannot name a field.
     */
    @SerializedName("float")
    private FloatInfoBean floatBean;
    @SerializedName("bottom")
    private BottomInfoBean bottomBean;

    public FloatInfoBean getFloatBean() {
        return floatBean;
    }

    public void setFloatBean(FloatInfoBean floatBean) {
        this.floatBean = floatBean;
    }

    public BottomInfoBean getBottomBean() {
        return bottomBean;
    }

    public void setBottomBean(BottomInfoBean bottomBean) {
        this.bottomBean = bottomBean;
    }
}
