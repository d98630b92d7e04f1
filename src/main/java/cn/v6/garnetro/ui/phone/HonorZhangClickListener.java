/*
 * Callback for the honor medal link in the consume update dialog: starts a RecordWebviewActivity
 * from the activity, titled 荣誉勋章, on URL_RONGYU_ZHANG, with the fixed code 311.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.ui.phone.skill.activity.RecordWebviewActivity;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.widget.ConsumeUpdateDialog;

class HonorZhangClickListener implements ConsumeUpdateDialog.ConsumCallback {
    final RadioActivity activity;

    HonorZhangClickListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickHonnerZhang() {
        RecordWebviewActivity.startWebViewActivity(activity, "荣誉勋章", UrlStrs.URL_RONGYU_ZHANG, 311);
    }
}
