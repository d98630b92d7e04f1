/*
 * Single process-wide hub that fans IM events out to registered RongMessageListener objects. Code
 * receiving a message calls the matching method here, and that method calls the same-named method
 * on each listener in registration order. Listeners override only the events they need, because
 * the interface supplies empty defaults. Registration and dispatch share one ArrayList.
 */
package cn.v6.garnetro.netease;

import android.util.Log;

import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.netease.attachment.CarTeamAttachment;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.MasterStatusAttachment;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;

import java.util.ArrayList;
import java.util.List;

public class RongMessageManager {

    private static RongMessageManager instance;
    /**
     * ArrayList allows duplicates, so a listener registered twice gets every event twice, and one
     * unregister call removes only one of its entries.
     */
    private List<RongMessageListener> listeners = new ArrayList<>();

    /**
     * Same double-checked locking: the outer test avoids the lock after creation, and the inner
     * test stops two threads from each creating a manager.
     */
    public static RongMessageManager getInstance() {
        if (instance == null) {
            synchronized (RongMessageManager.class) {
                if (instance == null) {
                    instance = new RongMessageManager();
                }
            }
        }
        return instance;
    }

    public void registerListener(RongMessageListener listener) {
        listeners.add(listener);
    }

    public void unRegisterListener(RongMessageListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }

    public void onGetOrderStatusMessage(String orderId, String status) {
        // The loop walks the live list, so a listener must not register or unregister inside this
        // callback; doing so makes the iterator throw ConcurrentModificationException.
        for (RongMessageListener listener : listeners) {
            listener.onStatusChanged(orderId, status);
        }
    }

    public void onGetSmallGameMessage(SmallGameAttachment attachment) {
        // The dispatch methods below follow the same pattern: every listener is called in turn
        // with the same attachment object.
        for (RongMessageListener listener : listeners) {
            listener.onGetSmallGameMessage(attachment);
        }
    }

    public void onGetCarTeamMessage(CarTeamAttachment attachment) {
        for (RongMessageListener listener : listeners) {
            listener.onGetCarTeamMessage(attachment);
        }
    }

    public void onGetMasterMessage(MasterStatusAttachment attachment) {
        for (RongMessageListener listener : listeners) {
            listener.onGetMasterMessage(attachment);
        }
    }

    public void onGetMasterTaskMessage(TeacherTaskStatusAttachment attachment) {
        for (RongMessageListener listener : listeners) {
            listener.onGetMasterTaskMessage(attachment);
        }
    }

    public void onGetPerfectInfoGiftMessage(GetPerfectInfoGiftAttachment attachment) {
        for (RongMessageListener listener : listeners) {
            listener.onGetPerfectInfoGiftMessage(attachment);
        }
    }

    public void onGetTeacherSuccessMsg(TeacherSuccessAttachment attachment) {
        for (RongMessageListener listener : listeners) {
            listener.onGetTeacherSuccessMsg(attachment);
        }
    }

    public void onGetAllMasterTaskDoneMessage(AllMasterTaskAttachment attachment) {
        for (RongMessageListener listener : listeners) {
            listener.onGetAllMasterTaskDoneMessage(attachment);
        }
    }

    public void onGetOneMasterTaskDoneMessage(OneMasterTaskDoneAttachment attachment) {
        // Logs at error level under a fixed tag every time this event arrives, before any listener
        // runs.
        Log.e("我的消息", "onReceived: ------------- 2");
        for (RongMessageListener listener : listeners) {
            listener.onGetOneMasterTaskDoneMessage(attachment);
        }
    }

    public void onGetMasterGradeUpdateMessage(MasterGradeUpdateAttachment attachment) {
        for (RongMessageListener listener : listeners) {
            listener.onGetMasterGradeUpdateMessage(attachment);
        }
    }

    /**
     * A sent IM message was accepted (sendId: local send id, mId: server message id).
     */
    public void onSendSuccess(String sendId, String mId) {
        // Iterates over a copy, so a listener may register or unregister during onSendSuccess
        // without breaking the loop; a listener added during the loop does not receive this event.
        for (RongMessageListener listener : new java.util.ArrayList<RongMessageListener>(listeners)) {
            listener.onSendSuccess(sendId, mId);
        }
    }
}
