package cn.v6.garnetro.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.socket.push.PushSocketService;
import cn.v6.garnetro.ui.phone.RSplashActivity;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * Keeps the legacy alert push socket open for the signed-in user and turns each pushed message
 * into a notification that opens the app.
 */
public class AlertService extends Service {
    private static final String TAG = "AlertService";
    private static final String CHANNEL_ID = "alert_push";
    private static final int NOTIFY_ID = 0x2101;

    private PushSocketService pushSocketService;
    private volatile boolean awaitingAnswer;

    public static void startService() {
        Context context = ContextHolder.getContext();
        context.startService(new Intent(context, AlertService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (pushSocketService == null && UserInfoUtils.isLogin()) {
            pushSocketService = new PushSocketService(UserInfoUtils.getLoginUID(), Provider.readEncpass(), "");
            pushSocketService.addChatListener(this);
            pushSocketService.start();
        }
        return START_STICKY;
    }

    /** A "receivemessage" push: its content is shown as the notification text. */
    public void tipNotify(String content) {
        LogUtils.i(TAG, "tipNotify: " + content);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(this, RSplashActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_launcher_phone)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFY_ID, notification);
    }

    /** The push address could not be fetched after the retries. */
    public void tipExceptionNotify(String errorMessage, String responseResult) {
        LogUtils.e(TAG, "push address error: " + errorMessage + " " + responseResult);
    }

    /**
     * A heartbeat went out (true) or the server answered (false). A heartbeat with no answer since
     * the one before means the line is lost: the socket is dropped so the next start reconnects.
     */
    public void tipHeartBeatNofify(boolean isHeartBeat) {
        if (isHeartBeat && awaitingAnswer) {
            LogUtils.e(TAG, "push heartbeat lost");
            stopPush();
            awaitingAnswer = false;
            return;
        }
        awaitingAnswer = isHeartBeat;
    }

    private void stopPush() {
        if (pushSocketService != null) {
            pushSocketService.stop();
            pushSocketService = null;
        }
    }

    @Override
    public void onDestroy() {
        stopPush();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
