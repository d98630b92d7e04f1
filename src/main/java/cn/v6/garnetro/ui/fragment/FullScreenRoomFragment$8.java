/*
 * When a recommended anchor is clicked, resets the room activity with that anchor's rid and uid,
 * passing null as the third argument; a null item is ignored.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.bean.RecommendAnchorUserInfo;
import cn.v6.garnetro.widgets.phone.RecommendAnchorView;

class FullScreenRoomFragment$8 implements RecommendAnchorView.OnItemClickListener {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$8(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickAnchor(RecommendAnchorUserInfo.LiveBean liveBean) {
        if (liveBean != null) {
            this.fragment.roomActivity.resetData(liveBean.getRid(), liveBean.getUid(), null);
        }
    }
}
