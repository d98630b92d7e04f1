/*
 * Passes a seat view voice request, with its sequence number, to RadioActivity.access$16000 and
 * adds no checks of its own.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.widgets.radioroom.RadioSiteView;

class RadioActivity$39 implements RadioSiteView.OnVoiceRequestListener {
    final RadioActivity activity;

    RadioActivity$39(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceRequest(int sequence) {
        RadioActivity.access$16000(this.activity, sequence);
    }
}
