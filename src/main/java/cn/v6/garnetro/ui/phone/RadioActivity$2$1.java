/*
 * Handles a pick in the consortia list by calling RadioActivity.access$9300 with the chosen id and
 * an empty second argument.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.widgets.RoomConsortisDialog;

class RadioActivity$2$1 implements RoomConsortisDialog.ClickListener {
    final RadioActivity$2 owner;

    @Override
    public void onClickItem(String id) {
        RadioActivity.access$9300(this.owner.activity, id, "");
    }

    RadioActivity$2$1(RadioActivity$2 owner) {
        this.owner = owner;
    }
}
