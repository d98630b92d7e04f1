/*
 * Receives room changes from the slide presenter. For each new room it sets the global
 * IS_ROOM_SLIDE flag, then resets the activity using the bean's rid and uid. The presenter can
 * also switch upward sliding on or off through the slide layout.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.presenter.RoomSlidePresenter;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatisticValue;

class RoomActivity$9 implements RoomSlidePresenter.RoomSliderable {

    final RoomActivity activity;

    RoomActivity$9(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateRoomData(SimpleRoomBean bean) {


        StatisticValue.IS_ROOM_SLIDE = true;

        activity.resetData(bean.getRid() , bean.getUid(), bean);


    }

    @Override
    public void setEnableSlideTop(boolean state) {
        activity.slideLayout.setEnableSlideTop(state);
    }
}
