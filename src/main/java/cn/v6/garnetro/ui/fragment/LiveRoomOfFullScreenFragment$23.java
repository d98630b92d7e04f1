/*
 * Tracks the gift box opening and closing for the fragment. On show it closes private chat, hides
 * the bottom bar and records the box height. On dismiss it resumes public chat and, only while
 * living, restores the bottom or right layout. Both paths set isGiftBoxShow before calling
 * updatePkDuckLayoutParams, so that method sees the new state.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.v6library.bean.RepertoryBean;
import cn.v6.garnetro.view.runnable.IChooseGiftsListener;

import java.util.ArrayList;

class LiveRoomOfFullScreenFragment$23 implements IChooseGiftsListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$23(LiveRoomOfFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(int giftHeight) {
        fragment.dismissPrivateChatDialog();
        fragment.hideBottomBar();
        fragment.mGiftHeight = giftHeight;
        fragment.isGiftBoxShow = true;
        fragment.updatePkDuckLayoutParams();
    }

    @Override
    public void onDismiss() {
        // With no public chat page, both the resume and the chat refresh are skipped.
        if (fragment.mPublicChatPage != null) {
            fragment.mPublicChatPage.resumeChat();
            fragment.chatNotifyDataSetChanged(null);
        }
        if (fragment.isLiving) {
            fragment.showButtomOrRightLayout();
        }
        fragment.isGiftBoxShow = false;
        fragment.updatePkDuckLayoutParams();
    }

    @Override
    public ArrayList<RepertoryBean> getStockList() {
        // Returns the fragment's own list, not a copy.
        return fragment.repertoryBeans;
    }
}
