/*
 * Keeps the fragment in step with the gift panel. Showing closes private chat and stores the panel
 * height. Hiding resumes public chat, refreshes the chat list and clears the follow manager's
 * interrupt setting. Both paths update isGiftBoxShow before calling onGiftBoxStateChanged.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.bean.RepertoryBean;
import cn.v6.garnetro.view.runnable.IChooseGiftsListener;

import java.util.ArrayList;

class FullScreenRoomFragment$15 implements IChooseGiftsListener {
    final FullScreenRoomFragment fragment;

    FullScreenRoomFragment$15(FullScreenRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(int height) {
        this.fragment.dismissPrivateChatDialog();
        this.fragment.mGiftHeight = height;
        // The flag is set before onGiftBoxStateChanged so that method sees the new state;
        // onDismiss keeps the same order.
        this.fragment.isGiftBoxShow = true;
        this.fragment.onGiftBoxStateChanged();
    }

    @Override
    public void onDismiss() {
        this.fragment.mPublicChatPage.resumeChat();
        this.fragment.onDialogDismiss();
        this.fragment.chatNotifyDataSetChanged(null);
        this.fragment.followManager.setInterruptFollowDialogManager(false);
        this.fragment.isGiftBoxShow = false;
        this.fragment.onGiftBoxStateChanged();
    }

    @Override
    public ArrayList<RepertoryBean> getStockList() {
        // Returns the fragment's own list field, so changes made through it reach repertoryBeans.
        return this.fragment.repertoryBeans;
    }
}
