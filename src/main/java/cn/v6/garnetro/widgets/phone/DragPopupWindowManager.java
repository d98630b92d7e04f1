/*
 * Takes red packet grab results, success or failure, and shows their message in one reusable,
 * non-focusable popup; an empty message is replaced by a default text. Each show is posted to a
 * main-looper handler, so callbacks from any thread touch the views on the UI thread, and each
 * show restarts a 5-second auto-dismiss timer. The popup's position is held in x and y: dragging
 * changes it, later shows reuse it, and a room type change resets it. destoryPopupWindow blocks
 * shows until restart clears the block.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.listener.RedPackgeLisener;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.view.interfaces.OnRoomTypeChangeListener;

/**
 * Red packet (fireworks) notices of a room: each grab result from the room socket is shown in a
 * small popup that the user can drag around and that closes itself after a while. Destroyed when
 * the room goes, restarted when a new room socket is made.
 */
public class DragPopupWindowManager implements RedPackgeLisener, OnRoomTypeChangeListener {

    /**
     * Auto-dismiss delay in milliseconds. Each new message restarts it, and so does the end of
     * each drag.
     */
    private static final long SHOW_TIME = 5000;
    private final Activity activity;
    private final View parent;
    private final RoomActivityBusinessable roomBusiness;
    /**
     * Bound to the main looper, so show and the dismiss task run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int roomType;
    private boolean destroyed;
    private PopupWindow popupWindow;
    private TextView messageView;
    /**
     * x and y are the top-left of the popup under TOP|START gravity. They are shared by show, the
     * drag and onRoomTypeChange, so a popup the user dragged keeps that place for the next
     * message.
     */
    private int x;
    private int y;

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    public DragPopupWindowManager(Activity activity, View parent, RoomActivityBusinessable roomBusiness, int roomType) {
        this.activity = activity;
        this.parent = parent;
        this.roomBusiness = roomBusiness;
        this.roomType = roomType;
        // Starts 150dp in from the right edge and one third of the way down; for example, a
        // 1080px-wide screen at 3x density gives x = 1080 - 450 = 630.
        x = DensityUtil.getScreenWidth() - DensityUtil.dip2px(150);
        y = DensityUtil.getScreenHeight() / 3;
    }

    @Override
    public void onGetSuccResult(String redid, String msg) {
        show(TextUtils.isEmpty(msg) ? "抢到红包啦" : msg);
    }

    @Override
    public void onGetFailResult(String redid, String state, String msg) {
        show(TextUtils.isEmpty(msg) ? "红包已被抢完" : msg);
    }

    @Override
    public void onRoomTypeChange(int roomType) {
        this.roomType = roomType;
        // The saved place may be off the screen after a rotation, so it goes back to the side.
        x = DensityUtil.getScreenWidth() - DensityUtil.dip2px(150);
        y = DensityUtil.getScreenHeight() / 3;
        if (popupWindow != null && popupWindow.isShowing()) {
            // Passing -1 for width and height keeps the current size and only moves the popup.
            popupWindow.update(x, y, -1, -1);
        }
    }

    private void show(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown while destroyed, while the activity is finishing, or while the
                // parent has no window token, because showAtLocation needs that token.
                if (destroyed || activity.isFinishing() || parent.getWindowToken() == null) {
                    return;
                }
                // The popup is built lazily on the first message and reused for every later one.
                ensurePopup();
                messageView.setText(message);
                // A message that arrives while the popup is open replaces its text and moves it to
                // x, y instead of opening a second popup.
                if (popupWindow.isShowing()) {
                    popupWindow.update(x, y, -1, -1);
                } else {
                    popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.START, x, y);
                }
                // Removing the task before posting keeps only one dismiss pending, so the popup
                // stays 5 seconds after the latest message.
                handler.removeCallbacks(dismissTask);
                handler.postDelayed(dismissTask, SHOW_TIME);
            }
        });
    }

    private void ensurePopup() {
        if (popupWindow != null) {
            return;
        }
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(13);
        int padding = DensityUtil.dip2px(10);
        messageView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6E2453C"));
        background.setCornerRadius(DensityUtil.dip2px(8));
        messageView.setBackground(background);
        messageView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private int startX;
            private int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // The drag is relative: the new position is the start position plus the
                        // finger travel in raw screen pixels; for example, a start of 630 and a
                        // finger moving 100px left gives x = 530.
                        startX = x;
                        startY = y;
                        // The dismiss timer pauses while the finger is down, so the popup cannot
                        // close in the middle of a drag.
                        handler.removeCallbacks(dismissTask);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        x = startX + (int) (event.getRawX() - downX);
                        y = startY + (int) (event.getRawY() - downY);
                        popupWindow.update(x, y, -1, -1);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Up or cancel restarts the full 5-second wait from the moment of release.
                        handler.postDelayed(dismissTask, SHOW_TIME);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupWindow = new PopupWindow(messageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the popup does not take input focus from the room window.
        popupWindow.setFocusable(false);
    }

    /**
     * Closes the popup and ignores results until restart.
     */
    public void destoryPopupWindow() {
        // Removing every callback drops queued shows and the pending dismiss, so nothing appears
        // after this returns.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void restart() {
        // Only clears the flag; the popup and its saved position stay, and the next result shows
        // it again.
        destroyed = false;
    }
}
