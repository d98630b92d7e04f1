package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.PigPkDuckBean;
import cn.v6.garnetro.bean.PigPkDuckInviteSuccessBean;

/**
 * Pig/duck PK events. The receivers use two namings of the same events (update/change,
 * end/yellow-duck end), so each event is sent under both names and every method has an empty
 * default.
 */
public interface PigPkYellowDuckSocketCallBack {
    default void onPigPkDuckInvite(PigPkDuckInviteSuccessBean inviteSuccessBean) {
    }

    default void onPigPkDuckStart(int time) {
    }

    default void onUpdatePigPkDuck(PigPkDuckBean pigPkDuckBean) {
    }

    default void onPigPkYellowDuckChange(PigPkDuckBean bean) {
    }

    default void onPigPkDuckEnd() {
    }

    default void onPigPkYellowDuckEnd() {
    }

    default void onPkSelectSucess() {
    }
}
