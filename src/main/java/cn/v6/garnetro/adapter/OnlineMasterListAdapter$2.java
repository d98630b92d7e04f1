package cn.v6.garnetro.adapter;

import android.view.View;

import cn.v6.garnetro.bean.OnlineMasterListBean;

/**
 * Avatar click. Passes the row's uid to onClickUserIcon, or does nothing when no listener is set.
 */
class OnlineMasterListAdapter$2 implements View.OnClickListener {
    final OnlineMasterListAdapter adapter;
    final OnlineMasterListBean.ListBean bean;

    OnlineMasterListAdapter$2(OnlineMasterListAdapter onlineMasterListAdapter, OnlineMasterListBean.ListBean listBean) {
        this.adapter = onlineMasterListAdapter;
        this.bean = listBean;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onClickUserIcon(this.bean.getUid());
        }
    }
}
