/*
 * Shows the welcome carried in an EnterEvent's welcome field through the activity's welcome
 * display. Every other event type is ignored.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.event.EnterEvent;
import cn.v6.garnetro.v6library.event.EventObserver;

class RadioActivity$62 implements EventObserver {
    final RadioActivity this$0;

    RadioActivity$62(RadioActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onEventChange(Object object, String tag) {
        if (object instanceof EnterEvent) {
            this.this$0.showWelcome(((EnterEvent) object).welcome);
        }
    }
}
