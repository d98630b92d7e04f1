/*
 * Shows a chat message for an immediate-service order: a skill icon, a skill name and two action
 * buttons. Each bind first restores the default button look, then searches a status string stored
 * in preferences for this message's order id. A matching "end", "refuseService" or "begin" entry
 * hides the left button and turns the right button grey with a fixed label. Clicking a button
 * whose text still matches its action label sends operation code "11" (left) or "10" (right)
 * through OrderOperationPresenter. A listener registered with RongMessageManager applies the same
 * three grey states live when the order's status changes later.
 */
package cn.v6.garnetro.netease.viewholder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import cn.v6.garnetro.netease.attachment.ServeImmediatelyAttachment;
import cn.v6.garnetro.netease.attachment.SmallGameAttachment;
import cn.v6.garnetro.netease.attachment.TeacherSuccessAttachment;
import cn.v6.garnetro.netease.attachment.TeacherTaskStatusAttachment;
import cn.v6.garnetro.presenter.OrderOperationPresenter;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 立即服务订单消息ViewHolder
 */
public class ServeImmediatelyMsgViewHolder extends MsgViewHolderBase {

    SimpleDraweeView skillIcon;
    TextView skillName, leftButton, rightButton;

    /**
     * The right button's look as inflated from the layout, restored on every bind.
     */
    Drawable rightButtonBackground;
    ColorStateList rightButtonTextColors;
    CharSequence rightButtonText;

    /**
     * The value -1 means no order has been bound yet, and both click handlers do nothing while it
     * holds. The field is read when a click or status event happens, not when the handlers are
     * created, so a rebind with a new message retargets the existing handlers.
     */
    int orderId = -1;
    /**
     * The listener registered by the last bind, unregistered before the next one is registered.
     */
    RongMessageListener statusListener;

