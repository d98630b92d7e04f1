/*
 * Renders a system notice as its HTML-stripped content in the default chat colour. A notice with a
 * room (one with a non-empty uid) or a URL also gets an official-link icon appended. The whole
 * text is then made clickable through a span supplied by the listener. Room information takes
 * precedence over the URL when both are present.
 */
package cn.v6.garnetro.livechat;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
 * 系统通知消息：带房间信息或链接时追加官方链接图标，并可点击
 */

public class SystemNoticeChatStyle implements IChatStyle {

    private final int defaultColor;
    private final OnPublicChatStyleListener listener;

    /**
     * The listener is only called when a notice has a room uid or a URL, so it must be non-null
     * whenever such notices are styled.
     */
    public SystemNoticeChatStyle(OnPublicChatStyleListener onPublicChatStyleListener) {
        this.listener = onPublicChatStyleListener;
        defaultColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.public_chat_default_color);
    }

    @Override
    public void onStyle(DraweeTextView draweeTextView, RoommsgBean rmBean) {
        // Messages with type id "-2" are not rendered, and the view keeps whatever text it already
        // had.
        if(draweeTextView == null || "-2".equals(rmBean.getTypeID())){
            return;
        }
        String url = rmBean.getUrl();
        RoomInfo roomInfo = rmBean.getRoomInfo();
        String content = rmBean.getContent();
        content = Html2Text.Html2Text(content);
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        if(roomInfo != null && !TextUtils.isEmpty(roomInfo.getUid())){
            appendOfficialLink(sb);
            // The click span is set after the icon is appended, so it covers the icon too; the
            // listener receives the room id and the user id.
            sb.setSpan(listener.onTypeClick(roomInfo.getRid() ,roomInfo.getUid()), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else if(!TextUtils.isEmpty(url)){
            appendOfficialLink(sb);
            sb.setSpan(listener.onTypeClick(url), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The colour span is added last so that it also spans the appended text.
        sb.setSpan(new ForegroundColorSpan(defaultColor), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTextContent(draweeTextView, sb);
    }

    private void appendOfficialLink(SpannableStringBuilder sb) {
        // Appends a space and a "*". The "*" is now the last character, so lastIndexOf returns
        // length - 1 and the image span covers only that character.
        sb.insert(sb.length(), " *");
        int startIndex = sb.toString().lastIndexOf("*");
        sb.setSpan(new ImageSpanCenter(ContextHolder.getContext(), R.drawable.room_chat_official_hyperlink), startIndex, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void setTextContent(DraweeTextView draweeTextView, CharSequence content) {
        draweeTextView.setText(content);
    }
}
