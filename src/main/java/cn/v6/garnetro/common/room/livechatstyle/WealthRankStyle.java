/*
 * Shows a wealth-rank chat line: the content is converted from HTML and colored with the default
 * chat color. When the bean's rank flag is set and a local rank image exists for its fid and rank,
 * that image is inserted right after the first "距" in the text.
 */
package cn.v6.garnetro.common.room.livechatstyle;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import cn.v6.garnetro.R;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.utils.WealthRankImageUtils;
import cn.v6.garnetro.v6library.widget.DraweeTextView;
import cn.v6.garnetro.v6library.widget.ImageSpanCenter;

public class WealthRankStyle implements IChatStyle{

    private final int defaultColor ;

    public WealthRankStyle() {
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
        ForegroundColorSpan defaultColorSpan = new ForegroundColorSpan(defaultColor);
        if (bean.isRankFlag()) {
            ImageSpanCenter myImageSpan = null;
            // An id of 0 means there is no image for this fid and rank, and the line is then left
            // without an icon.
            int imgId = WealthRankImageUtils.getLocationWealthRankImg(bean.getFid(), bean.getRank());
            if (imgId != 0) {
                myImageSpan = new ImageSpanCenter(ContextHolder.getContext(), imgId);
            }
            if (myImageSpan != null) {
                int indexOfJu = spannableStringBuilder.toString().indexOf("距");
                // Example: if "距" is at index 5, " *" is inserted at 6, so the space sits at 6 and
                // the star at 7, which is indexOfJu + 2. If there is no "距", indexOfJu is -1, the
                // pair goes in at the start and the star sits at 1.
                spannableStringBuilder.insert(indexOfJu + 1, " *");//在"距"后面插入占位符
                int indexOfX = indexOfJu + 2;//找出关键词*
                spannableStringBuilder.setSpan(myImageSpan, indexOfX, indexOfX + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//替换*为图片
            }
        }
        // The color span is set after the insertion, so it also covers the inserted placeholder.
        spannableStringBuilder.setSpan(defaultColorSpan, 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTextContent(draweeTextView, spannableStringBuilder);
    }

    @Override
    public void setTextContent(@NonNull DraweeTextView draweeTextView, CharSequence text) {
        draweeTextView.setText(text);
    }
}
