package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.bean.PigPkDuckBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

/**
 * The pig-and-duck PK of a call (connected) live room: shows whether the PK runs and for how long;
 * when an update says it has ended, the complete listener is told.
 */
public class PigPkDuckView extends LinearLayout {

    private final RoomActivityBusinessable roomBusiness;
    private final OnCompleteListener completeListener;
    private final TextView stateText;
    private final TextView timeText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> callUsers;
    private int identity;
    private int seconds;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            seconds++;
            timeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    public PigPkDuckView(Activity activity, RoomActivityBusinessable roomBusiness, PigPkDuckBean bean,
                         OnCompleteListener completeListener, List<?> callUsers, int identity) {
        super(activity);
        this.roomBusiness = roomBusiness;
        this.completeListener = completeListener;
        this.callUsers = callUsers;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtil.dip2px(6);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.parseColor("#99000000"));
        stateText = new TextView(activity);
        stateText.setTextColor(Color.WHITE);
        stateText.setTextSize(13);
        addView(stateText);
        timeText = new TextView(activity);
        timeText.setTextColor(Color.parseColor("#FFD700"));
        timeText.setTextSize(12);
        addView(timeText);
        fillData(bean, identity);
    }

    /**
     * identity is the user's side in the PK (from PkModeManager).
     */
    public void fillData(PigPkDuckBean bean, int identity) {
        this.identity = identity;
        if (bean == null) {
            return;
        }
        if ("1".equals(bean.getIsBegin())) {
            stateText.setText("猪鸭大战进行中");
            if (seconds == 0) {
                handler.removeCallbacks(ticker);
                handler.postDelayed(ticker, 1000);
            }
        } else {
            stateText.setText("猪鸭大战已结束");
            stopTimer();
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }
    }

    public void stopTimer() {
        handler.removeCallbacks(ticker);
        seconds = 0;
    }

    public void onActivityDestrory() {
        stopTimer();
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
