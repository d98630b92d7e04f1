/*
 * Keeps one process-wide AgoraManager that owns a single WorkerThread. initWorkerThread creates
 * and starts the thread, then waits on waitForReady before returning. getWorkerThread builds the
 * thread again from ContextHolder's context if deInitWorkerThread has cleared it. All three
 * methods lock on the instance, so creating and tearing down the thread cannot overlap.
 */
package cn.v6.garnetro.v6streamer.agora.manager;

import android.content.Context;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6streamer.agora.model.WorkerThread;

public class AgoraManager {
    private final String tag = "*******AgoraManager";

    private static AgoraManager instance;

    private static final Object lock = new Object();

    private WorkerThread workerThread;

    private AgoraManager() {
    }

    public static AgoraManager getInstance() {
        // Once the instance exists it is returned without locking; the second check inside the
        // lock stops a caller that was waiting on the lock from making a second instance.
        if (instance != null) return instance;
        synchronized (lock) {
            if (instance != null) {
                return instance;
            }
            instance = new AgoraManager();
            return instance;
        }
    }

    public synchronized void initWorkerThread(Context context) {
        if (workerThread == null) {
            workerThread = new WorkerThread(context);
            workerThread.start();
            workerThread.waitForReady();
        }
    }

    public synchronized void deInitWorkerThread() {
        LogUtils.d(tag, "deInitWorkerThread");        if (workerThread != null) {
            workerThread.exit();
            // Clearing the field lets a later getWorkerThread or initWorkerThread start a new
            // thread.
            workerThread = null;
        }
    }

    public synchronized WorkerThread getWorkerThread(){
        if(workerThread == null){
            initWorkerThread(ContextHolder.getContext());
        }
        return workerThread;
    }
}
