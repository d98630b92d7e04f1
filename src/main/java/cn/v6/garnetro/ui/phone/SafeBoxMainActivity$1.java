package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.event.SafeBoxOperationEvent;

class SafeBoxMainActivity$1 implements EventObserver {

    final SafeBoxMainActivity activity;

    SafeBoxMainActivity$1(SafeBoxMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Events of other types are ignored. An empty coin or rid value leaves its view unchanged, so
     * a partial event updates only one line.
     */
    @Override
    public void onEventChange(Object subject, String tag) {
        if (subject instanceof SafeBoxOperationEvent) {
            SafeBoxOperationEvent event = (SafeBoxOperationEvent) subject;
            String coin6Num = event.getSafeBoxCoin6Num();
            String ridNum = event.getSafeBoxRidNum();
            if (!TextUtils.isEmpty(coin6Num)) {
                activity.setBalance(coin6Num);
            }
            if (!TextUtils.isEmpty(ridNum)) {
                activity.setSavedRidNum(ridNum);
            }
        }
    }
}
