/*
 * On each start command, connects the IM socket for the signed-in user and then broadcasts a
 * request to register the IM listener.
 */
package cn.v6.garnetro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.v6.garnetro.socket.IM.IMMsgSocket;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SendBroadcastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * Background holder of the legacy IM socket: (re)connects it for the signed-in user whenever the
 * service is started.
 */
public class IMService extends Service {
    private static final String TAG = "IMService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no signed-in user bean nothing is connected, but the service still stays sticky.
        if (UserInfoUtils.getUserBean() != null) {
            try {
                IMMsgSocket.createInstance(UserInfoUtils.getUserBean().getId(), Provider.readEncpass());
                // Sent only after createInstance returns, so an IllegalArgumentException from it
                // skips the broadcast and is only logged.
                SendBroadcastUtils.sendRegistIMListener(getApplicationContext());
            } catch (IllegalArgumentException e) {
                LogUtils.e(TAG, "IM socket not started: " + e.getMessage());
            }
        }
        // Sticky, so the system restarts the service after killing it and this method runs again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
