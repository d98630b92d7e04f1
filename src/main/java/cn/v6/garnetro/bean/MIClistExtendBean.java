/*
 * Groups RadioMICListBean.RadioMICContentBean entries into three lists plus one single entry, each
 * named by the existing field comments. Every field starts non-null: the lists start empty and the
 * single entry starts as a fresh default object. A new instance can therefore be read without null
 * checks.
 */
package cn.v6.garnetro.bean;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MIClistExtendBean {
    /**
     * These initial values hold only until a setter runs, because each setter stores the given
     * reference as is, including null.
     */
    private List<RadioMICListBean.RadioMICContentBean> onlineMIClist = new ArrayList<>();            // 在线MIC麦位列表
    private List<RadioMICListBean.RadioMICContentBean> applyingMIClist = new ArrayList<>();          // 请求上麦MIC麦位信息列表
    private RadioMICListBean.RadioMICContentBean myselfMICBean = new RadioMICListBean.RadioMICContentBean(); // 自己麦位信息
    private List<RadioMICListBean.RadioMICContentBean> allMIClist = new ArrayList<>();                // 所有麦位信息列表

    public List<RadioMICListBean.RadioMICContentBean> getOnlineMIClist() {
        return onlineMIClist;
    }

    public void setOnlineMIClist(List<RadioMICListBean.RadioMICContentBean> onlineMIClist) {
        this.onlineMIClist = onlineMIClist;
    }

    public List<RadioMICListBean.RadioMICContentBean> getApplyingMIClist() {
        return applyingMIClist;
    }

    public void setApplyingMIClist(List<RadioMICListBean.RadioMICContentBean> applyingMIClist) {
        this.applyingMIClist = applyingMIClist;
    }

    @NonNull
    public RadioMICListBean.RadioMICContentBean getMyselfMICBean() {
        return myselfMICBean;
    }

    public void setMyselfMICBean(@NonNull RadioMICListBean.RadioMICContentBean myselfMICBean) {
        this.myselfMICBean = myselfMICBean;
    }

    public List<RadioMICListBean.RadioMICContentBean> getAllMIClist() {
        return allMIClist;
    }

    public void setAllMIClist(List<RadioMICListBean.RadioMICContentBean> allMIClist) {
        this.allMIClist = allMIClist;
    }
}
