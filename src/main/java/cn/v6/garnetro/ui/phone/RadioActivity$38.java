/*
 * Quick-speak item click that sends the item's getM() value as a public chat to the current room
 * id; it needs getChatSocket() to be non-null.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.bean.QuickSpeakBean;

class RadioActivity$38 implements QuickSpeakAdapter.OnItemClickListener {
    final RadioActivity activity;

    RadioActivity$38(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(QuickSpeakBean quickSpeakBean) {
        this.activity.getChatSocket().sendPublicChat(quickSpeakBean.getM(), this.activity.mWrapRoomInfo.getRoominfoBean().getId());
    }
}
