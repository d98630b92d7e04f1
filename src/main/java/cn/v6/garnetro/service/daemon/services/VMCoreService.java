package cn.v6.garnetro.service.daemon.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.v6.garnetro.service.AlertService;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * Background core service started by the home screen ("开启后台服务"). It stays sticky and, for a
 * signed-in user, makes sure the alert push service runs.
 */
public class VMCoreService extends Service {
    private static final String TAG = "VMCoreService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "onStartCommand");
        if (UserInfoUtils.isLogin() && !ActivityManagerUtils.isServiceWorked(AlertService.class.getName())) {
            AlertService.startService();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
