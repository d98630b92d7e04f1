/*
 * Observes events and acts only on GiftBoxEvent objects; any other event class or type string is
 * ignored. Type "0" calls access$7500 with the event's user name and uid. Type "1" pauses or
 * resumes gift entries in the public chat, but only while the gift box dialog exists and is
 * showing.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.event.GiftBoxEvent;
import cn.v6.garnetro.v6library.event.EventObserver;

class LiveRoomOfFullScreenFragment$40 implements EventObserver {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$40(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void onEventChange(Object observable, String type) {
        if (observable instanceof GiftBoxEvent) {
            GiftBoxEvent event = (GiftBoxEvent) observable;
            if ("0".equals(type)) {
                LiveRoomOfFullScreenFragment.access$7500(fragment, event.getUname(), event.getUid());
            } else if ("1".equals(type) && fragment.mGiftBoxDialog != null) {
                if (fragment.mGiftBoxDialog.isShowing()) {
                    // The flag is inverted: an event with isUpdateChatList true passes false and
                    // resumes gift entries, while false passes true and pauses them.
                    fragment.mPublicChatPage.setPauseChatGift(!event.isUpdateChatList);
                }
            }
        }
    }
}
