/*
 * Builds the chat line shown for a smash-egg result as "name 玩砸金蛋获得<content>". The whole line is
 * coloured white. The gift part is then coloured with the gift-number colour. When the message
 * carries a gift, the last "*" in the text is drawn as the gift's picture. The three fields are
 * read from resources once, in the constructor, and reused for every message.
 */
package cn.v6.garnetro.livechat;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.v6.garnetro.R;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.widget.DraweeSpan;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

/**
 * 砸金蛋消息：“用户名 玩砸金蛋获得 + 消息内容”，
 * 有礼物时用礼物图片替换内容中最后一个 "*"
 */

public class SmashEggStyle implements IChatStyle{

    /**
     * Width and height in pixels of the gift image span, taken from a dimension resource.
     */
    private final int giftSize;
    private final int whiteColor;
    private final int giftNumberColor;


    public SmashEggStyle() {
        giftSize = DensityUtil.getResourcesDimension(R.dimen.public_chat_gift_size);
        whiteColor = ContextCompat.getColor(ContextHolder.getContext() , R.color.full_chat_white);
        giftNumberColor = ContextCompat.getColor(ContextHolder.getContext() , R.color.room_chat_gift_or_share_num_color);
    }

    @Override
    public void onStyle(DraweeTextView draweeTextView, RoommsgBean roommsgBean) {
        if(draweeTextView == null){
            return;
        }
        Gift giftItemBean = roommsgBean.getGiftItemBean();
        String name = roommsgBean.getFrom();
        // The "获得" prefix is kept in this string so the same text can be found again below and
        // given its own colour.
        String giftName = "获得" + roommsgBean.getContent();
        String html = CharacterUtils.removeSpecialCharacter(name) + " 玩砸金蛋" + giftName;
        String content = Html2Text.Html2Text(html);
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // White is applied to the whole text first, so the gift-colour span added next overrides
        // it only for the gift part.
        sb.setSpan(new ForegroundColorSpan(whiteColor), 0, sb.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Html2Text may rewrite the text, so the gift part is searched for rather than assumed;
        // when it is not found, start is -1 and the whole line stays white.
        int start = sb.toString().lastIndexOf(giftName);
        if (start >= 0) {
            int end = start + giftName.length();
            sb.setSpan(new ForegroundColorSpan(giftNumberColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (giftItemBean != null) {
            // The picture replaces exactly one character, the last "*" in the converted text.
            int start1 = sb.toString().lastIndexOf("*");
            DraweeSpan giftNumImageSpan = new DraweeSpan.Builder(giftItemBean.getSpic().getImg())
                    .setLayout(giftSize, giftSize)
                    .setPlaceHolderImage(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.phone_gift_def_bg))
                    .build();
            sb.setSpan(giftNumImageSpan, start1, start1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setTextContent(draweeTextView, sb);
    }

    @Override
    public void setTextContent(DraweeTextView draweeTextView, CharSequence content) {
        draweeTextView.setText(content);
    }
}
