/*
 * Template check callback that finishes the radio activity when the check completes; nothing
 * happens during preloading.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.utils.IntentUtils;

class RadioActivity$36 implements IntentUtils.CheckTplTypeCallBack {
    final RadioActivity activity;

    RadioActivity$36(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreloading() {
    }

    @Override
    public void executeFinish() {
        this.activity.finish();
    }
}
