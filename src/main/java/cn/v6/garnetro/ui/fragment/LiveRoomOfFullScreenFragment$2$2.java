/*
 * Delivers a SofaBean to the fragment's receiveSofaUpdated on the UI thread. It reaches the
 * fragment through the enclosing listener held in the field named fragment.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.SofaBean;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveRoomOfFullScreenFragment$2$2 implements RxSchedulersUtil.UITask<SofaBean> {
    final LiveRoomOfFullScreenFragment$2 fragment;
    final SofaBean sofaBean;

    LiveRoomOfFullScreenFragment$2$2(LiveRoomOfFullScreenFragment$2 outer, SofaBean bean) {
        this.fragment = outer;
        this.sofaBean = bean;
    }

    @Override
    public void doOnUIThread() {
        fragment.fragment.receiveSofaUpdated(sofaBean);
    }

}
