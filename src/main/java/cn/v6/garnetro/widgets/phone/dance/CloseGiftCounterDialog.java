/*
 * Shows the gift and progress of a running gift counter in a centred 320 by 311 dp dialog. When
 * the close button is tapped, it asks the GiftCounterBusinessManager passed in to switch the
 * counter off. setGiftCounterInfo fills the texts from a GiftCounterBean, and a click on either
 * the close icon or the button dismisses the dialog afterwards.
 */
package cn.v6.garnetro.widgets.phone.dance;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GiftCounterBean;
import cn.v6.garnetro.utils.phone.GiftCounterBusinessManager;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;

public class CloseGiftCounterDialog extends AutoDismissDialog implements View.OnClickListener {
    private final Context context;
    private GiftCounterBusinessManager businessManager; // 礼物计数器业务管理类
    private TextView giftSelectorText;
    private TextView giftNumberText;
    private Button closeButton;

    public CloseGiftCounterDialog(Context context, GiftCounterBusinessManager businessManager) {
        super(context, R.style.Transparent_OutClose_NoTitle);
        this.context = context;
        this.businessManager = businessManager;
        // setContentView has to run before the findViewById calls in initViews.
        setContentView(R.layout.dialog_close_gift_counter);
        Window win = getWindow();
        WindowManager.LayoutParams winLp = win.getAttributes();
        winLp.gravity = Gravity.CENTER;
        winLp.width = DensityUtil.dip2px(320);
        winLp.height = DensityUtil.dip2px(311);
        win.setAttributes(winLp);

        initViews();
    }

    // 初始化view
    private void initViews() {
        findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        giftSelectorText = (TextView) findViewById(R.id.tv_gift_selector);
        giftNumberText = (TextView) findViewById(R.id.tv_gift_number);
        closeButton = (Button) findViewById(R.id.btn_close_gift_counter);
        closeButton.setOnClickListener(this);
    }

    /**
     * 设置礼物信息
     */
    public void setGiftCounterInfo(GiftCounterBean giftCounterBean) {
        if (giftCounterBean == null) {
            return;
        }
        showGiftInfo(giftCounterBean);
    }

    /**
     * 显示礼物信息
     */
    private void showGiftInfo(GiftCounterBean giftCounterBean) {
        // If the prop id maps to no gift, nothing is updated and both texts keep what they showed
        // before.
        Gift gift = GiftCounterBusinessManager.getGiftByGiftId(giftCounterBean.getPropId());
        if (gift == null) {
            return;
        }
        // 显示选择的礼物
        if (!TextUtils.isEmpty(gift.getTitle()) && !TextUtils.isEmpty(gift.getPrice())) {
            // The selector text changes only when both title and price are non-empty.
            giftSelectorText.setText(String.format(context.getString(R.string.dialog_gift_selector), gift.getTitle(), gift.getPrice()));
        }
        // 显示个数值
        Integer target = GiftCounterBusinessManager.parserStringToInt(giftCounterBean.getNumMax());
        Integer completed = GiftCounterBusinessManager.parserStringToInt(giftCounterBean.getCurNum());
        // A count that fails to parse shows as an empty string rather than "null"; the format
        // receives completed first, then target.
        String targetString = "";
        if (target != null) {
            targetString = target + "";
        }
        String completedString = "";
        if (completed != null) {
            completedString = completed + "";
        }
        giftNumberText.setText(String.format(context.getString(R.string.dialog_gift_selector_number), completedString, targetString));
    }

    @Override
    public void onClick(View v) {
        // A click that comes too soon after the previous one is ignored outright, so the dialog
        // stays open.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // 提交信息
            case R.id.btn_close_gift_counter:
                closeGiftCounter();
                break;
        }

        // Both the close icon and the button fall through to here.
        if (isShowing()) {
            dismiss();
        }
    }

    // 提交要关闭的礼物计数器
    private void closeGiftCounter() {
        // With no manager the dialog still dismisses, but nothing is switched off.
        if (businessManager != null) {
            businessManager.closeGiftCounterSwitch();
        }
    }
}
