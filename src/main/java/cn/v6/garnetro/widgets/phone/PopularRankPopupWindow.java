/*
 * Shows a popup under an anchor view with a popularity rank, a value and an optional previous-rank
 * tip, and closes it five seconds later. show fills the texts, sizes the window, shows it under
 * the anchor and restarts the countdown. changeScreen resizes and re-shows the popup only while
 * that countdown is still running, tracked by timerExpired. Tapping the root layout opens the
 * popular rank event page.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.PopularRankBean;
import cn.v6.garnetro.utils.StringFromatUtil;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.base.AutoDismissPopWindow;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.DisPlayUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;

public class PopularRankPopupWindow extends AutoDismissPopWindow implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView rankText;
    private TextView contentText;
    private View contentView;
    private View anchorView; // 锚点view

    /**
     * Cleared whenever the popup is shown at the anchor and set when the timer finishes;
     * changeScreen reads it so a timed-out popup is not brought back.
     */
    boolean timerExpired;

    /**
     * Only one timer is kept: show cancels the previous one first, so repeated calls restart the
     * five seconds instead of an older timer closing the new popup early.
     */
    private CountDownTimer countDownTimer;

    /**
     * Tick interval only; onTick is empty, so just onFinish has an effect.
     */
    public static final long MILLIS = 1 * 1000;

    public PopularRankPopupWindow(Context context, View anchorView) {
        super(context);
        this.anchorView = anchorView;
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent));
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_popular_rank, null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.layout_root);
        rankText = (TextView) contentView.findViewById(R.id.tv_rank);
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
        rootLayout.setOnClickListener(this);
        setContentView(contentView);
    }

    /**
     * 展示popupwindow，5秒后自动关闭
     */
    public void show(PopularRankBean bean) {

        // A null bean shows nothing and leaves any running timer alone.
        if (bean == null) {
            return;
        }

        // 设置背景和尺寸
        setPopupSize();
        rankText.setText(formatRankText(bean.getRank()));
        contentText.setText(formatRankContent(bean));
        // Called after the size and texts are set, so the window opens at its final dimensions.
        showAtAnchor();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 5000 ms in 1000 ms ticks; onFinish checks isShowing because the popup may already
        // have been closed through clearAfterDismiss or changeScreen.
        countDownTimer = new CountDownTimer(5 * 1000, MILLIS) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (PopularRankPopupWindow.this.isShowing()) {
                    dismiss();
                }
                timerExpired = true;
            }

        }.start();
    }

    /**
     * 格式化第几名高亮显示
     */
    private CharSequence formatRankText(String rank) {
        String rankText = String.format(ContextHolder.getContext().getString(R.string.popular_rank), rank);
        // The rank passes 15 to formatNumberSize while the content text passes 12.
        return StringFromatUtil.formatNumberSize(rankText, 15);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void clearAfterDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }

    /** 展示pop **/
    private void showAtAnchor() {
        // Without an anchor nothing is shown and timerExpired keeps its previous value.
        if (anchorView == null) {
            return;
        }

        // 展示PopupWindow
        int yOffset = -DensityUtil.getResourcesDimension(R.dimen.popular_rank_offset_y);
        // The negative y offset lifts the window up from the anchor's bottom edge by the
        // popular_rank_offset_y dimension.
        showAsDropDown(anchorView, 0, yOffset);
        timerExpired = false;
    }

    /**
     * 格式化内容文本
     */
    private SpannableString formatRankContent(PopularRankBean bean) {
        String content1 = String.format(ContextHolder.getContext().getString(R.string.popular_rank_value_tip), bean.getValue());
        // The previous-rank tip is appended after two spaces only when getPrev is non-empty;
        // otherwise the text is just the value tip.
        String content2 = TextUtils.isEmpty(bean.getPrev()) ? "" : "  " + String.format(ContextHolder.getContext().getString(R.string.popular_rank_last_tip), bean.getPrev());
        String originText = content1 + content2;
        return StringFromatUtil.formatNumberSize(originText, 12);
    }

    /** 切屏时重新设置尺寸并展示pop **/
    public void changeScreen() {
        if (timerExpired) {
            return;
        }
        // The popup is dismissed and shown again so the new size and anchor position take effect,
        // even if it was closed earlier, as long as the timer has not finished.
        setPopupSize();
        if (isShowing()) {
            dismiss();
        }
        showAtAnchor();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.layout_root) {
            IntentUtils.gotoEvent((Activity) v.getContext(), UrlStrs.POPULAR_RANK_URL, "");
        }
    }

    /** 设置pop的背景和宽高 **/
    private void setPopupSize() {
        // Height comes from one dimension in both orientations, and both branches set the same
        // background and width resources.
        int h = DensityUtil.getResourcesDimension(R.dimen.popular_rank_height);
        int w;
        if (DisPlayUtil.isLandscape()) {
            rootLayout.setBackgroundResource(R.drawable.bg_popular_rank);
            w = DensityUtil.getResourcesDimension(R.dimen.popular_rank_portrait_width);
        } else {
            rootLayout.setBackgroundResource(R.drawable.bg_popular_rank);
            w = DensityUtil.getResourcesDimension(R.dimen.popular_rank_portrait_width);
        }
        setWidth(w);
        setHeight(h);
    }

}
