/*
 * Shows a headline panel, built in code, with a title, a grab button and a rules link. The grab
 * button sets openGiftBox and passes the room's id and alias to the gift-box listener, then the
 * panel closes. The rules link shows a rules dialog that is created once and then reused. A rules
 * dialog can also be swapped in from outside through setmHeadLineRuleDialog, which closes a
 * different one still on screen. setLayout places the panel according to the screen's shape.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.event.GiftBoxEvent;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.interfaces.RoomFragmentBusinessable;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;

/**
 * 头条: the headline of the live room. "抢头条" opens the gift box towards the anchor (sending
 * gifts wins the headline), "规则" shows the rules.
 */
public class HeadLineDialog extends AutoDismissDialog implements View.OnClickListener {

    private final Activity activity;
    private final RoomActivityBusinessable roomBusiness;
    private final TextView grabText;
    private final TextView ruleText;
    /**
     * Set from outside. While it is null, the grab button only closes the panel.
     */
    private GiftBoxEvent.OnGiftBoxOfHeadLineListener giftBoxListener;
    private Dialog mHeadLineRuleDialog;
    /**
     * Raised when the grab button hands off to the gift box. Only setOpenGiftBox can lower it
     * again.
     */
    private boolean openGiftBox;

    public HeadLineDialog(Activity activity, RoomActivityBusinessable roomBusiness, RoomFragmentBusinessable fragmentBusiness) {
        super(activity, R.style.share_dialog);
        this.activity = activity;
        this.roomBusiness = roomBusiness;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.parseColor("#E6222222"));
        int padding = DensityUtil.dip2px(15);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        title.setText("头条");
        title.setTextSize(17);
        title.setTextColor(Color.WHITE);
        root.addView(title);
        grabText = new TextView(activity);
        grabText.setText("抢头条");
        grabText.setTextSize(15);
        grabText.setTextColor(Color.parseColor("#FFD700"));
        grabText.setPadding(0, padding, 0, padding);
        grabText.setOnClickListener(this);
        root.addView(grabText);
        ruleText = new TextView(activity);
        ruleText.setText("规则");
        ruleText.setTextSize(13);
        ruleText.setTextColor(Color.parseColor("#AAAAAA"));
        ruleText.setOnClickListener(this);
        root.addView(ruleText);
        setContentView(root);
    }

    /**
     * Bottom sheet in portrait rooms, right-hand panel in landscape ones.
     */
    public void setLayout(int roomType) {
        // roomType is not read; the choice rests on the current screen size alone. Example: a 1920
        // by 1080 screen is wider than it is high, so the panel sits at the end edge, 300 dp wide
        // and full height. A 1080 by 1920 screen gives a full-width bottom sheet as tall as its
        // content.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (DensityUtil.getScreenWidth() > DensityUtil.getScreenHeight()) {
            lp.gravity = Gravity.END;
            lp.width = DensityUtil.dip2px(300);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(lp);
    }

    public void setOnDismissListener(final OnMyDismissListener listener) {
        // Wraps OnMyDismissListener in a plain dismiss callback. Passing null removes any listener
        // set before.
        super.setOnDismissListener(listener == null ? null : new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDisMiss();
            }
        });
    }

    public void setGiftBoxOfHeadLine(GiftBoxEvent.OnGiftBoxOfHeadLineListener listener) {
        giftBoxListener = listener;
    }

    public Dialog getmHeadLineRuleDialog() {
        return mHeadLineRuleDialog;
    }

    public void setmHeadLineRuleDialog(Dialog dialog) {
        // A different rules dialog that is still showing is closed before it is replaced, so it is
        // not left on screen with no reference here. Passing the same dialog again changes
        // nothing.
        if (mHeadLineRuleDialog != null && mHeadLineRuleDialog != dialog && mHeadLineRuleDialog.isShowing()) {
            mHeadLineRuleDialog.dismiss();
        }
        mHeadLineRuleDialog = dialog;
    }

    public boolean isOpenGiftBox() {
        return openGiftBox;
    }

    public void setOpenGiftBox(boolean openGiftBox) {
        this.openGiftBox = openGiftBox;
    }

    @Override
    public void onClick(View v) {
        if (v == grabText) {
            // The listener, the room business and its room info must all be present to open the
            // gift box; otherwise a tap only closes the panel.
            if (giftBoxListener != null && roomBusiness != null && roomBusiness.getWrapRoomInfo() != null) {
                // Set before the listener runs, so code reached from the listener already sees it
                // as true.
                openGiftBox = true;
                giftBoxListener.onClickToGiftBox(roomBusiness.getWrapRoomInfo().getRoominfoBean().getId(),
                        roomBusiness.getWrapRoomInfo().getRoominfoBean().getAlias());
            }
            dismiss();
        } else if (v == ruleText) {
            showRule();
        }
    }

    private void showRule() {
        // Built once on first use and kept. A dialog set earlier through setmHeadLineRuleDialog is
        // shown instead.
        if (mHeadLineRuleDialog == null) {
            Dialog rule = new Dialog(activity, R.style.share_dialog);
            TextView text = new TextView(activity);
            text.setBackgroundColor(Color.WHITE);
            int padding = DensityUtil.dip2px(20);
            text.setPadding(padding, padding, padding, padding);
            text.setText("送出礼物价值最高的用户登上头条，头条会在房间内展示。");
            rule.setContentView(text);
            rule.setCanceledOnTouchOutside(true);
            mHeadLineRuleDialog = rule;
        }
        mHeadLineRuleDialog.show();
    }

    public interface OnMyDismissListener {
        void onDisMiss();
    }
}
