/*
 * Holds a process-wide list of callbacks for MessageNumBean updates, reached through the lazily
 * created instance from getInstance. getListeners returns the live LinkedList itself, so changes
 * made through it affect every registered callback.
 */
package cn.v6.garnetro.listener;

import cn.v6.garnetro.v6library.bean.MessageNumBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MsgNumListener {
    private static volatile MsgNumListener instance ;

    /**
     * The volatile field and the second null check inside the lock make racing threads share one
     * instance.
     */
    public static MsgNumListener getInstance(){
        if (instance == null){
            synchronized (MsgNumListener.class){
                if (instance == null){
                    instance = new MsgNumListener();
                }
            }
        }
        return instance;
    }

    private LinkedList<MsgNumListenerCallBack> listeners;

    public MsgNumListener() {
        listeners = new LinkedList<>();
    }

    public LinkedList<MsgNumListenerCallBack> getListeners(){
        return listeners;
    }

    /**
     * Adding the same callback twice stores it twice, and each unregister call removes one
     * occurrence.
     */
    public void registMsNumListener(MsgNumListenerCallBack listener) {
        listeners.add(listener);
    }

    public void unRegistMsNumListener(MsgNumListenerCallBack listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public interface MsgNumListenerCallBack{
        void onReceiverMsgNum(MessageNumBean bean);
    }
}
