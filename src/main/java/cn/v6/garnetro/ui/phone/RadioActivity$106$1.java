/*
 * UI-thread step for an opened gift. A non-empty message calls RadioActivity.access$16100 on the
 * activity with null, while a null or empty message does nothing.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioActivity$106$1 implements RxSchedulersUtil.UITask<Object> {
    final RadioActivity$106 owner;
    final String message;

    @Override
    public void doOnUIThread() {
        if (!TextUtils.isEmpty(this.message)) {
            RadioActivity.access$16100(this.owner.activity, null);
        }

    }

    RadioActivity$106$1(RadioActivity$106 owner, String message) {
        this.owner = owner;
        this.message = message;
    }
}
