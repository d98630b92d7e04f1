/*
 * Formats system notice chat lines. Channel system messages show the bean's prebuilt spannable
 * unchanged. Other notices have their content converted from HTML. If they point at a room (room
 * info with a uid) or else at a URL, they get an official-link icon and a click span from the
 * listener across the whole text. Every non-channel notice ends up in the default chat color.
 */
package cn.v6.garnetro.common.room.livechatstyle;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.OnPublicChatStyleListener;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoomInfo;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.widget.DraweeTextView;
import cn.v6.garnetro.v6library.widget.ImageSpanCenter;

/**
 * 系统公告类型
 */
public class SystemNoticeChatStyle implements IChatStyle{

    /**
     * Supplies the click spans, and is called only for notices that carry room info with a uid or
     * a URL.
     */
    private final OnPublicChatStyleListener styleListener ;
    private final int defaultColor ;

    public SystemNoticeChatStyle(OnPublicChatStyleListener onPublicChatStyleListener) {
        styleListener = onPublicChatStyleListener;
        defaultColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.public_chat_default_color);
    }

    @Override
    public void onStyle(@NonNull DraweeTextView draweeTextView, RoommsgBean bean) {
        if (draweeTextView == null) {
            return;
        }
        // This path skips HTML conversion, coloring and setTextContent, and sets the bean's
        // spannable directly.
        if ("1".equals(bean.isChannelSystemMessage())) {
            draweeTextView.setText(bean.getSpannableStringBuilder());
            return;
        }

        String mUrl = bean.getUrl();
        RoomInfo roomInfo = bean.getRoomInfo();

        String content = bean.getContent();
        content = Html2Text.Html2Text(content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // Room info wins over the URL, so a notice with both links to the room using its rid and
        // uid. Notices with neither stay plain text with no icon.
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getUid())) {
            addOfficialLinkIcon(spannableStringBuilder);
            spannableStringBuilder.setSpan(styleListener.onTypeClick(roomInfo.getRid(), roomInfo.getUid()), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//可点击的span

        }else if (!TextUtils.isEmpty(mUrl)) {
            addOfficialLinkIcon(spannableStringBuilder);
            spannableStringBuilder.setSpan(styleListener.onTypeClick(mUrl), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//可点击的span
        }

        spannableStringBuilder.setSpan(new ForegroundColorSpan(defaultColor), 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTextContent(draweeTextView, spannableStringBuilder);
    }

    private void addOfficialLinkIcon(SpannableStringBuilder spannableStringBuilder) {
        // For example, "abc" becomes "abc *", lastIndexOf finds the star at 4 and the centered
        // icon covers 4 to 5. This runs before the click span is set, so that span's end includes
        // the icon.
        spannableStringBuilder.insert(spannableStringBuilder.length(), " *");
        int indexOfX = spannableStringBuilder.toString().lastIndexOf("*");//找出关键词*
        ImageSpanCenter imageSpanCenter = new ImageSpanCenter(ContextHolder.getContext(), R.drawable.room_chat_official_hyperlink);//添加图标
        spannableStringBuilder.setSpan(imageSpanCenter, indexOfX ,spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void setTextContent(@NonNull DraweeTextView draweeTextView, CharSequence text) {
        draweeTextView.setText(text);
    }
}
