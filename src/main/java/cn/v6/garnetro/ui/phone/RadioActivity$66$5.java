/*
 * Refreshes the input dialog's speak state on the UI thread after a chat permission change.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.network.RxSchedulersUtil;

class RadioActivity$66$5 implements RxSchedulersUtil.UITask<Object> {
    final RadioActivity$66 this$1;

    RadioActivity$66$5(RadioActivity$66 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void doOnUIThread() {
        this.this$1.this$0.updateInputDialogSpeakState();
    }
}
