/*
 * Builds, in code, a gift picker pinned to the bottom of the screen. It has a line naming the
 * receiver, a ViewPager with one page per gift category read from ReadGiftEngine, and a row with a
 * numeric count field and a send button. The category list is loaded once in the constructor and
 * shared with GiftBoxPageAdapter, so updateGiftNum and cleanDada change it in place and then
 * notify the adapter. On send, the selected gift is read back from the attached page of the
 * current category and checked together with the count. It is then packed into a GiftSendBean and
 * given to OnSendGiftListener before the dialog closes.
 */
package cn.v6.garnetro.widgets.phone;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.GiftBoxPageAdapter;
import cn.v6.garnetro.bean.GiftSendBean;
import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.GiftTypes;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift box of the live room: the gifts by category, the number to send and the receiver (the
 * anchor unless another user is set). "赠送" hands the gift to the send listener.
 */
public class GiftBoxDialog<T> extends AutoDismissDialog {

    private final String ruid;
    private final String rid;
    private final Activity activity;
    private final OnSendGiftListener listener;
    private final RoomActivityBusinessable roomBusiness;
    /**
     * Category list shared by reference with the page adapter. It is only changed in place
     * (addAll, clear, gift counts), so the adapter keeps seeing the same list object.
     */
    private final List<GiftTypes.WrapGiftType> types = new ArrayList<>();
    private final ViewPager viewPager;
    private final GiftBoxPageAdapter pageAdapter;
    private final TextView toUserText;
    private final EditText numberEdit;
    /**
     * Receiver uid. It starts as the anchor (ruid) and is replaced by setToUser; sendGift falls
     * back to ruid when it is empty.
     */
    private String toUid;

