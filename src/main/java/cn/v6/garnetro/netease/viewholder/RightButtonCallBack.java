/*
 * Re-enables the holder's right button when the operation sent by RightButtonClickListener reports
 * either success or failure.
 */
package cn.v6.garnetro.netease.viewholder;

import cn.v6.garnetro.presenter.OrderOperationPresenter;

class RightButtonCallBack implements OrderOperationPresenter.CallBack {

    final RightButtonClickListener clickListener;

    RightButtonCallBack(RightButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSucceed(String message) {
        clickListener.holder.rightButton.setEnabled(true);
    }

    @Override
    public void onFailed(String error) {
        clickListener.holder.rightButton.setEnabled(true);
    }
}
