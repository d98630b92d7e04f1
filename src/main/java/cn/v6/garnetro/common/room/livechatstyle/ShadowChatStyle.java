/*
 * Applies a fixed look to a chat line's text view: white multi-line text with a dark drop shadow,
 * the default chat background, text size and padding taken from dimension resources, and a layout
 * that fills the parent's height while wrapping its width. onStyle hands off to setTextContent,
 * which changes only view attributes.
 */
package cn.v6.garnetro.common.room.livechatstyle;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import cn.v6.garnetro.R;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

public class ShadowChatStyle implements IChatStyle{

    @Override
    public void onStyle(@NonNull DraweeTextView draweeTextView, RoommsgBean bean) {
        // The message bean is not read and null is passed as the text; setTextContent never calls
        // setText, so the view keeps whatever text it already holds.
        setTextContent(draweeTextView, null);
    }

    @Override
    public void setTextContent(@NonNull DraweeTextView draweeTextView, CharSequence text) {
        draweeTextView.setSingleLine(false);
        draweeTextView.setTextColor(ContextCompat.getColor(ContextHolder.getContext(), R.color.white));
        // Shadow radius 2, horizontal offset 0 and vertical offset 1, so the shadow falls just
        // below the white text.
        draweeTextView.setShadowLayer(2, 0, 1, ContextCompat.getColor(ContextHolder.getContext(), R.color.full_chat_shadow_black));//文字阴影
        draweeTextView.setBackgroundResource(R.drawable.public_chat_item_default_backgroud);
        draweeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,DensityUtil.getResourcesDimension(R.dimen.room_chat_default_text_size));
        draweeTextView.setPadding(DensityUtil.getResourcesDimension(R.dimen.public_item_default_padding_left),
                DensityUtil.getResourcesDimension(R.dimen.public_item_default_padding_top),
                DensityUtil.getResourcesDimension(R.dimen.public_item_default_padding_right),
                DensityUtil.getResourcesDimension(R.dimen.public_item_default_padding_bottom));

        // The cast needs the view's parent to be a RelativeLayout; any other kind of layout params
        // throws ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) draweeTextView.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        draweeTextView.setLayoutParams(params);
    }
}
