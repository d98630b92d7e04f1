/*
 * Builds the share notice "恭喜 <sender> 分享主播房间 <count>" for a chat line and colors the trailing
 * count with the share-number color. It then shows the line with the share background, the "other"
 * text size and a wide right padding. onStyle builds the spannable, and setTextContent applies the
 * view styling and sets the text.
 */
package cn.v6.garnetro.common.room.livechatstyle;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import cn.v6.garnetro.R;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

/**
 * 分享提示类型
 */
public class ShareChatStyle implements IChatStyle{

    public static final String TAG = "ShareChatStyle";

    /**
     * Resolved once in the constructor, so ContextHolder must already hold a context when this
     * style is created.
     */
    private final int shareNumColor ;

    public ShareChatStyle() {
        shareNumColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.room_chat_gift_or_share_num_color);
    }

    @Override
    public void onStyle(@NonNull DraweeTextView draweeTextView, RoommsgBean bean) {
        if (draweeTextView == null) {
            return;
        }

        String num = " "+bean.getShareNum();
        String from = bean.getFrom();
        String content;
        // With an empty sender the method returns without touching the view, so the view keeps its
        // previous text and styling.
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(num)) {
            content = "恭喜 " + from + " 分享主播房间" + num;
        } else {
            return;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // Only num at the end of the text is colored.
        int indexOfNum = content.length() - num.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(shareNumColor), indexOfNum, indexOfNum+num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTextContent(draweeTextView, spannableStringBuilder);
    }

    @Override
    public void setTextContent(@NonNull DraweeTextView draweeTextView, CharSequence charSequence) {
        draweeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,DensityUtil.getResourcesDimension(R.dimen.room_chat_other_text_size));
        draweeTextView.setBackgroundResource(R.drawable.room_chat_share_background);
        // Top and bottom padding are 0, and the right padding is 99dp converted to pixels.
        draweeTextView.setPadding(DensityUtil.getResourcesDimension(R.dimen.public_item_default_padding_left),
                0, DensityUtil.dip2px(99), 0);
        draweeTextView.setText(charSequence);
    }
}
