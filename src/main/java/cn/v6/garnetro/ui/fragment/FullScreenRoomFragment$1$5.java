/*
 * UI-thread task that captures the SofaBean given to onSofaUpdated. It forwards the bean to the
 * fragment's receiveSofaUpdated when RxSchedulersUtil runs it on the UI thread.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.SofaBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class FullScreenRoomFragment$1$5 implements RxSchedulersUtil.UITask<SofaBean> {
    final SofaBean sofaBean;
    final FullScreenRoomFragment$1 callback;

    FullScreenRoomFragment$1$5(FullScreenRoomFragment$1 callback, SofaBean sofaBean) {
        this.callback = callback;
        this.sofaBean = sofaBean;
    }

    @Override
    public void doOnUIThread() {
        this.callback.fragment.receiveSofaUpdated(this.sofaBean);
    }
}
