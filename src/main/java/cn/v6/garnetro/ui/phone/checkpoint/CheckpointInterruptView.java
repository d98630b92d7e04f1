/*
 * Shows the correct answer image when the game is stopped, and offers a view that passes the
 * bean's cards H5 URL to a listener when tapped. setData stores the bean so the later tap can read
 * the URL. A tap does nothing if it comes before setData, if no listener is set, or if the URL is
 * empty.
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
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CheckpointDetailBean;

/**
 * 房间内关卡游戏终止界面
 */


public class CheckpointInterruptView extends FrameLayout implements View.OnClickListener {

    private ImageView answerImage;
    private View h5View;

    /**
     * Holds the last bean given to setData, read again on tap.
     */
    private CheckpointDetailBean detailBean;

    private OnClickCheckpointReceiveCardListener receiveCardListener;

    public CheckpointInterruptView(@NonNull Context context) {
        this(context, null, 0);
    }

    public CheckpointInterruptView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckpointInterruptView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_check_point_interrupt, this, true);
        answerImage = (ImageView) findViewById(R.id.iv_answer);
        h5View = findViewById(R.id.iv_h5);
        h5View.setOnClickListener(this);
    }

    /**
     * 设置答案数据
     */
    public void setData(CheckpointDetailBean bean) {
        if (bean == null) {
            return;
        }
        detailBean = bean;
        // An empty answer leaves the image unchanged. The letter is mapped by
        // CheckpointManager.getAnswerDrawableId.
        if (!TextUtils.isEmpty(bean.getAnswer())) {
            int answerId = CheckpointManager.getAnswerDrawableId(bean.getAnswer());
            answerImage.setImageResource(answerId);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored without a listener, which also keeps notifyReceiveCard from calling a
        // null listener.
        if (receiveCardListener == null) {
            return;
        }

        if (view.getId() == R.id.iv_h5) {
            notifyReceiveCard();
        }
    }

    /**
     * 设置监听器
     */
    public void setOnClickReceiveCardListener(OnClickCheckpointReceiveCardListener listener) {
        // May be set before or after setData, since it is read at tap time.
        receiveCardListener = listener;
    }

    private void notifyReceiveCard() {
        if (detailBean == null) {
            return;
        }

        // Only a non-empty URL is handed on.
        if (!TextUtils.isEmpty(detailBean.getCards_h5url())) {
            receiveCardListener.onClickReceiveCard(detailBean.getCards_h5url());
        }
    }

}
