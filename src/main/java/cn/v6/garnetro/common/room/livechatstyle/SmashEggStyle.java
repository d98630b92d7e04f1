/*
 * Turns a smash-golden-egg result message into a chat line. The line reads "<sender>
 * 玩砸金蛋获得<content>", is run through the HTML-to-text converter and is colored white. The "获得…"
 * ending gets the gift/share number color, and when the bean carries a gift, the last "*" in the
 * text is drawn as that gift's image. The size and both colors are read from resources once in the
 * constructor, and setTextContent only sets the text.
 */
package cn.v6.garnetro.common.room.livechatstyle;

import android.support.annotation.NonNull;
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
 * 砸蛋提示类型
 */
public class SmashEggStyle implements IChatStyle{

    private final int giftSize ;
    private final int whiteColor;
    private final int shareNumColor ;

    public SmashEggStyle() {
        this.giftSize = DensityUtil.getResourcesDimension(R.dimen.public_chat_gift_size);
        whiteColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.full_chat_white);
        shareNumColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.room_chat_gift_or_share_num_color);
    }

    @Override
    public void onStyle(@NonNull DraweeTextView draweeTextView, RoommsgBean bean) {
        if (draweeTextView == null) {
            return;
        }
        Gift gift = bean.getGiftItemBean();
        String from = bean.getFrom();
        // end is kept as its own string so it can be found again after formatting and given the
        // highlight color.
        String end = "获得" + bean.getContent();
        String content = "%s 玩砸金蛋%s";
        // Special characters are stripped from the sender name before it is formatted in. The HTML
        // conversion runs on the whole formatted string, so markup in either the name or the
        // content goes through it.
        CharSequence spanContent = Html2Text.Html2Text(String.format(content, CharacterUtils.removeSpecialCharacter(from), end));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanContent);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(whiteColor), 0 , spannableStringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The check skips the highlight when end no longer appears literally in the converted
        // text; the highlight span is added after the full-text white span.
        int indexOfEnd = spannableStringBuilder.toString().lastIndexOf(end);
        if (indexOfEnd >= 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(shareNumColor), indexOfEnd, indexOfEnd +end.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (gift != null) {
            // One character, the last "*", is replaced by the gift image at giftSize by giftSize
            // pixels. The default gift drawable is used as the placeholder.
            int indexOfX = spannableStringBuilder.toString().lastIndexOf("*");//找出关键词*
            DraweeSpan giftSpan = new DraweeSpan.Builder(gift.getSpic().getImg())//替换*为图片
                    .setLayout(giftSize, giftSize)
                    .setPlaceHolderImage(ContextCompat.getDrawable(ContextHolder.getContext(), R.drawable.phone_gift_def_bg))
                    .build();
            spannableStringBuilder.setSpan(giftSpan, indexOfX, indexOfX + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setTextContent(draweeTextView, spannableStringBuilder);

    }

    @Override
    public void setTextContent(@NonNull DraweeTextView draweeTextView, CharSequence text) {
        draweeTextView.setText(text);
    }
}
