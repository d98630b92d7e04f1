package cn.v6.garnetro.adapter;

import android.view.View;

import cn.v6.garnetro.bean.OnlineMasterListBean;

/**
 * Action-button click for one row. Status "0" calls requestMaster with the uid. Any other status
 * calls goToIm with the uid and alias. Nothing happens without a listener.
 */
class OnlineMasterListAdapter$1 implements View.OnClickListener {
    final OnlineMasterListAdapter adapter;
    final OnlineMasterListBean.ListBean bean;

    OnlineMasterListAdapter$1(OnlineMasterListAdapter onlineMasterListAdapter, OnlineMasterListBean.ListBean listBean) {
        this.adapter = onlineMasterListAdapter;
        this.bean = listBean;
    }

    @Override
    public void onClick(View v) {
        if ("0".equals(this.bean.getStatus())) {
            //申请拜师
            if (this.adapter.clickListener != null) {
                this.adapter.clickListener.requestMaster(this.bean.getUid());
            }
        } else if (this.adapter.clickListener != null) {
            //聊天
            this.adapter.clickListener.goToIm(this.bean.getUid(), this.bean.getAlias());
        }
    }
}
