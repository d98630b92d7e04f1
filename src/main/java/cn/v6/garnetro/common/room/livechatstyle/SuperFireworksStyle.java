/*
 * Renders a super-fireworks message as a clickable chat line. The content is converted from HTML
 * and an official-link icon is appended. The whole line then gets the click span that the listener
 * supplies for the bean's frid and custom ruid, plus the default chat color. The listener is
 * passed in at construction and is called on every onStyle, so it must not be null.
 */
package cn.v6.garnetro.common.room.livechatstyle;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.OnPublicChatStyleListener;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.widget.DraweeTextView;
import cn.v6.garnetro.v6library.widget.ImageSpanCenter;

/**
 * 超级烟花
 */
public class SuperFireworksStyle implements IChatStyle{

    private final OnPublicChatStyleListener styleListener ;
    private final int defaultColor ;

    public SuperFireworksStyle(OnPublicChatStyleListener onPublicChatStyleListener) {
        styleListener = onPublicChatStyleListener;
        defaultColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.public_chat_default_color);
    }

    @Override
    public void onStyle(@NonNull DraweeTextView draweeTextView, RoommsgBean bean) {
        if (draweeTextView == null) {
            return;
        }

        String content = bean.getContent();
        content = Html2Text.Html2Text(content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // Appending " *" gives a placeholder character for the icon. For example, converted text
        // "abc" becomes "abc *", lastIndexOf finds 4 and the image span covers 4 to 5. It always
        // lands on the appended star, even when the content holds its own "*".
        spannableStringBuilder.insert(spannableStringBuilder.length(), " *");
        int indexOfX = spannableStringBuilder.toString().lastIndexOf("*");//找出关键词*
        ImageSpanCenter imageSpanCenter = new ImageSpanCenter(ContextHolder.getContext(), R.drawable.room_chat_official_hyperlink);//添加图标
        spannableStringBuilder.setSpan(imageSpanCenter, indexOfX ,spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The click span and the color span both run from 0 to the end, so the appended icon is
        // clickable as well.
        spannableStringBuilder.setSpan(styleListener.onTypeClick(bean.getFrid(), bean.getCustomRuid()), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//可点击的span
        spannableStringBuilder.setSpan(new ForegroundColorSpan(defaultColor), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTextContent(draweeTextView, spannableStringBuilder);
    }

    @Override
    public void setTextContent(@NonNull DraweeTextView draweeTextView, CharSequence text) {
        draweeTextView.setText(text);
    }
}
