package cn.v6.garnetro.adapter;

import android.view.View;

import cn.v6.garnetro.bean.OnlineMasterListBean;

class OnlineMasterListAdapter$3 implements View.OnLongClickListener {
    final OnlineMasterListAdapter adapter;
    final OnlineMasterListBean.ListBean bean;

    OnlineMasterListAdapter$3(OnlineMasterListAdapter onlineMasterListAdapter, OnlineMasterListBean.ListBean listBean) {
        this.adapter = onlineMasterListAdapter;
        this.bean = listBean;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onLongClickItem(this.bean.getUid());
        }
        // Returns true even without a listener. The long press is always consumed, so no ordinary
        // click follows it.
        return true;
    }
}
