/*
 * Renders a fan-group chat message as a centered fan icon followed by "from: content". onStyle
 * builds the text and hands it to setTextContent. setTextContent applies this style's text size
 * and background before setting the text.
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
 * 粉丝团
 */
public class FansChatStyle implements IChatStyle {
    public static final String TAG = "FansChatStyle";

    @Override
    public void onStyle(DraweeTextView draweeTextView, RoommsgBean roommsgBean) {
        if (draweeTextView == null)
            return;
        // 先把from和content设置进去
        String from = roommsgBean.getFrom();
        // A message without a sender is skipped, so the view keeps whatever text and styling it
        // already had.
        if (TextUtils.isEmpty(from)) {
            return;
        }
        String content = roommsgBean.getContent();
        String text = from + ": " + content;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        String hash = "* ";
        // The "* " prefix reserves room for the icon. The span from 0 to hash.length()-1 covers
        // only the '*', which leaves the space as a gap before the name.
        ssb.insert(0, hash);
        ssb.setSpan(new ImageSpanCenter(ContextHolder.getContext(), R.drawable.room_chat_fans), 0, hash.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTextContent(draweeTextView, ssb);
    }

    @Override
    public void setTextContent(DraweeTextView draweeTextView, CharSequence spannableStringBuilder) {
        // The dimension value is applied in pixel units.
        draweeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.getResourcesDimension(R.dimen.room_chat_other_text_size));
        draweeTextView.setBackgroundResource(R.drawable.room_chat_fans_backgroud);
        draweeTextView.setText(spannableStringBuilder);
    }

}
