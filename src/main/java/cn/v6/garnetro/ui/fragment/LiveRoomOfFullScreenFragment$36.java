/*
 * Applies a flower-sea level from the socket. The level and type are stored on the fragment at
 * once, on the calling thread. The UI task then reads them back from the fragment rather than from
 * the bean, so if a later event overwrites them before the task runs, the later values are what
 * get shown.
 */
package cn.v6.garnetro.ui.fragment;

import android.view.View;

import cn.v6.garnetro.bean.FlowerSeaBean;
import cn.v6.garnetro.socket.chat.FlowerSeaListener;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class LiveRoomOfFullScreenFragment$36 implements FlowerSeaListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$36(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showFlowerSeaLevel(FlowerSeaBean bean) {
        // A null bean returns before anything is stored, leaving themeCode and themeType
        // unchanged.
        if (bean == null) {
            return;
        }
        fragment.themeCode = bean.getLevel();
        fragment.themeType = bean.getType();
        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
            @Override
            public void doOnUIThread() {
                // Only portrait person rooms with a level above zero change anything. themeCode
                // must parse as an integer: "3" passes, while "0" does nothing.
                if (RoomTypeUitl.isPortraitAndPerson(fragment.mRoomType) && Integer.parseInt(fragment.themeCode) > 0) {
                    fragment.flowerSeaIcon.setImageResource(fragment.getLiveStateImageResId());
                    // When not living, only the icon changes; the layout and its background stay
                    // as they were.
                    if (fragment.isLiving) {
                        fragment.flowerSeaLayout.setVisibility(View.VISIBLE);
                        fragment.lottieHelp.showBackground(fragment.themeType, Integer.parseInt(fragment.themeCode));
                    }
                    // Set whenever the room and level check passes, whether or not the fragment is
                    // living.
                    fragment.isPortraitPerson = true;

                }
            }
        });


    }
}
