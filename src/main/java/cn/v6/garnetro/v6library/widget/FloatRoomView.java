/*
 * Shows a floating window that the user can drag around the screen, with a spinning avatar that
 * toggles voice, a room name and a close button. The constructor inflates the layout, starts the
 * rotation and wires the clicks. setParams must hand in the window layout params before any drag,
 * because move events write the new position into them and push it through the WindowManager. A
 * touch that ends within 10 pixels of where it began counts as a tap and takes the user back to
 * the room. Visibility and removal go through FloatRoomViewManager's static state and its
 * closeFloatView.
 */
package cn.v6.garnetro.v6library.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.v6library.R;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.ActivityManagerUtils;
import cn.v6.garnetro.v6library.utils.IntentUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Field;
import java.util.List;

public class FloatRoomView extends RelativeLayout{
    private TextView roomNameView;
    SimpleDraweeView userIcon;
    ImageView voiceControlIcon;
    private Context context;
    private ImageView closeButton;
    private ObjectAnimator animator;

    /**
     * uid and isSendOrderType are kept to build the room request on a tap, and listener is told
     * about each voice toggle.
     */
    public FloatRoomView(final Context context, String uid, String userIconUrl, String roomName, boolean isSendOrderType, final FloatRoomViewManager.ClickListener listener) {
        super(context);
        // Kept so updatePosition can move this window while dragging.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflate(context, R.layout.view_float_room_view, this);
        voiceControlIcon =  findViewById(R.id.iv_voice_control);
        userIcon =  findViewById(R.id.iv_usericon);
        closeButton =  findViewById(R.id.iv_close);
        roomNameView =  findViewById(R.id.tv_room_name);
        if(!TextUtils.isEmpty(userIconUrl))
            userIcon.setImageURI(userIconUrl);
        // The avatar turns once every 5 seconds at constant speed. An infinite repeat count makes it
        // spin forever while the view is attached to a window.
        animator = ObjectAnimator.ofFloat(userIcon, "rotation",0.0F,360.0F); //旋转的动画
        animator.setRepeatCount(ValueAnimator.INFINITE);//设置无限循环
        animator.setDuration(5000);//设置旋转时间
        animator.setInterpolator(new LinearInterpolator()); //设置匀速转
        animator.start();
        roomNameView.setText(roomName);
        // The avatar's selected state tracks the voice toggle and starts as selected.
        userIcon.setSelected(true);

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSelected is the state before the click, and it is what the listener receives.
                // On the first click it is true, so the avatar becomes unselected, the start icon
                // shows, a mute_voice click is logged and true is passed on.
                boolean isSelected = userIcon.isSelected();
                userIcon.setSelected(!isSelected);
                if(!isSelected){
                    voiceControlIcon.setImageResource(R.drawable.icon_float_pause);
                }else{
                    voiceControlIcon.setImageResource(R.drawable.icon_float_start);
                    StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),StatisticValue.getInstance().getCurrentPage(),"mute_voice",StatisticValue.getInstance().getRoomPageId());
                }
                if(listener!=null)listener.onClickVoiceControl(isSelected);
            }

        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true makes the manager report the close to its ClickListener.
                FloatRoomViewManager.closeFloatView(true);
            }
        });
        this.uid = uid;
        this.isSendOrderType =isSendOrderType;
        this.context = context;
    }
    /**
     * Latest finger position in screen pixels, with the status bar height taken off y.
     */
    private float rawX;//手指当前的坐标
    private float rawY;//手指当前的坐标

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    /**
     * Where the finger landed inside this view at ACTION_DOWN; subtracting it keeps the view from
     * jumping so that its corner would sit under the finger.
     */
    private float touchOffsetX;//触摸点相对于hover view的偏移量
    private float touchOffsetY;//触摸点相对于hover view的偏移量
    private boolean isSendOrderType;
    /**
     * Start point of the gesture, in the same adjusted coordinates as rawX and rawY, used to tell
     * a tap from a drag.
     */
    private float downRawX;
    private float downRawY;
    public static int viewHeight;
    public static int viewWidth;
    private String uid;

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getX and getY are relative to this view, while getRawX and getRawY are relative
                // to the screen.
                touchOffsetX = motionEvent.getX();
                touchOffsetY = motionEvent.getY();
                downRawX = motionEvent.getRawX();
                // Every raw y has the status bar height removed, so the tap check and
                // updatePosition work in one coordinate space. rawX and rawY are also reset here,
                // so a tap with no move event measures a distance of zero.
                downRawY = motionEvent.getRawY()-getStatusBarHeight();
                rawX = motionEvent.getRawX();
                rawY = motionEvent.getRawY()-getStatusBarHeight();
                break;
            case MotionEvent.ACTION_MOVE:

                rawX = motionEvent.getRawX();
                rawY = motionEvent.getRawY()-getStatusBarHeight();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at (100, 500) and last position (106, 503) give 6 and 3, both
                // under 10, so it is a tap; a 12 pixel shift on x makes it a drag and nothing else
                // happens.
                float moveLengthX = Math.abs(downRawX-rawX);
                float moveLengthY = Math.abs(downRawY-rawY);
                if(moveLengthX<10&&moveLengthY<10){
                    returnToRoom();
                }
                break;
        }
        // Consuming every event keeps MOVE and UP events coming to this view; child views with
        // click listeners handle their own taps.
        return true;
    }

    /**
     * 移动到直播间
     */
    private void returnToRoom() {
        // Skips the jump if the manager no longer shows a float view.
        if(!FloatRoomViewManager.isFloatViewVisible)return;
        // false closes the window without firing onClickClose.
        FloatRoomViewManager.closeFloatView(false);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 running tasks and moves the first one whose top activity belongs to this
        // app to the front.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task:runningTaskInfos){
            String packageName = task.topActivity.getPackageName();
            if(packageName.equals(context.getPackageName())){
                manager.moveTaskToFront(task.id,0);
                break;
            }
        }
        // With no top activity the room is not opened, but the stored uid is still cleared below.
        BaseFragmentActivity curTopActivity = ActivityManagerUtils.getCurTopActivity();
        if (curTopActivity != null) {
            SimpleRoomBean roomBean= new SimpleRoomBean();
            roomBean.setTplType("3");
            roomBean.setUid(uid);
            roomBean.setIsSendOrderType(isSendOrderType ==true?"1":"0");
            roomBean.setFromFloatView(true);
            IntentUtils.gotoRoomForOutsideRoom(curTopActivity, roomBean);
            StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),StatisticValue.getInstance().getCurrentPage(),"room_big",StatisticValue.getInstance().getRoomPageId());
        }
        uid = "";
        lastTimestamp = 0;
    }
    /**
     * The manager passes its one shared params object, so dragging also changes where the next
     * float view will appear.
     */
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check avoids restarting an animation that is already running, while one
        // cancelled on detach starts again on reattach.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The repeat count is infinite, so the animator is cancelled here or it would keep running
        // after the window is removed.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 更新view位置
     */
    private void updatePosition() {
        // Example: a finger at (300, 800) after the status bar adjustment, grabbed at offset (20,
        // 30), moves the window to x 280, y 770.
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Shared by all instances; 0 means not read yet, so a failed lookup is tried again on the next
     * call and returns 0 meanwhile.
     */
    private static int cachedStatusBarHeight;
    private long lastTimestamp;

    private int getStatusBarHeight() {
        if (cachedStatusBarHeight == 0) {
            try {
                // Reads the platform's internal dimension id for the status bar by reflection,
                // then resolves it to pixels through this view's resources.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                cachedStatusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }



}
