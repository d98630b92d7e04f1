/*
 * Renders an order notification in an IM chat list as a card showing skill icon, name, price, time
 * and remark, with two action buttons. On each bind it takes the order id from the message
 * attachment and looks it up in a status string kept in shared preferences. A matching recognised
 * status turns the buttons into one disabled grey label; otherwise the decline and accept buttons
 * are shown. Tapping either button sends an order operation through OrderOperationPresenter and
 * locks both buttons until a failure unlocks them. A listener registered once per holder applies
 * pushed status changes to whichever order the holder currently shows.
 */
package cn.v6.garnetro.netease.viewholder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.netease.RongMessageListener;
import cn.v6.garnetro.netease.RongMessageManager;
import cn.v6.garnetro.netease.attachment.AllMasterTaskAttachment;
import cn.v6.garnetro.netease.attachment.CarTeamAttachment;
import cn.v6.garnetro.netease.attachment.GetPerfectInfoGiftAttachment;
import cn.v6.garnetro.netease.attachment.MasterGradeUpdateAttachment;
import cn.v6.garnetro.netease.attachment.MasterStatusAttachment;
import cn.v6.garnetro.netease.attachment.OneMasterTaskDoneAttachment;
import cn.v6.garnetro.netease.attachment.OrderAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;
import cn.v6.garnetro.presenter.OrderOperationPresenter;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.TimeUtils;
import cn.v6.voicechat.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 订单信息
 */
public class OrderMsgViewHolder extends MsgViewHolderBase {

    SimpleDraweeView skillIcon;
    TextView skillName;
    TextView price;
    TextView time;
    TextView remark;
    TextView leftButton;
    TextView rightButton;
    /**
     * Order currently bound, -1 until the first bind; the click handlers and the status listener
     * read this field rather than a captured value, so they follow the holder when it is reused
     * for another message.
     */
    int orderId = -1;
    /**
     * Text colours of the right button as inflated, restored for orders without a saved status.
     */
    ColorStateList rightButtonTextColors;
    /**
     * Set once the status listener is registered, so each holder registers only one.
     */
    boolean statusListenerRegistered;

