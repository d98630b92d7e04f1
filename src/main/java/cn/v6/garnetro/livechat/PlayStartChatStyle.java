/*
 * Renders a stream-start notice as a centered start icon followed by the message content, with its
 * own background and text size. The sender is only checked for presence and never appears in the
 * text.
 */
package cn.v6.garnetro.livechat;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;

import cn.v6.garnetro.R;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.widget.DraweeTextView;
import cn.v6.garnetro.v6library.widget.ImageSpanCenter;

/**
 * 开播
 */
public class PlayStartChatStyle implements IChatStyle {
    public static final String TAG = "PlayStartChatStyle";

    @Override
    public void onStyle(DraweeTextView draweeTextView, RoommsgBean roommsgBean) {
        if (draweeTextView == null)
            return;
        String from = roommsgBean.getFrom();
        // Returns without touching the view when from is empty, even though from is not displayed.
        if (TextUtils.isEmpty(from)) {
            return;
        }
        String content = roommsgBean.getContent();
        String text = content;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        String hash = "* ";
        // Only the '*' of "* " is replaced by the start icon; the space separates the icon from
        // the content.
        ssb.insert(0, hash);
        ssb.setSpan(new ImageSpanCenter(ContextHolder.getContext(), R.drawable.room_chat_paly_start), 0, hash.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTextContent(draweeTextView, ssb);
    }

    @Override
    public void setTextContent(DraweeTextView draweeTextView, CharSequence spannableStringBuilder) {
        draweeTextView.setBackgroundResource(R.drawable.public_chat_item_play_start_backgroud);
        // The dimension value is applied in pixel units.
        draweeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.getResourcesDimension(R.dimen.room_chat_other_text_size));
        draweeTextView.setText(spannableStringBuilder);
    }

}
