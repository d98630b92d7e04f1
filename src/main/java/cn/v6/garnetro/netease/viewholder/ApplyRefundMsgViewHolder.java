/*
 * Renders a refund-request card with two buttons and restyles them from order statuses cached in
 * shared preferences and from pushed status changes. Each bind resets the buttons to the look
 * captured from the layout, applies any cached agree or refuse status for the message's order,
 * attaches click listeners that send order operations, and swaps in a RefundStatusListener with
 * RongMessageManager. The click listeners, callbacks and StatusUpdateRunnable reach back into the
 * package-visible button fields and orderId.
 */
package cn.v6.garnetro.netease.viewholder;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.RongMessageManager;
import cn.v6.garnetro.netease.attachment.ApplyRefundAttachment;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class ApplyRefundMsgViewHolder extends MsgViewHolderBase {

    /**
     * Package-visible so the click listeners, their callbacks and StatusUpdateRunnable can
     * disable, hide or restyle the buttons.
     */
    TextView leftButton;
    TextView rightButton;
    /**
     * The order the holder shows now; RefundStatusListener matches pushed updates against it.
     */
    String orderId;
    /**
     * The listener registered by the last bind, unregistered before the next one is registered.
     */
    private RefundStatusListener statusListener;

    /**
     * Restored at the start of every bind, so a recycled holder that showed an agreed or refused
     * order does not carry that look to another order.
     */
    private int defaultLeftVisibility;
    private CharSequence defaultRightText;
    private ColorStateList defaultRightTextColors;
    private Drawable defaultRightBackground;

    public ApplyRefundMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        leftButton = findViewById(R.id.tv_btn_left);
        rightButton = findViewById(R.id.tv_btn_right);
        // inflateContentView runs on every bind, so the defaults are taken only from the fresh view.
        if (defaultRightTextColors == null) {
            defaultLeftVisibility = leftButton.getVisibility();
            defaultRightText = rightButton.getText();
            defaultRightTextColors = rightButton.getTextColors();
            defaultRightBackground = rightButton.getBackground();
        }
    }

    @Override
    protected void bindContentView() {
        ApplyRefundAttachment applyRefundAttachment = (ApplyRefundAttachment) message.getAttachment();
        // Set before the listeners are built, because RefundStatusListener compares pushed updates
        // against this field.
        orderId = applyRefundAttachment.getOrderid();

        // Stored entries look like "status&orderId", separated by ';'
        String newOrderStatus = (String) SharedPreferencesUtils.get(4, "sp_order_status", "");
        // Example: "anchorAgreeRefund&12;anchorRefuseRefund&34" gives two entries, and for order
        // "34" only the second matches, so the refused style is applied. An empty preference
        // splits into one empty string, which the isEmpty check skips.
        String[] orderStatuss = newOrderStatus.split(";");
        leftButton.setVisibility(defaultLeftVisibility);
        rightButton.setBackground(defaultRightBackground);
        rightButton.setTextColor(defaultRightTextColors);
        rightButton.setText(defaultRightText);
        for (String s : orderStatuss) {
            if (!TextUtils.isEmpty(s)) {
                String[] status = s.split("&");
                // Entries without exactly one '&' are skipped. If several entries match the order,
                // the last agree or refuse entry wins, since each one overwrites the styling.
                if (status.length == 2 && !TextUtils.isEmpty(applyRefundAttachment.getOrderid()) && applyRefundAttachment.getOrderid().equals(status[1])) {
                    String orderstatus = status[0];
                    if ("anchorAgreeRefund"/*已同意*/.equals(orderstatus.trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("已同意");
                    } else if ("anchorRefuseRefund"/*已拒绝*/.equals(orderstatus.trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("已拒绝");
                    }
                }
            }
        }

        // Rebuilt on each bind so they carry the current order id; setEnabled(true) undoes a
        // disable left by a request started for an earlier message.
        leftButton.setOnClickListener(new LeftButtonClickListener(this, orderId));
        leftButton.setEnabled(true);
        rightButton.setOnClickListener(new RightButtonClickListener(this, orderId));
        rightButton.setEnabled(true);

        // The listener of the previous bind is replaced, so later status changes for this order
        // restyle the buttons.
        RongMessageManager.getInstance().unRegisterListener(statusListener);
        RongMessageManager.getInstance().registerListener(statusListener = new RefundStatusListener(this, applyRefundAttachment));
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_apply_refund_msg;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
