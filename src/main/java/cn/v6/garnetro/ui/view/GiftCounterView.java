/*
 * Shows a counter for one gift: a progress bar of how many have been collected against a target, a
 * description, and a button that sends every missing gift in one request. setGiftCounterInfo fills
 * the views and caches the prop id, the gift and the remaining count. fillGift later reads these
 * fields together with the room business object, so both setters must run before the fill button
 * has any effect. Tapping the picture or the help icon hands the prop id to an outside listener
 * instead.
 */
package cn.v6.garnetro.ui.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GiftCounterBean;
import cn.v6.garnetro.bean.WrapRoomInfo;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.socket.chat.ChatMsgSocket;
import cn.v6.garnetro.utils.phone.GiftCounterBusinessManager;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.SendGiftBean;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.phone.DanceCountProgressView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 物品计数器
 */
public class GiftCounterView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView picView;
    private TextView tipView;
    private TextView desView;
    private DanceCountProgressView progressView;
    //填满数量
    private TextView fillCountView;
    /**
     * propId, remainCount and gift are cached by setGiftCounterInfo and read by onClick and
     * fillGift.
     */
    private String propId;
    /**
     * Kept as text; empty means no target was parsed, which makes fillGift stop early.
     */
    private String remainCount;
    private Gift gift;
    private TextView oneKeyFillView;
    private RoomActivityBusinessable roomBusiness;
    private OnClickGiftListener clickGiftListener;

    public GiftCounterView(@NonNull Context context) {
        this(context, null);
    }

    public GiftCounterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftCounterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_gift_counter, this, true);
        picView = (SimpleDraweeView) findViewById(R.id.iv_gift_pic);
        picView.setOnClickListener(this);
        tipView = (TextView) findViewById(R.id.tv_gift_counter_tip);
        desView = (TextView) findViewById(R.id.tv_gift_counter_des);
        progressView = (DanceCountProgressView) findViewById(R.id.seekbar_gift_counter);
        // The bar is neither pressed nor enabled, so the user cannot drag it; it only reflects
        // values set in code.
        progressView.setPressed(false);
        progressView.setEnabled(false);
        fillCountView = (TextView) findViewById(R.id.tv_fill_count);
        oneKeyFillView = (TextView) findViewById(R.id.iv_one_key_fill);
        oneKeyFillView.setOnClickListener(this);
        setBackgroundResource(R.drawable.bg_gift_counter);
        findViewById(R.id.iv_one_help).setOnClickListener(this);
    }

    public void setGiftCounterInfo(GiftCounterBean info) {
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getCount())) {
            desView.setText(String.format(getResources().getString(R.string.gift_counter_des), info.getCount()));
        } else {
            // Cleared so text from an earlier bean does not remain when the count is missing.
            desView.setText("");
        }
        // A null result is handled as a missing value in the branches below.
        Integer numMax = GiftCounterBusinessManager.parserStringToInt(info.getNumMax());
        Integer curNum = GiftCounterBusinessManager.parserStringToInt(info.getCurNum());
        //　当前值跟最大值
        progressView.setProgress(0);
        if (numMax != null) {
            progressView.setMax(numMax);
            // With only the target known, the whole target counts as remaining.
            remainCount = "" + numMax;
        } else {
            remainCount = "";
        }
        if (numMax != null && curNum != null) {
            // With both values known, for example target 100 and current 30, the remaining count
            // becomes "70" and the bar moves to 30 of 100.
            remainCount = "" + (numMax - curNum);
            fillCountView.setText(String.format(getResources().getString(R.string.gift_counter_fill_count), "" + curNum, "" + numMax));
            progressView.setProgress(curNum);
        }
        // Two-line button label whose second line carries the remaining count; when that count is
        // empty, the line shows no number.
        oneKeyFillView.setText(getSpanner("一键爆满", "还差" + remainCount + "个"));
        // 物品ID
        if (!TextUtils.isEmpty(info.getPropId())) {
            this.propId = info.getPropId();
            gift = GiftCounterBusinessManager.getGiftByGiftId(info.getPropId());
            if (gift != null && gift.getMpic() != null && !TextUtils.isEmpty(gift.getMpic().getImg())) {
                picView.setImageURI(Uri.parse(gift.getMpic().getImg()));
            }
            if (gift != null && !TextUtils.isEmpty(gift.getTitle())) {
                tipView.setText(String.format(getResources().getString(R.string.gift_counter_tip), gift.getTitle()));
            }
        }
    }

    public void setRoomActivityBusinessable(RoomActivityBusinessable roomBusiness) {
        this.roomBusiness = roomBusiness;
    }

    public void setClickOnGiftListener(OnClickGiftListener listener) {
        this.clickGiftListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped.
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_gift_pic:
            case R.id.iv_one_help:
                if (clickGiftListener != null) {
                    clickGiftListener.showGiftBox(propId);
                }
                break;
            case R.id.iv_one_key_fill:
                fillGift();
                break;
        }
    }

    /**
     * Checks in order that the business object is set, the user is logged in, the cached gift data
     * is present, the room id can be read and a chat socket exists; the first failing check ends
     * the call without sending.
     */
    private void fillGift() {
        if (roomBusiness == null) {
            return;
        }
        if (!UserInfoUtils.isLoginWithTips((Activity) getContext())) {
            return;
        }
        if (gift == null || TextUtils.isEmpty(propId) || TextUtils.isEmpty(remainCount)) {
            return;
        }
        // Gifts whose type string is "11" get stock tag 1; all others get 0. The tag travels with
        // the request.
        final int needCheckStockSufficient = ("11".equals(gift.getType())) ? 1 : 0;
        String tid = null;
        // The cached text is parsed back into a number; this local hides the field of the same
        // name.
        Integer remainCount = GiftCounterBusinessManager.parserStringToInt(this.remainCount);
        final WrapRoomInfo wrapRoomInfo = roomBusiness.getWrapRoomInfo();
        if (wrapRoomInfo == null) {
            return;
        }
        if (wrapRoomInfo.getRoominfoBean() != null) {
            tid = wrapRoomInfo.getRoominfoBean().getId();
        }
        if (TextUtils.isEmpty(tid) || remainCount == null) {
            return;
        }
        ChatMsgSocket chatSocket = roomBusiness.getChatSocket();
        if (chatSocket == null) {
            return;
        }
        // One request carries the room id, the prop id and the whole remaining count as the number
        // to send.
        SendGiftBean sendGiftBean = new SendGiftBean();
        sendGiftBean.setTid(tid);
        sendGiftBean.setGiftId(propId);
        sendGiftBean.setNum(remainCount);
        sendGiftBean.setStockTag(needCheckStockSufficient);
        chatSocket.sendGift(sendGiftBean);
    }

    /**
     * Joins the two texts with a newline and styles the two parts separately. For example, "abcd"
     * and "xy" give start 5 and end 7: characters 0 to 5, newline included, are bold at 15dp, and
     * 5 to 7 are 9dp.
     */
    public SpannableString getSpanner(String oneLine, String twoLine) {
        String referString = oneLine + "\n";
        int start = 0;
        start += referString.length();
        int end = start + (twoLine.length());
        SpannableString ss = new SpannableString(referString + twoLine);
        ss.setSpan(new AbsoluteSizeSpan(15, true), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(9, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;

    }


    /**
     * Receives the prop id when the picture or help icon is tapped.
     */
    public interface OnClickGiftListener {
        void showGiftBox(String propId);
    }
}
