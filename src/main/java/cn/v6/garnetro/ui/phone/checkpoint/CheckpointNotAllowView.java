/*
 * Shows the result card for a user who may not take part in the checkpoint. It inflates
 * view_check_point_not_allow, keeps three child views, and setData fills them from a
 * CheckpointDetailBean. Each field is written only when its bean value is non-empty, so an empty
 * value leaves whatever the view showed before. setCardNumber can also be called on its own to
 * refresh only the card count.
 */
package cn.v6.garnetro.ui.phone.checkpoint;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CheckpointDetailBean;
import cn.v6.garnetro.utils.StringFromatUtil;

/**
 * 闯关说明（不可参与）
 */
public class CheckpointNotAllowView extends FrameLayout {
    private ImageView answerImage;
    private TextView descText;
    private TextView cardNumText;

    public CheckpointNotAllowView(@NonNull Context context) {
        this(context, null);
    }

    public CheckpointNotAllowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckpointNotAllowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing true attaches the inflated layout as children of this FrameLayout, so the
        // findViewById calls below search inside it and must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.view_check_point_not_allow, this, true);

        answerImage = (ImageView) findViewById(R.id.iv_answer);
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
            // The answer string is not shown as text; it is mapped to an image through
            // CheckpointManager.getAnswerDrawableId.
            answerImage.setImageResource(CheckpointManager.getAnswerDrawableId(bean.getAnswer()));
        }

        if (!TextUtils.isEmpty(bean.getRight())) {
            // The right value fills the placeholder of checkpoint_question_success, and the result
            // goes to StringFromatUtil.formatNumberColor with the colour #7d49c5.
            String desc = String.format(getResources().getString(R.string.checkpoint_question_success), bean.getRight());
            descText.setText(StringFromatUtil.formatNumberColor(desc, "#7d49c5"));
        }

        setCardNumber(bean.getCard_total());
    }

    /**
     * 设置卡片数
     */
    public void setCardNumber(String cardNum) {
        // An empty or null count leaves the old text in place; the other checkpoint views in this
        // package show "0" in that case.
        if (!TextUtils.isEmpty(cardNum)) {
            String desc = String.format(getResources().getString(R.string.checkpoint_card_number), cardNum);
            cardNumText.setText(StringFromatUtil.formatNumberColor(desc, "#7d49c5"));
        }
    }
}
