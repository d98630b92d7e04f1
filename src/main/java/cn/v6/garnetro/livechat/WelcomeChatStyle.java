/*
 * Shows a room-entry greeting in the welcome colour. When the sender name is present after
 * cleaning, the text is "<name> 进入房间". Otherwise the message content is used with its HTML
 * stripped. The view is made single-line for rolling-chat messages and multi-line for all others.
 */
package cn.v6.garnetro.livechat;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.v6.garnetro.R;
import cn.v6.garnetro.basechat.IChatStyle;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.RoommsgBean;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.Html2Text;
import cn.v6.garnetro.v6library.widget.DraweeTextView;

/**
 * @Description: 欢迎语
 */
public class WelcomeChatStyle implements IChatStyle {

    private final int welcomeColor;
    public static final String TAG = "WelcomeChatStyle";

    public WelcomeChatStyle() {
        welcomeColor = ContextCompat.getColor(ContextHolder.getContext(), R.color.room_chat_welcome_color);
    }

    @Override
    public void onStyle(DraweeTextView draweeTextView, RoommsgBean rmBean) {
        if(draweeTextView == null){
            return;
        }
        String from = rmBean.getFrom();
        from = CharacterUtils.removeSpecialCharacter(from);
        // The emptiness check is made after special characters are removed, so a name made only of
        // such characters also falls back to the message content.
        String content = TextUtils.isEmpty(from) ? Html2Text.Html2Text(rmBean.getContent()) : from + " 进入房间";
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        sb.setSpan(new ForegroundColorSpan(welcomeColor), 0, sb.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both branches set the flag explicitly, so the view never keeps the single-line setting
        // left by an earlier message.
        if(rmBean.isRollChat()){
            draweeTextView.setSingleLine(true);
        } else {
            draweeTextView.setSingleLine(false);
        }
        setTextContent(draweeTextView, sb);
    }

    /**
     * 设置欢迎语内容
     * @param draweeTextView 承载欢迎语的控件
     * @param content 欢迎语内容
     */
    @Override
    public void setTextContent(DraweeTextView draweeTextView, CharSequence content) {
        draweeTextView.setText(content);
    }
}
