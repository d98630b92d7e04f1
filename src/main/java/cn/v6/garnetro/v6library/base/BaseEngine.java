/*
 * Deprecated base for engines that receive Handler messages through processMessage. EngineHandler
 * casts its owner back to BaseEngine and hands each message to processMessage.
 */
package cn.v6.garnetro.v6library.base;

import android.os.Looper;
import android.os.Message;

@Deprecated
public abstract class BaseEngine {

    private static class EngineHandler extends WeakHandler {
        @Override
        public void onHandleMessage(Object ref, Message msg) {
            dispatchMessage((BaseEngine) ref, msg);
        }

        public EngineHandler(BaseEngine owner) {
            super(owner);
        }

        public EngineHandler(BaseEngine owner, Looper looper) {
            super(owner, looper);
        }

        public void dispatchMessage(BaseEngine engine, Message msg) {
            engine.processMessage(msg);
        }
    }

    public abstract void processMessage(Message msg);

    // 非主线程调用时，消息仍在主线程处理
    public EngineHandler getEngineHandler() {
        // Off the main thread, and even on a thread without a looper, the handler is bound
        // explicitly to the main looper. Each call creates a new handler.
        return Looper.myLooper() != Looper.getMainLooper() ? new EngineHandler(this, Looper.getMainLooper())
                : new EngineHandler(this);
    }
}
