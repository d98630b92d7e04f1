/*
 * Builds the chat line for a message about Ace partners being sent. It shows the sender, an
 * optional recipient, the count with the content, colored segments, clickable name spans and an
 * optional gift image loaded from a URL. Colors, gift size, the click listener and the current uid
 * are read once in the constructor. onStyle composes the text and passes it to setTextContent.
 */
package cn.v6.garnetro.livechat;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.OnPublicChatStyleListener;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.listener.SetClickableSpanListener;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.widget.DraweeSpan;
import cn.v6.garnetro.v6library.widget.DraweeTextView;
import cn.v6.garnetro.widgets.phone.NoLineClickSpan;

/**
 * 送Ace搭档
 */
public class AcepartnetStyle implements IChatStyle {
    private final SetClickableSpanListener clickableSpanListener;
    /**
     * Compared with the message's toid to decide whether the recipient part is hidden.
     */
    private final String                   uid;
    private final int                      giftSize;
    private final int                      chatNameToColor;        //聊天中送给的颜色
    private final int                      giftShareNumColor;        //结尾 送的个数
    private final int                      chatNameColor;        //昵称

    /**
     * Colors and the gift size are resolved once per instance, and every onStyle call reuses them.
     */
    public AcepartnetStyle(OnPublicChatStyleListener onPublicChatStyleListener) {
        this.clickableSpanListener = onPublicChatStyleListener.getSetClickableSpanListener();
        this.uid = onPublicChatStyleListener.getUid();
        this.giftSize = DensityUtil.getResourcesDimension(R.dimen.public_chat_gift_size);
        chatNameToColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.full_chat_name_to_color);
        giftShareNumColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.room_chat_gift_or_share_num_color);
        chatNameColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.full_chat_name);
    }

    @Override
    public void onStyle(DraweeTextView draweeTextView, RoommsgBean roommsgBean) {
        if (draweeTextView == null)
            return;
        roommsgBean.getFid();
        String toid = roommsgBean.getToid();
        String from = roommsgBean.getFrom();
        String to = roommsgBean.getTo();
        String content = roommsgBean.getContent();

        String fixPropName = roommsgBean.getTicketPropUrl();
        String toUser =  " 给 ";
        from = CharacterUtils.removeSpecialCharacter(from);
        to = CharacterUtils.removeSpecialCharacter(to);

        String fixedPrefixPartnerMsg = " 送";
        // A null or empty count shows as 0. For example, count "3" and content "x" produce " 送3x".
        fixedPrefixPartnerMsg += !TextUtils.isEmpty(roommsgBean.getAcepartnerNum()) ? roommsgBean.getAcepartnerNum() : "0";
        fixedPrefixPartnerMsg += content;

        String textContent;
        boolean hasTo;

        if (TextUtils.isEmpty(to)) {
            textContent = from + fixedPrefixPartnerMsg;
            hasTo = false;
        } else {
            if (!TextUtils.isEmpty(toid) && uid.equals(toid))//接收者为当前uid时，不显示接收者名字
            {
                to = "";
                toUser = "";
            }

            textContent = from + toUser + to + fixedPrefixPartnerMsg;
            hasTo = true;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(textContent);

        // lastIndexOf finds the count segment at the end, even if a name earlier in the text
        // contains the same characters.
        int last = ssb.toString().lastIndexOf(fixedPrefixPartnerMsg);
        ssb.setSpan(new ForegroundColorSpan(giftShareNumColor), last, last + fixedPrefixPartnerMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // When toUser was cleared to "", indexOf returns 0 and only a zero-length span is set.
        int last2 = ssb.toString().indexOf(toUser);
        if (last2 >= 0) {
            ssb.setSpan(new ForegroundColorSpan(chatNameToColor), last2, last2 + toUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //设置用户、主播的点击事件
        int index1 = ssb.toString().indexOf(from);
        // index1 is 0 because the text starts with from. The recipient span starts after from and
        // toUser: from "A" with toUser " 给 " gives index2 = 4.
        if (hasTo) {
            ssb.setSpan(new NoLineClickSpan(roommsgBean, 0, clickableSpanListener, chatNameColor), index1, index1 + from.length(), 0);
            int index2 = index1 + from.length() + toUser.length();
            ssb.setSpan(new NoLineClickSpan(roommsgBean, 1, clickableSpanListener, chatNameColor), index2, index2 + to.length(), 0);
        } else {
            ssb.setSpan(new NoLineClickSpan(roommsgBean, 0, clickableSpanListener, chatNameColor), index1, index1 + from.length(), 0);
        }

        if (!TextUtils.isEmpty(fixPropName)) {

            // A space and a '*' are appended. Only the '*' is covered by the gift image span,
            // giftSize square, which shows the default drawable as a placeholder.
            ssb.append(" *");
            // lastIndexOf picks the '*' just appended, not one inside a name.
            int index3 = ssb.toString().lastIndexOf("*");
            DraweeSpan imageSpan = new DraweeSpan.Builder(fixPropName)
                    .setLayout(giftSize, giftSize)
                    .setPlaceHolderImage(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.phone_gift_def_bg))
                    .build();
            ssb.setSpan(imageSpan, index3, index3 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setTextContent(draweeTextView, ssb);
    }

    @Override
    public void setTextContent(DraweeTextView draweeTextView, CharSequence spannableStringBuilder) {
        // Only sets the text; size and background stay as they were, unlike the fan and
        // stream-start styles.
        draweeTextView.setText(spannableStringBuilder);
    }
}
