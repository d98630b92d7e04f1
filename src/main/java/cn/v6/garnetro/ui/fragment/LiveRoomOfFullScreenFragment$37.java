/*
 * Moves super-sofa status updates from the socket onto the UI thread and hands the bean unchanged
 * to the fragment's updateSuperSofaStatus. The bean is declared final so the queued task can still
 * use it after this method returns.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.RoomSuperSofaBean;
import cn.v6.garnetro.socket.RoomSuperSofaCallBack;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveRoomOfFullScreenFragment$37 implements RoomSuperSofaCallBack {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$37(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRoomSuperSofaStatusUpdate(final RoomSuperSofaBean superSofaBean) {
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<RoomSuperSofaBean>() {
            @Override
            public void doOnUIThread() {
                fragment.updateSuperSofaStatus(superSofaBean);
            }
        });
    }
}