    public ServeImmediatelyMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_serve_immediately_msg;
    }

    @Override
    protected void inflateContentView() {
        this.skillIcon = (SimpleDraweeView) view.findViewById(R.id.iv_skill_icon);
        this.skillName = (TextView) view.findViewById(R.id.tv_skill_name);
        this.leftButton = (TextView) view.findViewById(R.id.tv_btn_left);
        this.rightButton = (TextView) view.findViewById(R.id.tv_btn_right);
        // inflateContentView runs on every bind, so the look is taken only from the fresh view.
        if (this.rightButtonTextColors == null) {
            // These three values are restored at the start of each bindContentView, before any
            // stored or live status can replace them with the grey ended look.
            this.rightButtonBackground = rightButton.getBackground();
            this.rightButtonTextColors = rightButton.getTextColors();
            this.rightButtonText = rightButton.getText();
        }
    }

    @Override
    protected void bindContentView() {
        // The cast assumes every message routed to this holder carries a
        // ServeImmediatelyAttachment; any other attachment type throws ClassCastException here.
        final ServeImmediatelyAttachment attachment = (ServeImmediatelyAttachment) message.getAttachment();
        orderId = attachment.getOrderid();
        // 保存的订单状态格式: "状态&订单号;状态&订单号;..."
        String orderStatus = (String) SharedPreferencesUtils.get(4, "sp_order_status", "");
        // A recycled holder may still show the previous message's hidden left button and grey
        // right button, so the defaults are put back before the stored status is checked.
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundDrawable(rightButtonBackground);
        rightButton.setTextColor(rightButtonTextColors);
        rightButton.setText(rightButtonText);
        // An empty preference splits into a single empty entry, which the isEmpty check skips, so
        // the buttons keep their default state.
        String[] statusArray = orderStatus.split(";");
        // Worked example: with "end&42;begin&7" stored and order id 7, the first entry's id parses
        // to 42 and is skipped, and the second matches, so the button reads 订单已开始. If several
        // entries share an id, each one is applied in turn and the last recognised status wins. An
        // unrecognised status leaves the defaults in place.
        for (String singleStatus : statusArray) {
            if (!TextUtils.isEmpty(singleStatus)) {
                String[] split = singleStatus.split("&");
                // Entries without exactly one '&' are ignored. Only the status part is trimmed, so
                // an id with spaces, like " 7", fails to parse and becomes 0, and then matches
                // only an order id of 0.
                if (split.length == 2 && attachment.getOrderid() == parseIntOrZero(split[1])) {
                    String status = split[0];
                    if ("end".equals(status.trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("订单已结束");
                        rightButton.setEnabled(false);
                    } else if ("refuseService".equals(status.trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("等待开始");
                        rightButton.setEnabled(false);
                    } else if ("begin".equals(status.trim())) {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                        rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                        rightButton.setText("订单已开始");
                        rightButton.setEnabled(false);
                    }
                }
            }
        }
        skillIcon.setImageURI(attachment.getIcon());
        skillName.setText(attachment.getSkill());
        // The handler reads the button text at click time. Once a grey status has replaced the
        // label, the click falls through and does nothing, whatever the enabled flag says.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = leftButton.getText().toString();
                if (orderId != -1) {
                    if ("我再想想".equals(text)) {
                        // Both buttons are locked so that neither operation can be sent twice
                        // while a request is pending. Only onFailed unlocks them, so after a
                        // success they stay locked until the next bind or status change redraws
                        // them.
                        leftButton.setEnabled(false);
                        rightButton.setEnabled(false);
                        leftButton.setClickable(false);
                        rightButton.setClickable(false);
                        // A new presenter is created for each click. The order id travels as a
                        // string with operation code "11" and two empty trailing arguments.
                        new OrderOperationPresenter().doOpration(new OrderOperationPresenter.CallBack() {
                            @Override
                            public void onSucceed(String isUp) {

                            }

                            @Override
                            public void onFailed(String error) {
                                leftButton.setEnabled(true);
                                rightButton.setEnabled(true);
                                leftButton.setClickable(true);
                                rightButton.setClickable(true);
                            }
                        }, String.valueOf(orderId), "11", "", "");
                    }
                }
            }
        });
        // This clears any locked state left from a click made during the previous bind of this
        // recycled holder.
        leftButton.setEnabled(true);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = rightButton.getText().toString();
                if (orderId != -1) {
                    // This mirrors the left handler, but it acts only on the 立刻开始 label and sends
                    // operation code "10".
                    if ("立刻开始".equals(text)) {
                        rightButton.setEnabled(false);
                        leftButton.setEnabled(false);
                        leftButton.setClickable(false);
                        rightButton.setClickable(false);
                        new OrderOperationPresenter().doOpration(new OrderOperationPresenter.CallBack() {
                            @Override
                            public void onSucceed(String isUp) {

                            }

                            @Override
                            public void onFailed(String error) {
                                rightButton.setEnabled(true);
                                leftButton.setEnabled(true);
                                leftButton.setClickable(true);
                                rightButton.setClickable(true);
                            }
                        }, String.valueOf(orderId), "10", "", "");
                    }
                }
            }
        });
        // This runs after the stored-status loop, so the right button is re-enabled even when that
        // loop disabled it. In that case its changed label still stops the click handler from
        // acting.
        rightButton.setEnabled(true);

        // Each bind replaces the previous bind's listener. It compares incoming ids against the
        // current orderId field, so it only updates the message the holder shows now.
        RongMessageManager.getInstance().unRegisterListener(statusListener);
        // The assignment inside the call keeps the new listener in the field, so the next bind can
        // unregister it before registering its own.
        RongMessageManager.getInstance().registerListener(statusListener = new RongMessageListener() {
            @Override
            public void onGetTeacherSuccessMsg(TeacherSuccessAttachment attachment1) {

            }

            @Override
            public void onGetCarTeamMessage(CarTeamAttachment carTeamAttachment) {

            }

            @Override
            public void onGetOneMasterTaskDoneMessage(OneMasterTaskDoneAttachment oneMasterTaskDoneAttachment) {

            }

            @Override
            public void onGetAllMasterTaskDoneMessage(AllMasterTaskAttachment allMasterTaskAttachment) {

            }

            @Override
            public void onGetMasterMessage(MasterStatusAttachment masterStatusAttachment) {

            }

            @Override
            public void onGetMasterTaskMessage(TeacherTaskStatusAttachment teacherTaskStatusAttachment) {

            }

            @Override
            public void onGetPerfectInfoGiftMessage(GetPerfectInfoGiftAttachment giftAttachment) {

            }

            @Override
            public void onStatusChanged(String orderid,final String status) {
                // Unlike the preference path, a non-empty, non-numeric id is not caught here:
                // Integer.valueOf throws NumberFormatException to the caller of onStatusChanged.
                // Events for other orders return early.
                if (TextUtils.isEmpty(orderid) || orderId != Integer.valueOf(orderid)) {
                    return;
                }
                // Updates are applied only when the holder's context is an Activity; otherwise the
                // event is dropped. runOnUiThread makes the view changes run on the main thread.
                if (context != null && context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // These are the same three states the bind path reads from
                            // preferences. Nothing here writes the new status back, so a later
                            // rebind shows only what the stored string says. A null status would
                            // throw at trim().
                            if ("end".equals(status.trim())) {
                                leftButton.setVisibility(View.GONE);
                                rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                rightButton.setText("订单已结束");
                                rightButton.setEnabled(false);
                            } else if ("refuseService".equals(status.trim())) {
                                leftButton.setVisibility(View.GONE);
                                rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                rightButton.setText("等待开始");
                                rightButton.setEnabled(false);
                            } else if ("begin".equals(status.trim())) {
                                leftButton.setVisibility(View.GONE);
                                rightButton.setBackgroundResource(R.drawable.bg_rec_bottom_20_px);
                                rightButton.setTextColor(rightButton.getResources().getColor(R.color.c_666666));
                                rightButton.setText("订单已开始");
                                rightButton.setEnabled(false);
                            }
                        }
                    });
                }
            }

            @Override
            public void onGetMasterGradeUpdateMessage(MasterGradeUpdateAttachment masterGradeUpdateAttachment) {

            }

            @Override
            public void onGetSmallGameMessage(SmallGameAttachment smallGameAttachment) {

            }
        });
    }

    @Override
    protected boolean isShowBubble() {
        // The card is drawn without the standard message bubble.
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        // No read receipt is shown under this message.
        return false;
    }

    /**
     * Any parse failure, including a null argument, yields 0 instead of an exception, so one
     * malformed stored entry cannot stop the bind loop.
     */
    private int parseIntOrZero(String string) {
        try {
            return Integer.valueOf(string);
        } catch (Exception e) {
            return 0;
        }
    }
}
