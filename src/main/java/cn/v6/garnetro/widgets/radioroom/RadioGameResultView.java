/*
 * A FrameLayout that shows a radio-room game result, either as three small ball icons in its
 * corners or as one centred image. The constructor builds all four ImageViews hidden, and the two
 * public setters choose which of them to show. Each setter picks its drawable by name at run time,
 * adding the result number to a fixed prefix. setResultSizeForVoiceGameType switches the centre
 * image between a fixed 20dp square and wrap-content, depending on the game.
 */
package cn.v6.garnetro.widgets.radioroom;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RadioGameResultBean;
import cn.v6.garnetro.bean.RoomParamInfoBean;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.DensityUtil;

import java.util.List;

/**
 * <pre>
 *     desc  : 电台游戏结果view
 * </pre>
 */
public class RadioGameResultView extends FrameLayout {
    private ImageView topRightBall;
    private ImageView bottomLeftBall;
    private ImageView bottomRightBall;
    private ImageView resultView;
    private ImageView[] ballViews;
    /**
     * Worked out once, when the class loads, and shared by all instances as the width and height
     * of each corner ball.
     */
    private static final int iconSize = DensityUtil.dip2px(20.0F);

    public RadioGameResultView(@NonNull Context context) {
        this(context, null);
    }

    public RadioGameResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioGameResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //右上角的球
        FrameLayout.LayoutParams topRightParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        topRightParams.gravity = Gravity.TOP | Gravity.END;
        topRightParams.width = iconSize;
        topRightParams.height = iconSize;
        topRightParams.topMargin = DensityUtil.getResourcesDimension(R.dimen.phone_sc_1dp);
        topRightParams.rightMargin = DensityUtil.getResourcesDimension(R.dimen.phone_sc_9dp);
        // On API 17 and above the end margin is also set, so that the gap stays on the end side in
        // right-to-left layouts; older versions only have rightMargin.
        if (Build.VERSION.SDK_INT >= 17) {
            topRightParams.setMarginEnd(DensityUtil.getResourcesDimension(R.dimen.phone_sc_9dp));
        }

        //左下角的球
        FrameLayout.LayoutParams bottomLeftParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        bottomLeftParams.gravity = Gravity.BOTTOM | Gravity.START;
        bottomLeftParams.width = iconSize;
        bottomLeftParams.height = iconSize;
        bottomLeftParams.bottomMargin = DensityUtil.getResourcesDimension(R.dimen.phone_sc_8dp);

        //右下角的球
        FrameLayout.LayoutParams bottomRightParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        bottomRightParams.gravity = Gravity.BOTTOM | Gravity.END;
        bottomRightParams.width = iconSize;
        bottomRightParams.height = iconSize;
        bottomRightParams.bottomMargin = DensityUtil.getResourcesDimension(R.dimen.phone_sc_3dp);
        bottomRightParams.rightMargin = DensityUtil.getResourcesDimension(R.dimen.phone_sc_3dp);
        if (Build.VERSION.SDK_INT >= 17) {
            bottomRightParams.setMarginEnd(DensityUtil.getResourcesDimension(R.dimen.phone_sc_3dp));
        }

        //居中的结果view
        FrameLayout.LayoutParams resultParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        resultParams.gravity = Gravity.CENTER;
        // The WRAP_CONTENT values passed to the constructor are replaced here, so the centre image
        // starts as a fixed 20dp square.
        resultParams.width = DensityUtil.getResourcesDimension(R.dimen.phone_sc_20dp);
        resultParams.height = DensityUtil.getResourcesDimension(R.dimen.phone_sc_20dp);

        topRightBall = new ImageView(context);
        bottomLeftBall = new ImageView(context);
        bottomRightBall = new ImageView(context);
        // The order of this array maps result list index 0, 1 and 2 to the top-right, bottom-left
        // and bottom-right balls.
        ballViews = new ImageView[]{topRightBall, bottomLeftBall, bottomRightBall};
        resultView = new ImageView(context);

        topRightBall.setVisibility(GONE);
        bottomLeftBall.setVisibility(GONE);
        bottomRightBall.setVisibility(GONE);
        resultView.setVisibility(GONE);

        addView(topRightBall, topRightParams);
        addView(bottomLeftBall, bottomLeftParams);
        addView(bottomRightBall, bottomRightParams);
        // The centre image is added with FrameLayout.LayoutParams, which lets
        // setResultSizeForVoiceGameType cast its layout params back to that type.
        addView(resultView, resultParams);
    }

    /**
     * 设置龙珠的结果
     *
     * @param result 龙珠数字，如果列表长度为1，就是结果图
     */
    public void setDragonBallResult(List<RadioGameResultBean.ResBean> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        // A list of exactly two entries returns before any visibility change, so the view keeps
        // whatever it showed before.
        if (2 == result.size()) {
            return;
        }
        resultView.setVisibility(1 == result.size() ? VISIBLE : GONE);
        topRightBall.setVisibility(1 == result.size() ? GONE : VISIBLE);
        bottomLeftBall.setVisibility(1 == result.size() ? GONE : VISIBLE);
        bottomRightBall.setVisibility(1 == result.size() ? GONE : VISIBLE);

        if (1 == result.size()) {
            // For a single result the centre image is reset to the fixed 20dp size, in case a bomb
            // result left it at wrap-content.
            setResultSizeForVoiceGameType(1);
            resultView.setImageResource(ContextHolder.getContext().getResources().getIdentifier("icon_radio_dragon_ball" + result.get(0).getNum(), "drawable", ContextHolder.getContext().getPackageName()));
        } else {
            // With three entries each ball gets its own drawable, so [4, 1, 7] gives the ball
            // images numbered 4, 1 and 7. Entries past the third are ignored because of the length
            // check.
            for (int i = 0; i < result.size(); i++) {
                if (i >= ballViews.length) {
                    return;
                }
                ballViews[i].setVisibility(VISIBLE);
                ballViews[i].setImageResource(ContextHolder.getContext().getResources().getIdentifier("icon_radio_dragon_ball" + result.get(i).getNum(), "drawable", ContextHolder.getContext().getPackageName()));
            }
        }
    }

    /**
     * 设置炸弹游戏的结果
     */
    public void setBombResult(List<RadioGameResultBean.ResBean> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        // Every corner ball is hidden. With more than one entry the centre image is hidden too,
        // but its drawable is still set from the first entry.
        resultView.setVisibility(1 == result.size() ? VISIBLE : GONE);
        topRightBall.setVisibility(GONE);
        bottomLeftBall.setVisibility(GONE);
        bottomRightBall.setVisibility(GONE);
        setResultSizeForVoiceGameType(3);
        resultView.setImageResource(ContextHolder.getContext().getResources().getIdentifier("icon_radio_bomb_result_" + result.get(0).getNum(), "drawable", ContextHolder.getContext().getPackageName()));
    }

    private void setResultSizeForVoiceGameType(@RoomParamInfoBean.VoiceGameType int type) {
        // The cast holds because the constructor added resultView with FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) resultView.getLayoutParams();
        if (1 == type) {
            layoutParams.width = DensityUtil.getResourcesDimension(R.dimen.phone_sc_20dp);
            layoutParams.height = DensityUtil.getResourcesDimension(R.dimen.phone_sc_20dp);

        } else if (3 == type) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        }
        resultView.setLayoutParams(layoutParams);
    }
}
