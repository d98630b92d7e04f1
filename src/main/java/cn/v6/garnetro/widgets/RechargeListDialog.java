/*
 * Builds a white vertical list inside a ScrollView, pinned full width to the bottom of the window,
 * and fills it with one 48dp row per recharge amount in setData. Each row's click passes its index
 * in the bean's content list to the listener. The listener is read at click time, so it may be set
 * before or after setData.
 */
package cn.v6.garnetro.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.RechargeMoneyListBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * Bottom list of the recharge amounts; a tap reports the index of the chosen amount.
 */
public class RechargeListDialog extends Dialog {

    /**
     * Holds only the rows built by the latest setData call.
     */
    private final LinearLayout listLayout;
    private ClickListener clickListener;

    public RechargeListDialog(Context context) {
        super(context, R.style.share_dialog);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        setContentView(scrollView);
        Window window = getWindow();
        // With no window the dialog keeps the placement given by its style.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(RechargeMoneyListBean bean) {
        // Cleared before the null check, so a null bean or null content list leaves an empty list
        // rather than the previous rows.
        listLayout.removeAllViews();
        if (bean == null || bean.getContent() == null) {
            return;
        }
        for (int i = 0; i < bean.getContent().size(); i++) {
            RechargeMoneyListBean.ContentBean item = bean.getContent().get(i);
            TextView itemView = new TextView(getContext());
            // Row text is the recharge_content resource formatted with the item's r and c values,
            // in that order.
            itemView.setText(getContext().getResources().getString(R.string.recharge_content, item.getR(), item.getC()));
            itemView.setTextColor(Color.parseColor("#333333"));
            itemView.setTextSize(15);
            itemView.setGravity(Gravity.CENTER);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(48)));
            // Final copy of the loop index for the anonymous listener; the first row reports 0,
            // the third row reports 2.
            final int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the tap does nothing.
                    if (clickListener != null) {
                        clickListener.onClickRechargeItem(position);
                    }
                }
            });
            listLayout.addView(itemView);
        }
    }

    public interface ClickListener {
        void onClickRechargeItem(int position);
    }
}
