/*
 * Opens the gift box for the user carried by a GiftBoxEvent, but only when the event was posted
 * with tag "0". Other event types and tags are ignored.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.event.GiftBoxEvent;
import cn.v6.garnetro.v6library.event.EventObserver;

class RadioActivity$61 implements EventObserver {
    final RadioActivity this$0;

    RadioActivity$61(RadioActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onEventChange(Object object, String tag) {
        if (object instanceof GiftBoxEvent) {
            GiftBoxEvent giftBoxEvent = (GiftBoxEvent) object;
            if ("0".equals(tag)) {
                this.this$0.showGiftBox(giftBoxEvent.getUserInfoBean());
            }
        }
    }
}