    public OrderMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Layout whose views inflateContentView looks up by id.
        return R.layout.item_order_msg;
    }

    @Override
    protected void inflateContentView() {
        skillIcon = (SimpleDraweeView) findViewById(R.id.iv_skill_icon);
        skillName = (TextView) findViewById(R.id.tv_skill_name);
        price = (TextView) findViewById(R.id.tv_price);
        time = (TextView) findViewById(R.id.tv_time);
        remark = (TextView) findViewById(R.id.tv_remark);
        leftButton = (TextView) findViewById(R.id.tv_btn_left);
        rightButton = (TextView) findViewById(R.id.tv_btn_right);
        // inflateContentView runs on every bind, so the colours are taken only from the fresh view.
        if (rightButtonTextColors == null) {
            rightButtonTextColors = rightButton.getTextColors();
        }
    }

    @Override
    protected void bindContentView() {
        // The cast assumes this holder only receives messages carrying an OrderAttachment; any
        // other attachment type throws ClassCastException here.
        final OrderAttachment attachment = (OrderAttachment) message.getAttachment();
        orderId = attachment.getOrderid();
        // 保存的订单状态：以";"分隔，每项为"状态&订单id"
        String status = (String) SharedPreferencesUtils.get(4, "sp_order_status", "");
        // An empty store splits into one empty element, which the isEmpty check skips, so the card
        // falls through to the fresh-order buttons.
        String[] list = status.split(";");
        boolean isExist = false;
        for (String values : list) {
            if (!TextUtils.isEmpty(values)) {
                // For example "accept&123" splits into ["accept", "123"]; "accept&" loses its
                // trailing empty part and, with length 1, is ignored, as is an entry with extra
                // "&" separators.
                String value[] = values.split("&");
                // The loop does not stop at a match, so if several entries name the same order,
                // the last one with a recognised status decides the buttons.
                if (value.length == 2 && attachment.getOrderid() == parseOrderId(value[1])) {
                    // An entry with an unrecognised status still marks the order as found, which
                    // skips the fresh-order reset below and leaves the buttons as the previous
                    // bind of this reused view set them.
                    isExist = true;
                    //已接单
                    if ("accept".equals(value[0].trim()) || "refuseService".equals(value[0].trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("已接单");
                        rightButton.setEnabled(false);
                    }
                    //拒绝接单
                    else if ("refuse".equals(value[0].trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("已拒绝");
                        rightButton.setEnabled(false);
                    }
                    //订单已取消
                    else if ("cancel".equals(value[0].trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("订单已取消");
                        rightButton.setEnabled(false);
                    }
                    //订单已开始
                    else if ("begin".equals(value[0].trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("订单已开始");
                        rightButton.setEnabled(false);
                    }
                    //订单已结束
                    else if ("end".equals(value[0].trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("订单已结束");
                        rightButton.setEnabled(false);
                    }
                    //订单已超时
                    else if ("overtime".equals(value[0].trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("订单已超时");
                        rightButton.setEnabled(false);
                    }// 主播同意退款
                    else if ("anchorAgreeRefund".equals(value[0].trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("已退款");
                        rightButton.setEnabled(false);
                    }
                    // 主播拒绝退款
                    else if ("anchorRefuseRefund".equals(value[0].trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("已结束");
                        rightButton.setEnabled(false);
                    }

                }
            }
        }
        // Holders are reused for other messages, so the fresh-order look is set back explicitly:
        // visibility, text, background and the colours saved in inflateContentView undo whatever a
        // status branch changed.
        if (!isExist) {
            leftButton.setText("不接此单");
            leftButton.setBackgroundResource(R.drawable.bg_rec_left_bottom_20_px);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setText("立刻陪他");
            rightButton.setTextColor(rightButtonTextColors);
            rightButton.setBackgroundResource(R.drawable.bg_rec_right_bottom_20_px);
            rightButton.setVisibility(View.VISIBLE);
        }
        // The detail fields are filled on every path, whatever state the buttons are in.
        skillIcon.setImageURI(attachment.getIcon());
        skillName.setText(attachment.getSkill());
        String priceStr = attachment.getPrice() + "心币" + "/" + attachment.getUnit();
        // The string resource is formatted with the label and the price text and then parsed as
        // HTML, so markup in the resource is rendered rather than shown.
        price.setText(Html.fromHtml(
                context.getResources().getString(R.string.skill_price_red, "单价：", priceStr)));
        // The result is indexed at 0 and 1, so it has to hold at least two parts: the first is
        // parsed as a number by calculateTotal, the second is appended after the total.
        String postUnit[] = StringUtils.formatUnit(attachment.getUnit());
        // Example: a first unit part of "0.5" and a quantity of 3 give 1.5, shown as 1 because
        // calculateTotal truncates.
        time.setText("时间：" + TimeUtils.getDateForTime(attachment.getBtm()) + "  " + calculateTotal(postUnit[0], attachment.getNum()) + postUnit[1]);
        remark.setText("备注：" + attachment.getIntro());
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by the button's current text, so once a status label has
                // replaced that text, a click does nothing even while the button is enabled.
                String strLeftBtn = leftButton.getText().toString();
                if (orderId != -1 && "不接此单".equals(strLeftBtn)) {
                    // Both buttons are locked before the request so a second tap cannot send
                    // another operation while this one is pending.
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);
                    leftButton.setClickable(false);
                    rightButton.setClickable(false);
                    new OrderOperationPresenter().doOpration(new OrderOperationPresenter.CallBack() {
                        @Override
                        public void onSucceed(String content) {

                        }

                        @Override
                        public void onFailed(String content) {
                            // A failed request unlocks both buttons so the user can try again.
                            leftButton.setEnabled(true);
                            rightButton.setEnabled(true);
                            leftButton.setClickable(true);
                            rightButton.setClickable(true);
                        }
                    }, String.valueOf(orderId), "3", "", "");
                }
            }
        });
        // Enabled on every bind because a reused view may still be disabled by an earlier order's
        // request.
        leftButton.setEnabled(true);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strRightBtn = rightButton.getText().toString();
                if (orderId != -1 && "立刻陪他".equals(strRightBtn)) {
                    leftButton.setEnabled(false);
                    rightButton.setEnabled(false);
                    leftButton.setClickable(false);
                    rightButton.setClickable(false);
                    new OrderOperationPresenter().doOpration(new OrderOperationPresenter.CallBack() {
                        @Override
                        public void onSucceed(String content) {
                        }

                        @Override
                        public void onFailed(String content) {
                            leftButton.setEnabled(true);
                            rightButton.setEnabled(true);
                            leftButton.setClickable(true);
                            rightButton.setClickable(true);
                        }
                    }, String.valueOf(orderId), "2", "", "");
                }
            }
        });
        // This also re-enables a right button that a saved status disabled above; the text check
        // in its click handler is what keeps such a label from sending an operation.
        rightButton.setEnabled(true);
        // One listener is registered per holder. It matches pushed updates against the orderId
        // field, i.e. the order the holder currently shows.
        if (!statusListenerRegistered) {
        statusListenerRegistered = true;
        RongMessageManager.getInstance().registerListener(new RongMessageListener() {
            @Override
            public void onStatusChanged(String orderIdStr, final String status) {
                // Empty ids are ignored; a non-empty id is parsed with Integer.valueOf and
                // compared with the order currently bound.
                if (!TextUtils.isEmpty(orderIdStr)) {
                    if (orderId == Integer.valueOf(orderIdStr)) {
                        // Updates apply only when the context is an Activity; runOnUiThread runs
                        // the view changes on the main thread, at once if already on it.
                        if (context != null && context instanceof Activity)
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //已接单
                                    if ("accept".equals(status.trim())) {
                                        leftButton.setVisibility(View.GONE);
                                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                        rightButton.setText("已接单");
                                        rightButton.setEnabled(false);
                                    }
                                    //拒绝接单
                                    else if ("refuse".equals(status.trim())) {
                                        leftButton.setVisibility(View.GONE);
                                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                        rightButton.setText("已拒绝");
                                        rightButton.setEnabled(false);
                                    }
                                    //订单已取消
                                    else if ("cancel".equals(status.trim())) {
                                        leftButton.setVisibility(View.GONE);
                                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                        rightButton.setText("订单已取消");
                                        rightButton.setEnabled(false);
                                    }
                                    //订单已开始
                                    else if ("begin".equals(status.trim())) {
                                        leftButton.setVisibility(View.GONE);
                                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                        rightButton.setText("订单已开始");
                                        rightButton.setEnabled(false);
                                    }
                                    //订单已结束
                                    else if ("end".equals(status.trim())) {
                                        leftButton.setVisibility(View.GONE);
                                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                        rightButton.setText("订单已结束");
                                        rightButton.setEnabled(false);
                                    }
                                    //订单已超时
                                    else if ("overtime".equals(status.trim())) {
                                        leftButton.setVisibility(View.GONE);
                                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                        rightButton.setText("订单已超时");
                                        rightButton.setEnabled(false);
                                    }// 主播同意退款
                                    else if ("anchorAgreeRefund".equals(status.trim())) {
                                        leftButton.setVisibility(View.GONE);
                                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                        rightButton.setText("已退款");
                                        rightButton.setEnabled(false);
                                    }
                                    // 主播拒绝退款
                                    else if ("anchorRefuseRefund".equals(status.trim())) {
                                        leftButton.setVisibility(View.GONE);
                                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                        rightButton.setText("已结束");
                                        rightButton.setEnabled(false);
                                    }
                                }
                            });
                    }
                }
            }

            // The remaining RongMessageListener callbacks are left empty; this holder reacts only
            // to order status changes.
            @Override
            public void onGetTeacherSuccessMsg(TeacherSuccessAttachment attachment) {

            }

            @Override
            public void onGetMasterGradeUpdateMessage(MasterGradeUpdateAttachment attachment) {

            }

            @Override
            public void onGetMasterMessage(MasterStatusAttachment attachment) {

            }

            @Override
            public void onGetMasterTaskMessage(TeacherTaskStatusAttachment attachment) {

            }

            @Override
            public void onGetPerfectInfoGiftMessage(GetPerfectInfoGiftAttachment attachment) {

            }

            @Override
            public void onGetOneMasterTaskDoneMessage(OneMasterTaskDoneAttachment oneMasterTaskDoneAttachment) {

            }

            @Override
            public void onGetAllMasterTaskDoneMessage(AllMasterTaskAttachment attachment) {

            }

            @Override
            public void onGetCarTeamMessage(CarTeamAttachment attachment) {

            }

            @Override
            public void onGetSmallGameMessage(SmallGameAttachment attachment) {

            }

        });
        }
    }


    /**
     * Multiplies the numeric unit part by the quantity and truncates toward zero; a null or
     * non-numeric unitValue makes the parse throw, which is caught and gives 0, e.g. ("2", 3)
     * gives 6 and ("abc", 3) gives 0.
     */
    private int calculateTotal(String unitValue, int num) {
        double total;
        try {
            total = Double.valueOf(unitValue) * num;
        } catch (Exception e) {

            total = 0;
        }


        return (int) total;
    }

    @Override
    protected boolean isShowBubble() {
        // Returning false tells the base holder not to draw the chat bubble around the card.
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        // Returning false keeps the base holder from showing a read receipt for this message.
        return false;
    }

    /**
     * Falls back to 0 for text that is not an integer, so a malformed saved id matches only an
     * attachment whose order id is 0; e.g. "123" gives 123 and "12a" gives 0.
     */
    private int parseOrderId(String s) {
        int orderId = 0;
        try {
            orderId = Integer.valueOf(s);
        } catch (Exception e) {
        }
        return orderId;
    }
}
