/*
 * Receives consortia data. The guild count text shows the total, or "0" when the total is null or
 * empty. A null bean changes nothing.
 */
package cn.v6.garnetro.ui.phone;

import android.text.TextUtils;

import cn.v6.garnetro.bean.ConsortiaBean;
import cn.v6.garnetro.presenter.radio.ConsortiaPresenter;
import cn.v6.garnetro.widgets.RoomConsortisDialog;

class RadioActivity$2 implements ConsortiaPresenter.ConsortiaInterface {
    final RadioActivity activity;
    final boolean showDialog;

    RadioActivity$2(RadioActivity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onGetConsortiaBean(ConsortiaBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getTotalNum())) {
                this.activity.guildReduText.setText(bean.getTotalNum());
            } else {
                this.activity.guildReduText.setText("0");
            }

            // Only listeners built with showDialog set open a RoomConsortisDialog with the entry
            // list, so the same callback can update just the count; picks in the dialog go through
            // RadioActivity$2$1.
            if (this.showDialog) {
                RoomConsortisDialog consortisDialog = new RoomConsortisDialog(this.activity);
                consortisDialog.setData(bean.getList());
                consortisDialog.setClickListener(new RadioActivity$2$1(this));
                consortisDialog.show();
            }
        }

    }
}
