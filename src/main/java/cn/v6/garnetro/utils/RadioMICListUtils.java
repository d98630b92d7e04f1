/*
 * Splits a mic-list response into all, online and applying lists and finds the logged-in user's
 * own entry. It keeps the latest result in a static field so isMySelfOnline() and
 * getMIClistExtendBean() can read it later. Every write and read of that field holds the same
 * lock, because the synchronized static methods lock the class object used by the block in
 * parseMIClist.
 */
package cn.v6.garnetro.utils;

import android.text.TextUtils;

import cn.v6.garnetro.bean.MIClistExtendBean;
import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台麦上列表处理类
 **/
public class RadioMICListUtils {
    /**
     * Starts as an empty bean, so the getters return a non-null object before any parse.
     */
    private static MIClistExtendBean micListExtendBean = new  MIClistExtendBean();

    /**
     * 解析麦序列表
     */
    public static MIClistExtendBean parseMIClist(RadioMICListBean radioMICListBean){
        MIClistExtendBean mIClistExtendBean = new MIClistExtendBean();
        List<RadioMICListBean.RadioMICContentBean> allMIClist = new ArrayList<>();//所有的麦序列表
        // The compere, when it has a uid, is placed first in the all list, ahead of the content
        // entries; getContent() must not be null.
        if(null != radioMICListBean.getCompere()
                && !TextUtils.isEmpty(radioMICListBean.getCompere().getUid())) {
            allMIClist.add(radioMICListBean.getCompere());
        }
        allMIClist.addAll(radioMICListBean.getContent());
        mIClistExtendBean.setAllMIClist(allMIClist);
        List<RadioMICListBean.RadioMICContentBean> onlineMIClist = new ArrayList<>();//在线麦序
        List<RadioMICListBean.RadioMICContentBean> applyingMIClist = new ArrayList<>();//申请列表
        // 麦序flag标识：1 = 申请列表，2 = 在线列表
        if(null != radioMICListBean.getCompere()
                && !TextUtils.isEmpty(radioMICListBean.getCompere().getUid())
                && "2".equals(radioMICListBean.getCompere().getFlag())) {
            onlineMIClist.add(radioMICListBean.getCompere());
            // If both the compere and a content entry match the login uid, the later content entry
            // replaces the compere as the user's own bean.
            if(radioMICListBean.getCompere().getUid().equals(UserInfoUtils.getLoginUID())) {//是自己
                mIClistExtendBean.setMyselfMICBean(radioMICListBean.getCompere());
            }
        }
        for(RadioMICListBean.RadioMICContentBean bean : radioMICListBean.getContent()) {
            if("2".equals(bean.getFlag())) {
                onlineMIClist.add(bean);
                if(bean.getUid().equals(UserInfoUtils.getLoginUID())) {//是自己
                    mIClistExtendBean.setMyselfMICBean(bean);
                }
            }else if("1".equals(bean.getFlag())) {
                applyingMIClist.add(bean);
            }
        }
        mIClistExtendBean.setApplyingMIClist(applyingMIClist);
        mIClistExtendBean.setOnlineMIClist(onlineMIClist);
        synchronized (RadioMICListUtils.class) {
            micListExtendBean = mIClistExtendBean;
        }
        return mIClistExtendBean;
    }

    /**
     * 是否是麦上用户
     */
    public static boolean isOnline(RadioMICListBean.RadioMICContentBean radioMICContentBean) {
        // Being on the mic means having both a uid and a seat; the flag is not consulted.
        if(null == radioMICContentBean
                || TextUtils.isEmpty(radioMICContentBean.getUid())
                || TextUtils.isEmpty(radioMICContentBean.getSeat())) {
            return false;
        }
        return true;
    }

    public synchronized static MIClistExtendBean getMIClistExtendBean() {
        return micListExtendBean;
    }

    /**
     * 本人是否在线
     */
    public synchronized static boolean isMySelfOnline() {
        return isOnline(micListExtendBean.getMyselfMICBean());
    }
}
