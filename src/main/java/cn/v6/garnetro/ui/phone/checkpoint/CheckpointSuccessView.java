/*
 * Shows the correct-answer card. setData draws the answer icon above the answer text, writes the
 * description from the bean's right value and sets the card count. Empty values are skipped,
 * except the card count, which falls back to "0". setCardNumber can also be called alone to
 * refresh only the count.
 */
package cn.v6.garnetro.ui.phone.checkpoint;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CheckpointDetailBean;
import cn.v6.garnetro.utils.StringFromatUtil;

/**
 * 答对展示view
 */
public class CheckpointSuccessView extends FrameLayout {
    private TextView answerText;
    private TextView descText;
    private TextView cardNumText;

    public CheckpointSuccessView(@NonNull Context context) {
        this(context, null);
    }

    public CheckpointSuccessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckpointSuccessView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_check_point_success, this, true);
        // These lookups rely on the inflate above having attached the layout to this view.
        answerText = (TextView) findViewById(R.id.tv_answer);
        descText = (TextView) findViewById(R.id.tv_desc);
        cardNumText = (TextView) findViewById(R.id.tv_card_num);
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
            // The icon goes in the top slot at its intrinsic size; the left, right and bottom
            // slots are cleared with 0.
            answerText.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        }

        if (!TextUtils.isEmpty(bean.getRight())) {
            // right fills the placeholder of checkpoint_question_success, and the text goes to
            // StringFromatUtil.formatNumberColor with #7d49c5.
            String desc = String.format(getResources().getString(R.string.checkpoint_question_success), bean.getRight());
            descText.setText(StringFromatUtil.formatNumberColor(desc, "#7d49c5"));
        }

        setCardNumber(bean.getCard_total());
    }

    /**
     * 设置卡片数
     */
    public void setCardNumber(String cardNum) {
        // Null and empty both show the same text as "0".
        if (!TextUtils.isEmpty(cardNum)) {
            String desc = String.format(getResources().getString(R.string.checkpoint_card_number), cardNum);
            cardNumText.setText(StringFromatUtil.formatNumberColor(desc, "#7d49c5"));
        } else {
            String desc = String.format(getResources().getString(R.string.checkpoint_card_number), "0");
            cardNumText.setText(StringFromatUtil.formatNumberColor(desc, "#7d49c5"));
        }
    }
}
