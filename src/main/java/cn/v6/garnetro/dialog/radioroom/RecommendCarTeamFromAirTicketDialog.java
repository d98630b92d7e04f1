/*
 * Shows one recommended car team and counts down to its departure, refreshing the text once a
 * second until zero, when the dialog closes. The countdown lives in remainSeconds and the tick
 * runnable, both driven by one main-looper Handler. Every dismiss path removes the tick first. The
 * go-to-car text also dismisses, then hands the team's did to the callback set by setCallback.
 */
package cn.v6.garnetro.dialog.radioroom;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.RadioCarTeamFromAirTicketBean;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Recommends a car team after an air ticket: shows the team (room, car, seats taken) and its
 * departure countdown; "上车" reports the team's did. The dialog closes when the countdown ends.
 */
public class RecommendCarTeamFromAirTicketDialog extends AutoDismissDialog {

    /**
     * Bound to the main looper, so tick updates the text view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView timingText;
    /**
     * Stays 0 when there is no content or the timing converts to nothing positive; then no
     * countdown runs.
     */
    private int remainSeconds;
    private AitTicketCallback callback;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The value is decremented before the check. With a timing of 3, the constructor shows
            // 3, the next two ticks show 2 and 1, and the third tick reaches 0 and dismisses,
            // about 3 seconds after construction.
            remainSeconds--;
            if (remainSeconds <= 0) {
                dismiss();
                return;
            }
            timingText.setText(remainSeconds + "秒后发车");
            // The runnable reschedules itself only while time remains; the zero branch returns
            // without posting.
            handler.postDelayed(this, 1000);
        }
    };

    public RecommendCarTeamFromAirTicketDialog(Context context, RadioCarTeamFromAirTicketBean bean) {
        super(context, R.style.share_dialog);
        final RadioCarTeamFromAirTicketBean.CarTeamFromAirTicketBean car = bean == null ? null : bean.getContent();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(20);
        root.setPadding(padding, padding, padding, padding);

        SimpleDraweeView avatar = new SimpleDraweeView(context);
        avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        int size = DensityUtil.dip2px(56);
        root.addView(avatar, new LinearLayout.LayoutParams(size, size));

        TextView info = new TextView(context);
        info.setTextSize(14);
        info.setGravity(Gravity.CENTER);
        info.setTextColor(Color.parseColor("#333333"));
        info.setPadding(0, DensityUtil.dip2px(10), 0, 0);
        root.addView(info);

        timingText = new TextView(context);
        timingText.setTextSize(13);
        timingText.setTextColor(Color.parseColor("#999999"));
        root.addView(timingText);

        TextView goCar = new TextView(context);
        goCar.setText("上车");
        goCar.setTextSize(16);
        goCar.setTextColor(Color.parseColor("#FF4C6A"));
        goCar.setPadding(0, padding, 0, 0);
        goCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismiss comes first and stops the countdown. Without content there is no did to
                // report, so the callback is skipped.
                if (callback != null && car != null) {
                    callback.onClickGoCar(car.getDid());
                }
            }
        });
        root.addView(goCar);
        setContentView(root);

        if (car != null) {
            avatar.setImageURI(car.getPicuser());
            // A blank car name falls back to the generic team label, and the seats are shown as
            // taken over total.
            info.setText(car.getRoomAlias() + " 的" + (TextUtils.isEmpty(car.getCarName()) ? "车队" : car.getCarName())
                    + "\n已上车 " + car.getBycar_people() + "/" + car.getPeople());
            remainSeconds = CharacterUtils.convertToInt(car.getTiming());
        }
        // Only a positive timing starts the countdown. Otherwise the timing text stays empty and
        // the dialog stays open until it is closed some other way.
        if (remainSeconds > 0) {
            timingText.setText(remainSeconds + "秒后发车");
            handler.postDelayed(tick, 1000);
        }
    }

    public void setCallback(AitTicketCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        // Removing the tick before super.dismiss stops a pending tick from running against a
        // dismissed dialog.
        destory();
        super.dismiss();
    }

    /**
     * Stops the countdown.
     */
    public void destory() {
        // Public so an owner can stop the countdown without dismissing; removing a runnable that
        // was never posted does nothing.
        handler.removeCallbacks(tick);
    }

    public interface AitTicketCallback {
        void onClickGoCar(String did);
    }
}
