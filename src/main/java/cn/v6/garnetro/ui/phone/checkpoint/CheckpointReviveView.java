/*
 * Shows the wrong-answer screen with the revive outcome. setData draws the answer icon above the
 * answer text, fills the description and card count, and setReviveState picks the revive flag and
 * tip. card_used "1" gives a green success flag and a usage count tip; any other value gives a red
 * fail flag and a hint chosen by buildReviveHint. Every bean field is compared as text, so values
 * such as "0" and "1" arrive as strings.
 */
package cn.v6.garnetro.ui.phone.checkpoint;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
 * 答错复活提示
 */
public class CheckpointReviveView extends FrameLayout {
    /**
     * Needed by ContextCompat.getColor in setReviveState.
     */
    private Context context;
    private TextView answerText;
    private TextView descText;
    private TextView reviveFlagText;
    private TextView reviveTipsText;
    private TextView cardNumText;

    public CheckpointReviveView(@NonNull Context context) {
        this(context, null);
    }

    public CheckpointReviveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckpointReviveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_check_point_revive, this, true);
        answerText = (TextView) findViewById(R.id.tv_answer);
        descText = (TextView) findViewById(R.id.tv_desc);
        reviveFlagText = (TextView) findViewById(R.id.tv_revive_flag);
        reviveTipsText = (TextView) findViewById(R.id.tv_revive_tips);
        cardNumText = (TextView) findViewById(R.id.tv_card_num);
    }


    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        super.setOnClickListener(l);

    }

    /**
     * 设置数据
     */
    public void setData(CheckpointDetailBean bean) {
        if (bean == null) {
            return;
        }

        if (!TextUtils.isEmpty(bean.getAnswer())) {
            int res = CheckpointManager.getAnswerDrawableId(bean.getAnswer());
            // The arguments are left, top, right and bottom, so the icon sits above the text at
            // its intrinsic size and the other slots are cleared with 0.
            answerText.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        }

        if (!TextUtils.isEmpty(bean.getRight())) {
            String desc = String.format(getResources().getString(R.string.checkpoint_question_success), bean.getRight());
            descText.setText(StringFromatUtil.formatNumberColor(desc, "#7d49c5"));
        }

        setReviveState(bean);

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
     * 设置复活状态
     */
    private void setReviveState(CheckpointDetailBean bean) {
        // Example: card_used "1" gives color_33d359 and checkpoint_revive_success; null or "0"
        // gives color_ff3333 and checkpoint_revive_fail.
        int colorId = "1".equals(bean.getCard_used()) ? R.color.color_33d359 : R.color.color_ff3333;
        int flagResId = "1".equals(bean.getCard_used()) ? R.string.checkpoint_revive_success : R.string.checkpoint_revive_fail;

        reviveFlagText.setTextColor(ContextCompat.getColor(context, colorId));
        reviveFlagText.setText(getResources().getString(flagResId));

        String reviveTips = buildReviveTips(bean);
        reviveTipsText.setText(reviveTips);
    }

    /**
     * 构建复活提示文字
     */
    private String buildReviveTips(CheckpointDetailBean bean) {
        // Starts empty so the tip text is cleared when no branch below applies.
        String reviveTips = "";
        if ("1".equals(bean.getCard_used())) {
            if (!TextUtils.isEmpty(bean.getCard_usenum()) && !TextUtils.isEmpty(bean.getCard_usemax())) {
                // Both usage values must be present, or the tip stays empty. Example: usenum "1"
                // and usemax "3" fill the two placeholders of checkpoint_revive_card_count.
                reviveTips = String.format(getResources().getString(R.string.checkpoint_revive_card_count), bean.getCard_usenum(), bean.getCard_usemax());
            }
        } else {
            reviveTips = buildReviveHint(bean);
        }
        return reviveTips;
    }

    /**
     * 构建复活失败提示
     */
    private String buildReviveHint(CheckpointDetailBean bean) {
        String reviveHint = "";
        // The branch order decides which message wins when several hold: card_use "0" gives
        // checkpoint_revive_card_disable first, then usenum equal to usemax gives
        // checkpoint_revive_card_finish (compared as strings, so "3" and "03" differ), then
        // card_total "0" gives checkpoint_revive_card_empty. If none matches, the hint is empty.
        if ("0".equals(bean.getCard_use())) {
            reviveHint = getResources().getString(R.string.checkpoint_revive_card_disable);
        } else if (!TextUtils.isEmpty(bean.getCard_usenum()) && !TextUtils.isEmpty(bean.getCard_usemax())
                && TextUtils.equals(bean.getCard_usenum(), bean.getCard_usemax())) {
            reviveHint = getResources().getString(R.string.checkpoint_revive_card_finish);
        } else if ("0".equals(bean.getCard_total())) {
            reviveHint = getResources().getString(R.string.checkpoint_revive_card_empty);
        }
        return reviveHint;
    }
}
