/*
 * Opens a room from outside any room by building a SimpleRoomBean with template type "3" and
 * handing it to IntentUtils. The shorter overloads default the alias to "" and the room source to
 * 0. Entry is refused with a toast while a floating voice-chat view is visible.
 */
package cn.v6.garnetro.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;

public class GotoRoomHelp {

    public static void gotoRoom(Activity activity, String uid) {
        gotoRoom(activity, uid, "");
    }

    public static void gotoRoom(Activity activity, String uid, String alias) {
        gotoRoom(activity,uid,alias,0);
    }

    public static void gotoRoom(Activity activity, String uid, String alias,int roomFrom) {

        // An empty uid and a finishing activity both lead to the same invalid-uid toast.
        if (!TextUtils.isEmpty(uid) && !activity.isFinishing()) {
            if (FloatChatViewManager.isFloatViewVisible) {
                ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
                return;
            }
            if (FloatRoomViewManager.isFloatViewVisible) {
                // An open floating room view is always closed; the flag passed is true only when
                // the target uid differs from the room shown in it.
                FloatRoomViewManager.closeFloatView(!uid.equals(FloatRoomViewManager.mCurUid));
            }

            SimpleRoomBean simpleRoomBean = new SimpleRoomBean(uid, alias);
            simpleRoomBean.setTplType("3");
            // A roomFrom of 0 or below leaves the bean's room source as constructed.
            if(roomFrom>0){
                simpleRoomBean.setRoomFrom(roomFrom);
            }
            IntentUtils.gotoRoomForOutsideRoom(activity, simpleRoomBean);
        } else {
            ToastUtils.showToast("uid无效");
        }
    }
}
