/*
 * Extends RadioSender with two blind-date socket messages, each sent only when getSocket returns a
 * socket. sendBlindDateStep converts the seat bean's current step into the code of the next step.
 */
package cn.v6.garnetro.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.v6.garnetro.bean.RadioMICListBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;

public class BlindDateRadioSender extends RadioSender {


    public BlindDateRadioSender(Context context, RoomActivityBusinessable roomActivity) {
        super(context, roomActivity);
    }

    public void sendBlindDateStep(RadioMICListBean.RadioMICContentBean bean) {
        if (getSocket() != null) {
            String step = "";
            // Step 0 starts the game, 1 and 2 send "2" and "3", and 3 sends "0" through
            // sendBlindDateNext.
            switch (bean.getBlindDateStep()) {
                case 0:
                    step = "1";//开始
                    break;
                case 1:
                    step = "2";
                    break;
                case 2:
                    step = "3";
                    break;
                case 3:
                    step = "0";
                    break;
            }
            // Any other step leaves the code empty, so no message is sent.
            if (!TextUtils.isEmpty(step)) {
                if ("1".equals(step)) {
                    getSocket().sendBlindDateStart();//缘分绑点 开始
                } else {
                    getSocket().sendBlindDateNext(step);//step转换
                }
            }
        }
    }

    /**
     * 缘分绑点 发送爱宣言
     *
     * @param txt
     */
    public void sendBlindDateAnnounceLove(String txt) {
        if (getSocket() != null) {
            getSocket().sendBlindDateAnnounceLove(txt);
        }
    }
}
