/*
 * Shows the draw result of a checkpoint round. setData stores the bean, picks the success or fail
 * layout from its judge flag, writes the coin tip into the matching top text and updates the card
 * count. judge "1" selects the success pair and coin_avg; any other value, including null, selects
 * the fail pair and coin. The stored bean is read again when the H5 button is tapped, and the tap
 * is forwarded only if a listener was set with setOnClickCheckpointReceiveCardListener and the
 * bean has a non-empty cards_h5url.
 */
package cn.v6.garnetro.ui.phone.checkpoint;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CheckpointDetailBean;
import cn.v6.garnetro.utils.StringFromatUtil;

/**
 * 开奖结果
 */
public class CheckpointPrizeView extends FrameLayout implements View.OnClickListener {
    /**
     * Kept from initView so setTipText can load string resources.
     */
    private Context context;

    private View successIcon;
    private TextView successTopText;

    private View failIcon;
    private TextView failTopText;

    private View h5Button;
    private TextView cardNumText;

    /**
     * Set by setData and read by dispatchReceiveCard; until setData gets a non-null bean it stays
     * null and taps on the H5 button do nothing.
     */
    private CheckpointDetailBean detailBean;
    private OnClickCheckpointReceiveCardListener receiveCardListener;


    public CheckpointPrizeView(@NonNull Context context) {
        this(context, null);
    }

    public CheckpointPrizeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckpointPrizeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_check_point_prize, this, true);
        successIcon = findViewById(R.id.iv_success);
        successTopText = (TextView) findViewById(R.id.tv_success_top);
        failIcon = findViewById(R.id.tv_fail);
        failTopText = (TextView) findViewById(R.id.tv_fail_top);
        h5Button = findViewById(R.id.iv_h5);
        // This view is its own click listener, so onClick tells buttons apart by id.
        h5Button.setOnClickListener(this);
        cardNumText = (TextView) findViewById(R.id.tv_card_num);
    }

    /**
     * 设置数据
     */
    public void setData(CheckpointDetailBean bean) {
        if (bean == null) {
            return;
        }
        detailBean = bean;

        // Example: judge "1" shows the success views and builds the tip from coin_avg with
        // checkpoint_avg_tips; judge "0" shows the fail views and uses coin with
        // checkpoint_bonus_tips.
        boolean avgVisible = "1".equals(detailBean.getJudge());
        String coin = avgVisible ? detailBean.getCoin_avg() : detailBean.getCoin();
        setTipText(coin, avgVisible);

        setTopView(avgVisible);
        setCardNumber(bean.getCard_total());
    }

    /**
     * 设置卡片数
     */
    public void setCardNumber(String cardNum) {
        // An empty or null count is shown as "0" instead of keeping the old text.
        if (!TextUtils.isEmpty(cardNum)) {
            String desc = String.format(getResources().getString(R.string.checkpoint_card_number), cardNum);
            cardNumText.setText(StringFromatUtil.formatNumberColor(desc, "#7d49c5"));
        } else {
            String desc = String.format(getResources().getString(R.string.checkpoint_card_number), "0");
            cardNumText.setText(StringFromatUtil.formatNumberColor(desc, "#7d49c5"));
        }
    }

    /**
     * 根据judge设置top的内容
     */
    private void setTopView(boolean avgVisible) {
        if (avgVisible) {
            successIcon.setVisibility(VISIBLE);
            successTopText.setVisibility(VISIBLE);
            failIcon.setVisibility(GONE);
            failTopText.setVisibility(GONE);
        } else {
            successIcon.setVisibility(GONE);
            successTopText.setVisibility(GONE);
            failIcon.setVisibility(VISIBLE);
            failTopText.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置获得闯关奖金的提示
     */
    private void setTipText(String coin, boolean avgVisible) {
        // Only the top text that setTopView makes visible is written; the hidden one keeps
        // whatever it held before.
        TextView textView = avgVisible ? successTopText : failTopText;
        String formatString = avgVisible ? context.getString(R.string.checkpoint_avg_tips) : context.getString(R.string.checkpoint_bonus_tips);
        textView.setText(StringFromatUtil.formatNumberColor(String.format(formatString, coin), "#ff3333"));
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is dropped before the id is checked.
        if (receiveCardListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_h5:
                dispatchReceiveCard();
                break;
            default:
                break;
        }
    }

    public void setOnClickCheckpointReceiveCardListener(OnClickCheckpointReceiveCardListener listener) {
        this.receiveCardListener = listener;
    }

    /**
     * 执行h5领取卡片跳转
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
}