    public GiftBoxDialog(String ruid, String rid, int roomType, Activity activity, OnSendGiftListener listener,
                         RoomActivityBusinessable roomBusiness, int chatHeight) {
        super(activity, R.style.share_dialog);
        this.ruid = ruid;
        this.rid = rid;
        this.activity = activity;
        this.listener = listener;
        this.roomBusiness = roomBusiness;
        this.toUid = ruid;

        // A null result leaves the list empty. setGiftPosition then ignores every index, and
        // updateGiftNum finds nothing to change.
        List<GiftTypes.WrapGiftType> loaded = new ReadGiftEngine().getDisplayGiftTypeList(false);
        if (loaded != null) {
            types.addAll(loaded);
        }

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#E6222222"));
        int padding = DensityUtil.dip2px(10);
        root.setPadding(padding, padding, padding, padding);

        toUserText = new TextView(activity);
        toUserText.setTextColor(Color.WHITE);
        toUserText.setTextSize(14);
        root.addView(toUserText);

        viewPager = new ViewPager(activity);
        // A ViewPager created in code has no id of its own, so it is given a unique generated one.
        viewPager.setId(View.generateViewId());
        pageAdapter = new GiftBoxPageAdapter(activity, types);
        viewPager.setAdapter(pageAdapter);
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(220)));

        LinearLayout sendRow = new LinearLayout(activity);
        sendRow.setOrientation(LinearLayout.HORIZONTAL);
        sendRow.setGravity(Gravity.CENTER_VERTICAL);
        numberEdit = new EditText(activity);
        numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The count starts at 1, so a plain tap on the send button sends one gift.
        numberEdit.setText("1");
        numberEdit.setTextColor(Color.WHITE);
        sendRow.addView(numberEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView sendButton = new TextView(activity);
        sendButton.setText("赠送");
        sendButton.setTextSize(15);
        sendButton.setTextColor(Color.parseColor("#FF4C6A"));
        sendButton.setPadding(padding, padding, padding, padding);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
        sendRow.addView(sendButton);
        root.addView(sendRow);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // Sets both the label and toUid, so the receiver shown and the receiver sent to both start
        // as the anchor.
        setToUser(ruid, "主播");
    }

    /**
     * Changes the receiver for later sends. Only uid is sent; uname is used only in the label.
     */
    public void setToUser(String uid, String uname) {
        toUid = uid;
        toUserText.setText("送给：" + uname);
    }

    /**
     * Opens the category page at position and selects its first gift.
     */
    public void setGiftPosition(String position) {
        // Example: "2" with three loaded categories turns to the third page; an index of 3 or a
        // negative one is out of range and nothing changes.
        int index = CharacterUtils.convertToInt(position);
        if (index < 0 || index >= types.size()) {
            return;
        }
        viewPager.setCurrentItem(index);
        // The first gift of the category is the one to preselect. A category with no gifts only
        // switches the page.
        List<Gift> gifts = types.get(index).getTypeGiftList();
        if (gifts != null && !gifts.isEmpty()) {
            pageAdapter.setSelectedGift(new WantGift(index, gifts.get(0).getId()));
        }
    }

    /**
     * Updates the count of a stock gift (position is the gift id) after one was sent.
     */
    public void updateGiftNum(String position, String count) {
        // The loop does not stop at the first match, so a gift id listed under several categories
        // gets the new count in each. The adapter is notified once at the end.
        for (GiftTypes.WrapGiftType type : types) {
            if (type.getTypeGiftList() == null) {
                continue;
            }
            for (Gift gift : type.getTypeGiftList()) {
                if (gift.getId() != null && gift.getId().equals(position)) {
                    gift.setNum(CharacterUtils.convertToInt(count));
                }
            }
        }
        pageAdapter.notifyDataSetChanged();
    }

    private void sendGift() {
        Gift gift = currentGift();
        if (gift == null) {
            ToastUtils.showToast("请选择礼物");
            return;
        }
        // The count is read from the edit field at send time. A value of 0 or below is refused
        // with a toast and nothing is sent.
        int number = CharacterUtils.convertToInt(numberEdit.getText().toString());
        if (number <= 0) {
            ToastUtils.showToast("请输入礼物数量");
            return;
        }
        GiftSendBean bean = new GiftSendBean();
        // An empty toUid, for example after setToUser with an empty uid, sends to the anchor
        // instead.
        bean.setTid(TextUtils.isEmpty(toUid) ? ruid : toUid);
        bean.setRid(rid);
        bean.setGiftId(gift.getId());
        bean.setNum(number);
        if (listener != null) {
            listener.onGiveGift(bean);
        }
        // The dialog closes right after the bean is handed over, whether or not a listener is set.
        dismiss();
    }

    private Gift currentGift() {
        // Looks for the current page among the pager's attached children, using the
        // GiftBoxPageHelp kept in each child's tag, and returns that page's own selection. The
        // result is null when no attached child carries a helper for the current position, or when
        // nothing is selected on it; sendGift reports that as no gift chosen.
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            Object tag = viewPager.getChildAt(i).getTag();
            if (tag instanceof GiftBoxPageHelp && ((GiftBoxPageHelp) tag).getTypePos() == current) {
                return ((GiftBoxPageHelp) tag).getSelectedGift();
            }
        }
        return null;
    }

    /**
     * Clears the gift data when the room goes.
     */
    public void cleanDada() {
        // Empties the shared list in place and notifies the adapter, then closes the dialog if it
        // is open so nothing more can be sent from it.
        types.clear();
        pageAdapter.notifyDataSetChanged();
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * A gift to select on its category page.
     */
    public static class WantGift {
        /**
         * Category index and gift id. GiftBoxPageHelp.setSelectGift acts only when typePos equals
         * its own page index.
         */
        public final int typePos;
        public final String giftId;

        public WantGift(int typePos, String giftId) {
            this.typePos = typePos;
            this.giftId = giftId;
        }
    }

    /**
     * Receives each send request built by sendGift, from the send button's click handler.
     */
    public interface OnSendGiftListener {
        void onGiveGift(GiftSendBean giftInfo);
    }
}
