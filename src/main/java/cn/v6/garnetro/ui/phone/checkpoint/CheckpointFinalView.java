/*
 * Fills the end-of-round result panel from a CheckpointDetailBean. It shows the answer letter as
 * an icon above a success or failure text, the count of players who passed, and the shared coin
 * prize. Each field is set only when its bean value is non-empty, so an empty value leaves the
 * previous text or icon in place.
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
 * 房间内关卡最终结果界面
 */
public class CheckpointFinalView extends FrameLayout {

    private Context context;

    private TextView answerView;
    private TextView descView;
    private TextView prizeView;

    public CheckpointFinalView(@NonNull Context context) {
        this(context, null, 0);
    }

    public CheckpointFinalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckpointFinalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_check_point_final, this, true);
        answerView = (TextView) findViewById(R.id.tv_answer);
        descView = (TextView) findViewById(R.id.tv_desc);
        prizeView = (TextView) findViewById(R.id.tv_prize);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    /**
     * 设置数据
     */
    public void setData(CheckpointDetailBean bean) {
        if (bean == null) {
            return;
        }

        // 设置答案
        if (!TextUtils.isEmpty(bean.getAnswer())) {
            // CheckpointManager matches the letter case-insensitively. The icon goes in the top
            // slot, above the text.
            int drawableId = CheckpointManager.getAnswerDrawableId(bean.getAnswer());
            answerView.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        }

        if (!TextUtils.isEmpty(bean.getJudge())) {
            // Judge "1" selects the success string, and any other non-empty value selects the
            // failure string.
            String judgeDesc = getResources().getString("1".equals(bean.getJudge()) ?
                    R.string.check_point_success : R.string.check_point_fail);
            answerView.setText(judgeDesc);
        }

        // 设置关卡描述
        if (!TextUtils.isEmpty(bean.getRight())) {
            // The count is framed in a fixed sentence and passed to StringFromatUtil with a
            // highlight colour. The coin line below does the same with red.
            String tRight = bean.getRight() + "人闯关成功";
            descView.setText(StringFromatUtil.formatNumberColor(tRight, "#7d49c5"));
        }

        // 设置关卡奖励
        if (!TextUtils.isEmpty(bean.getCoin())) {
            String tCoin = "平分 " + bean.getCoin() + " 心币大奖";
            prizeView.setText(StringFromatUtil.formatNumberColor(tCoin, "#ff3333"));
        }
    }

}
