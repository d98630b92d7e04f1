package cn.v6.garnetro.widgets.radioroom;

import android.view.View;

class RoomBusView$1 implements View.OnClickListener {
    final RoomBusView owner;

    RoomBusView$1(RoomBusView roombusview) {
        owner = roombusview;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set.
        if (owner.clickListener == null) {
            return;
        }
        owner.clickListener.onClickCarBtn(owner.status);
    }
}
