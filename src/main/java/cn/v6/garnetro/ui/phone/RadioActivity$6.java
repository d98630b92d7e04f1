/*
 * Room-opening callback for one room id. A reset reloads the activity for that id with an empty
 * first argument and a room bean whose source is set to 3. Opening a new room only clears the
 * statistics watch id.
 */
package cn.v6.garnetro.ui.phone;

import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.IntentUtils;

class RadioActivity$6 implements IntentUtils.OpenRoomCallBack {
    final RadioActivity this$0;
    final String val$roomId;

    RadioActivity$6(RadioActivity this$0, String str) {
        this.this$0 = this$0;
        this.val$roomId = str;
    }

    @Override
    public void resetData() {
        SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
        simpleRoomBean.setRoomFrom(3);
        this.this$0.resetData("", this.val$roomId, simpleRoomBean);
    }

    @Override
    public void openNewRoom() {
        StatisticValue.getInstance().clearWatchid();
    }
}
