/*
 * Shows a small chat icon in an overlay window that the user can drag and tap. During a drag it
 * moves the window so the finger keeps its original offset inside the icon. A press and release
 * within 10 px of each other counts as a tap: the tap brings the app's task to the front, opens
 * the chat screen through WaitConnectActivity, and closes the overlay through
 * FloatChatViewManager. setParams must be called before the first drag, because updatePosition
 * writes into those params.
 */
package cn.v6.garnetro.widgets;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.MotionEvent;
import android.view.WindowManager;

import cn.v6.garnetro.R;
import cn.v6.garnetro.ui.phone.WaitConnectActivity;

import java.lang.reflect.Field;
import java.util.List;

public class FloatChatView extends AppCompatImageView {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private float downRawX, downRawY, rawX, rawY;
    private float touchOffsetX, touchOffsetY;

    /**
     * Shared by all instances and cached after the first successful lookup. A value of 0 means it
     * is not loaded yet, so a failed lookup is retried on the next call.
     */
    private static int statusBarHeight;

    public static int viewWidth, viewHeight;

    private String chatId;
    private long chatTime;
    private Context context;

    public FloatChatView(Context context, String chatId, long chatTime) {
        super(context);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setImageResource(R.drawable.icon_chat_small);
        this.chatId = chatId;
        this.chatTime = chatTime;
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The finger's position inside the view, kept so updatePosition can place the
                // window's top-left corner rather than its center under the finger.
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                // The status bar height is subtracted so the raw y values share the origin that
                // updatePosition writes into layoutParams.y.
                downRawY = event.getRawY() - getStatusBarHeight();
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // Tap test. With the press at (100, 200) and the release at (106, 205), the moves
                // of 6 and 5 are both under 10, so the chat opens. A move of 12 px on either axis
                // counts only as a drag.
                if (Math.abs(downRawX - rawX) < 10 && Math.abs(downRawY - rawY) < 10) {
                    openChatRoom();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the move and up events keep arriving after the down event.
        return true;
    }

    private void openChatRoom() {
        // The tap does nothing once the manager no longer reports the overlay as visible.
        if (!FloatChatViewManager.isFloatViewVisible) {
            return;
        }

        //将后台的应用转到前台
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 running tasks and moves the first one whose top activity belongs to this
        // package to the front.
        List<ActivityManager.RunningTaskInfo> mRunningTaskInfos = mActivityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo amTask : mRunningTaskInfos) {
            if (amTask.topActivity.getPackageName().equals(context.getPackageName())) {
                mActivityManager.moveTaskToFront(amTask.id, 0);
                break;
            }
        }

        //跳到聊天室
        WaitConnectActivity.startSelfForNewTask(3, chatId, "", chatTime);

        //关闭聊天浮窗
        FloatChatViewManager.closeFloatView();
        // Cleared after the chat has been started and the overlay closed.
        chatId = "";
        chatTime = 0;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    private void updatePosition() {
        // For example, a rawX of 500 with a touch offset of 30 puts the window's left edge at 470.
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    private int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                // Reads the platform status_bar_height dimen id through reflection and converts it
                // to pixels. On any exception the height stays 0.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (int) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

}
