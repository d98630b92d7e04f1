/*
 * Connects the gift chooser to room state. While the chooser is shown, the title view's follow
 * dialog manager is interrupted. Dismissing it resumes public chat, refreshes chat with a null
 * message and lifts the interruption. Stock is read from repertoryBeans.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.bean.RepertoryBean;
import cn.v6.garnetro.view.runnable.IChooseGiftsListener;

import java.util.ArrayList;

class RadioActivity$64 implements IChooseGiftsListener {
    final RadioActivity this$0;

    RadioActivity$64(RadioActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onShow(int whichTab) {
        this.this$0.roomTitleView.setInterruptFollowDialogManager(true);
    }

    @Override
    public void onDismiss() {
        if (this.this$0.mPublicChatPage != null) {
            this.this$0.mPublicChatPage.resumeChat();
        }
        this.this$0.chatNotifyDataSetChanged(null);
        this.this$0.roomTitleView.setInterruptFollowDialogManager(false);
        // Clearing the field means later stock updates skip the closed dialog, because the update
        // task only refreshes a non-null giftBoxDialog.
        this.this$0.giftBoxDialog = null;
    }

    @Override
    public ArrayList<RepertoryBean> getStockList() {
        return this.this$0.repertoryBeans;
    }
}
