/*
 * Relays events from the pig PK duck view to the fragment. The duck and pig callbacks open the
 * gift box on a gift id. Game over hides the view and resets the chat layout. Play again asks the
 * PK mode manager for its dialog, if a manager exists.
 */
package cn.v6.garnetro.ui.fragment;

import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.widgets.phone.PigPkDuckView;

/**
 * 猪猪PK鸭鸭 监听
 */
class LiveRoomOfFullScreenFragment$5 implements PigPkDuckView.PigPkDuckViewListener {
    final LiveRoomOfFullScreenFragment fragment;

    LiveRoomOfFullScreenFragment$5(LiveRoomOfFullScreenFragment liveRoomOfFullScreenFragment) {
        fragment = liveRoomOfFullScreenFragment;
    }

    @Override
    public void onDuck(boolean isExceed) {
        // onDuck and onPig use the same two ids in swapped order, so for the same isExceed flag
        // they never open the same gift.
        fragment.openGiftBox(isExceed ? "88" : "465");
    }

    @Override
    public void onPig(boolean isExceed) {
        fragment.openGiftBox(isExceed ? "465" : "88");
    }

    @Override
    public void onGameOver() {
        fragment.hidePigPkDuck();
        if (RoomTypeUitl.isCallRoom()) {
            // Only in call rooms is the PK game icon made visible again (0 is View.VISIBLE), after
            // the PK view is hidden.
            fragment.pkGameIcon.setVisibility(0);
        }
        fragment.resetChatLayout();
    }

    @Override
    public void onGameAgain() {
        if (fragment.mPkModeManager != null) {
            fragment.mPkModeManager.showAgainDialog();
        }
    }
}
