/*
 * Callback contract for a gift picker: it is notified on show with a page number and on dismiss,
 * and it is asked for the list of stock items.
 */
package cn.v6.garnetro.view.runnable;

import cn.v6.garnetro.v6library.bean.RepertoryBean;

import java.util.ArrayList;

public interface IChooseGiftsListener {

    void onShow(int pageNo);

    ArrayList<RepertoryBean> getStockList();

    void onDismiss();
}
