/*
 * Shows the waiting-for-draw screen. setData writes the bonus tip, starts a countdown from the
 * bean's seconds value, sets the card count and writes the warning built from card_usemax. The
 * countdown is a CountDownTimer held in countDownTimer; startTimer cancels any running one first,
 * so repeated setData calls leave a single timer, and stopTimer cancels and clears it. Two buttons
 * go through onClick: get-card forwards the bean's cards_h5url to the receive listener and refresh
 * calls the refresh listener, and each does nothing while its listener is unset.
 */
package cn.v6.garnetro.ui.phone.checkpoint;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CheckpointDetailBean;
import cn.v6.garnetro.utils.DateUtil;
import cn.v6.garnetro.utils.StringFromatUtil;

/**
 * 等待开奖
 */
public class CheckpointWaitView extends FrameLayout implements View.OnClickListener {
    /**
     * 提示文字
     */
    private TextView bonusText;

    /**
     * 剩余时间
     */
    TextView timerText;
    /**
     * Null while no countdown runs; startTimer checks it to decide whether to cancel a running
     * timer first.
     */
    private CountDownTimer countDownTimer;

    /**
     * H5
     */
    private ImageButton getCardButton;

    /**
     * 卡片数
     */
    private TextView cardNumText;
    private ImageButton refreshCardButton;

    private TextView warnText;

    /**
     * Stored by setData so dispatchReceiveCard can read cards_h5url.
     */
    private CheckpointDetailBean detailBean;
    Context context;
    private OnClickCheckpointReceiveCardListener receiveCardListener;
    private OnClickCheckpointRefreshCardListener refreshCardListener;

    public CheckpointWaitView(@NonNull Context context) {
        this(context, null);
    }

    public CheckpointWaitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckpointWaitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_get_card:
                // Each case checks only its own listener, so one unset listener does not block the
                // other button.
                if (receiveCardListener == null) {
                    return;
                }
                dispatchReceiveCard();
                break;
            case R.id.ibtn_refresh_card:
                if (refreshCardListener == null) {
                    return;
                }
                refreshCardListener.onClickRefreshCard();
                break;
            default:
                break;
        }
    }

    public void setOnClickCheckpointReceiveCardListener(OnClickCheckpointReceiveCardListener listener) {
        this.receiveCardListener = listener;
    }

    public void setOnClickCheckpointRefreshCardListener(OnClickCheckpointRefreshCardListener listener) {
        this.refreshCardListener = listener;
    }

    /**
     * 设置数据
     */
    public void setData(CheckpointDetailBean bean) {
        if (bean == null) {
            return;
        }
        detailBean = bean;

        if (!TextUtils.isEmpty(bean.getCoin())) {
            bonusText.setText(StringFromatUtil.formatNumberColor(String.format(context.getString(R.string.checkpoint_bonus_tips), bean.getCoin()), "#ff3333"));
        }

        if (!TextUtils.isEmpty(bean.getSec())) {
            // sec is a whole number of seconds; the text is set at once so a time shows before the
            // first tick. Example: "90" becomes 90000 ms for DateUtil.getMinuteFromMillisecond.
            int sec = Integer.valueOf(bean.getSec());
            timerText.setText(DateUtil.getMinuteFromMillisecond(sec * 1000));

            startTimer(sec);
        }

        setCardNumber(bean.getCard_total());

        if (!TextUtils.isEmpty(bean.getCard_usemax())) {
            // card_usemax fills the placeholder of checkpoint_warn_tips.
            warnText.setText(String.format(context.getString(R.string.checkpoint_warn_tips), bean.getCard_usemax()));
        }
    }

    /**
     * 开始计时
     *
     * @param time 剩余秒数
     */
    public void startTimer(int time) {
        // Negative values are ignored; 0 starts a timer that finishes at once and shows
        // checkpoint_timer.
        if (time < 0) {
            return;
        }

        if (countDownTimer != null) {
            stopTimer();
        }

        // Ticks every 1000 ms. Example: startTimer(90) runs for 90000 ms, and each onTick passes
        // the remaining milliseconds to DateUtil.getMinuteFromMillisecond.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(DateUtil.getMinuteFromMillisecond(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When time runs out the timer text switches from a time to the checkpoint_timer
                // string.
                timerText.setText(context.getString(R.string.checkpoint_timer));
            }
        };
        countDownTimer.start();
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        // Cleared so a later startTimer does not cancel the same timer again.
        countDownTimer = null;
    }

    /**
     * 设置卡片数
     */
    public void setCardNumber(String cardNum) {
        // Null and empty both show the same text as "0".
        if (!TextUtils.isEmpty(cardNum)) {
            String desc = String.format(context.getString(R.string.checkpoint_card_number), cardNum);
            cardNumText.setText(StringFromatUtil.formatNumberColor(desc, "#7d49c5"));
        } else {
            String desc = String.format(getResources().getString(R.string.checkpoint_card_number), "0");
            cardNumText.setText(StringFromatUtil.formatNumberColor(desc, "#7d49c5"));
        }
    }

    /**
     * Called from the constructor; context is stored first because setData and the timer use it
     * for strings.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_checkpoint_wait, this, true);

        bonusText = (TextView) findViewById(R.id.tv_bonus);
        timerText = (TextView) findViewById(R.id.tv_timer);
        getCardButton = (ImageButton) findViewById(R.id.ibtn_get_card);
        // Both buttons share this view as listener, and onClick separates them by id.
        getCardButton.setOnClickListener(this);
        cardNumText = (TextView) findViewById(R.id.tv_card_number);
        refreshCardButton = (ImageButton) findViewById(R.id.ibtn_refresh_card);
        refreshCardButton.setOnClickListener(this);

        warnText = (TextView) findViewById(R.id.tv_warn_tips);
    }

    /**
     * 执行领取卡片跳转
     */
    private void dispatchReceiveCard() {
        if (detailBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(detailBean.getCards_h5url())) {
            // Only the URL is handed over; what is opened is left to the listener.
            receiveCardListener.onClickReceiveCard(detailBean.getCards_h5url());
        }
    }

    /**
     * 点击刷新卡片回调
     */
    public interface OnClickCheckpointRefreshCardListener {
        /**
         * Called with no arguments when the refresh button is tapped and a listener is set.
         */
        void onClickRefreshCard();
    }
}
