/*
 * Re-enables the holder's left button when the operation sent by LeftButtonClickListener reports
 * either success or failure.
 */
package cn.v6.garnetro.netease.viewholder;

import cn.v6.garnetro.presenter.OrderOperationPresenter;

class LeftButtonCallBack implements OrderOperationPresenter.CallBack {

    final LeftButtonClickListener clickListener;

    LeftButtonCallBack(LeftButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSucceed(String message) {
        clickListener.holder.leftButton.setEnabled(true);
    }

    @Override
    public void onFailed(String error) {
        clickListener.holder.leftButton.setEnabled(true);
    }
}
